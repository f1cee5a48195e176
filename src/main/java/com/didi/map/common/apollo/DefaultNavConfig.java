/*
 * Fixed NavConfig that is always enabled, lists the single nav type "6", caps the count at 3 and
 * starts at index 0; it reads no remote config.
 */
package com.didi.map.common.apollo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import navconfig.NavConfig;

public class DefaultNavConfig implements NavConfig {
    /**
     * getNavTypes returns this list itself, so a caller that modifies it changes what later calls
     * return.
     */
    private final List<String> navTypes = new ArrayList<>();

    public DefaultNavConfig(){
        navTypes.add("6");
    }
    @Override
    public boolean isEnabled() {
        return true;
    }

    @NonNull
    @Override
    public List<String> getNavTypes() {
        return navTypes;
    }

    @Override
    public int getMaxCount() {
        return 3;
    }

    @Override
    public boolean isListEnabled() {
        return true;
    }

    @Override
    public int getDefaultIndex() {
        return 0;
    }
}
