/*
 * Holds mutable map-matching options as public fields, with defaults set at construction, and
 * renders them as text through toString.
 */
package com.map.sdk.nav.libc.common;

public class DMKMapMatchOpConfig {

    /**
     * 80 * 1000 evaluates to 80000.
     */
    public static int DEFAULT_LIMIT_TIME = 80 * 1000;
    public static int DEFAULT_LIMIT_DISTANCE = 100;

    public boolean enableGlobalSearch;
    public boolean enableAllGlobalSearch = false;
    public boolean enableRoadDistanceException;
    public boolean enableIndexBindRoad = false;
    /**
     * These defaults copy the static values when an object is built, so later changes to the
     * statics affect only objects created afterwards.
     */
    public int roadBindTimeLimit = DEFAULT_LIMIT_TIME;
    public int roadBindDistanceLimit = DEFAULT_LIMIT_DISTANCE;
    public boolean enableBindTimeException;
    public boolean enableNetFailSimulate = false;
    public int oraFailCount = 3;
    public int endDistance = 0;
    public boolean enableBindRoadFix = false;

    @Override
    public String toString() {
        // roadBindDistanceLimit is printed under the label enableRoadDistance, and
        // enableIndexBindRoad is not printed.
        return "DMKMapMatchOpConfig{"
                + ",enableGlobalSearch=" + enableGlobalSearch
                + ",enableAllGlobalSearch=" + enableAllGlobalSearch
                + ",enableRoadDistanceException=" + enableRoadDistanceException
                + ",enableRoadDistance=" + roadBindDistanceLimit
                + ",enableBindTimeException=" + enableBindTimeException
                + ",roadBindTimeLimit=" + roadBindTimeLimit
                + ",enableNetFailSimulate=" + enableNetFailSimulate
                + ",oraFailCount" + oraFailCount
                + ",endDistance" + endDistance
                + ",enableBindRoadFix=" + enableBindRoadFix
                + "}";
    }
}
