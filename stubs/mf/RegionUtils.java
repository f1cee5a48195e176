/*
 * Stand-in for the face SDK's region helper under another renamed package (mf): whether the run's
 * country is Brazil (region.RegionUtils).
 */
package mf;

public final class RegionUtils {
    private RegionUtils() {
    }

    public static boolean isBrRegion() {
        return region.RegionUtils.isBrStyle();
    }
}
