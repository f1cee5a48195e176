/*
 * Which risk checks the trip-risk configuration switches on. A checker runs only while the check
 * of its ConfigType is enabled here; a new configuration enables none.
 */
package com.didichuxing.tracklib.checker;

import java.util.EnumSet;
import java.util.Set;

public class CheckerConfig {
    private final Set<ConfigType> enabled = EnumSet.noneOf(ConfigType.class);

    public void setEnabled(ConfigType type, boolean on) {
        if (on) {
            enabled.add(type);
        } else {
            enabled.remove(type);
        }
    }

    public boolean isEnabled(ConfigType type) {
        return type != null && enabled.contains(type);
    }
}
