/*
 * Answers region questions by comparing a region name, ignoring case, with TerminalInfoProxy's
 * getOsVersion value, which is read anew on each call. anyRegionMatches returns false when given
 * no arguments.
 */
package com.didichuxing.driver.sdk;

import app.facade.TerminalInfoProxy;

import java.util.Arrays;
import java.util.List;

/**
 * Utility class assisting the driver to get or query the region of application.
 */
public final class RegionUtils {

    private static final List<String> REGIONS = Arrays.asList("latin", "brazil", "australia");

    private RegionUtils() {
    }

    public static final boolean anyRegionMatches(String... regions) {
        for (String region : regions) {
            if (isRegion(region)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "latin" also matches every current value absent from REGIONS, compared case-sensitively, so
     * "mexico" counts as latin. region must be non-null.
     */
    public static final boolean isRegion(String region) {
        String current = TerminalInfoProxy.getInstance().getOsVersion();
        if ("latin".equalsIgnoreCase(region)) {
            if (!REGIONS.contains(current)) {
                return true;
            }
        }
        return region.equalsIgnoreCase(current);
    }

    public static final boolean isNotRegion(String region) {
        return !isRegion(region);
    }

}
