/*
 * Which map the app draws with, for the navigation tuning that differs between the Google map and
 * the Hawaii (DiDi) map. The app's default is the Google map (as DriverAnimConfig's vendor and the
 * "gmap" map type of location requests also assume); the code that sets up a map of the other
 * vendor tells it through setMapVendor.
 *
 * The map and navigation code reads all its build switches from here. The vendor questions
 * (Google, Hawaii/DiDi) answer from the map vendor; the half-Hawaii build (a DiDi map driven by the
 * Google navigation, type A of the trip-end report: map 1, navigation 0) is told through
 * setNavVendor. The other switches have no source in the app: they are settings that stay off.
 */
package mapconfig;

import com.didi.common.map.MapVendor;

public final class Flags {
    private static volatile MapVendor mapVendor = MapVendor.GOOGLE;
    /** The vendor of the navigation engine; null while it follows the map vendor. */
    private static volatile MapVendor navVendor = null;

    private Flags() {
    }

    public static void setMapVendor(MapVendor vendor) {
        if (vendor != null) {
            mapVendor = vendor;
        }
    }

    public static void setNavVendor(MapVendor vendor) {
        navVendor = vendor;
    }

    private static MapVendor navVendor() {
        MapVendor vendor = navVendor;
        return vendor != null ? vendor : mapVendor;
    }

    public static boolean isGoogleMap() {
        return mapVendor == MapVendor.GOOGLE;
    }

    public static boolean isHawaiiMap() {
        return mapVendor == MapVendor.DIDI;
    }

    /** Google map with Google navigation. */
    public static boolean isGoogle() {
        return isGoogleMap() && navVendor() == MapVendor.GOOGLE;
    }

    /** DiDi map with DiDi navigation. */
    public static boolean isHawaii() {
        return isHawaiiMap() && navVendor() == MapVendor.DIDI;
    }

    /** DiDi map driven by the Google navigation. */
    public static boolean isHalfHawaii() {
        return isHawaiiMap() && navVendor() == MapVendor.GOOGLE;
    }

    public static boolean isDidi() {
        return isHawaiiMap();
    }

    public static boolean isDidiMap() {
        return isHawaiiMap();
    }

    public static boolean isDidiNavMap() {
        return isHawaii();
    }

    /** Trip-end report type A: DiDi map, Google navigation. */
    public static boolean isTypeA() {
        return isHalfHawaii();
    }

    /** Trip-end report type B: Google map, Google navigation. */
    public static boolean isTypeB() {
        return isGoogle();
    }

    /** Trip-end report type C: DiDi map, DiDi navigation. */
    public static boolean isTypeC() {
        return isHawaii();
    }

    /** The Hawaii UI revision belongs to the DiDi map. */
    public static boolean isHawaiiRevision() {
        return isHawaiiMap();
    }

    // Settings with no source of truth in the app: off.

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isApolloEnabled() {
        return false;
    }

    public static boolean check() {
        return false;
    }

    public static boolean isPrimary() {
        return false;
    }

    public static boolean isSecondary() {
        return false;
    }

    public static boolean isAlternateMap() {
        return false;
    }

    public static boolean isFallbackMap() {
        return false;
    }

    public static boolean isLocalGoogleType6Enabled() {
        return false;
    }

    public static boolean isSplitLineEnabled() {
        return false;
    }

    public static boolean isOrderLineEnabled() {
        return false;
    }

    public static boolean isNavigating() {
        return false;
    }
}
