/*
 * Static helper whose single method has an empty body and ignores its arguments.
 */
package com.didi.map.sdk.sharetrack.external.view;

public final class ChangeListenerHelper {

    public static void setListenerEnabled(NavChangeListener e, boolean isEnabled) {
    }

}
