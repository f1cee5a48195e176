/*
 * Which map the app draws with, for the navigation tuning that differs between the Google map and
 * the Hawaii (DiDi) map. The app's default is the Google map (as DriverAnimConfig's vendor and the
 * "gmap" map type of location requests also assume); the code that sets up a map of the other
 * vendor tells it through setMapVendor.
 */
package mapconfig;

import com.didi.common.map.MapVendor;

public final class Flags {
    private static volatile MapVendor mapVendor = MapVendor.GOOGLE;

    private Flags() {
    }

    public static void setMapVendor(MapVendor vendor) {
        if (vendor != null) {
            mapVendor = vendor;
        }
    }

    public static boolean isGoogleMap() {
        return mapVendor == MapVendor.GOOGLE;
    }

    public static boolean isHawaiiMap() {
        return mapVendor == MapVendor.DIDI;
    }
}
