/*
 * Tells which map engine the app draws with (through mapconfig.Flags) and what that engine allows:
 * the highest zoom level is 19.75 on the maker's own (Hawaii) map and 21 on Google's. Nav mode is
 * the Google map driven by the Google navigation (route requests say "google-nav", else
 * "google-lightnav").
 */
package app.fenmeza;

import mapconfig.Flags;

public class MapTypeChecker {

    public static double getMaxZoomLevel() {
        return Flags.isHawaiiMap() ? 19.75 : 21;
    }

    public static boolean isNavMode() {
        return Flags.isGoogle();
    }
}
