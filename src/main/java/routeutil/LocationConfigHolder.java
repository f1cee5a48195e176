/*
 * Traffic colours of the route line by traffic status (-1 unknown, 0 and 1 smooth, 2 slow,
 * 3 congested, 4 severely congested), in the palette of the map in use (the maker's own map or
 * Google's), as TrafficLine paints them. The secondary colour is the paler shade used past the
 * split point of a route, with its own night shades. Any other status gets the default blue.
 */
package routeutil;

import mapconfig.Flags;

public class LocationConfigHolder {
    private static final int DEFAULT_COLOR = 0xFF33BBFF;
    private static final int UNKNOWN_COLOR = 0xFF91A0B4;

    public static int getTrafficColor(int status) {
        boolean didi = Flags.isHawaiiMap();
        switch (status) {
            case 0:
            case 1:
                return didi ? 0xFF00C47A : 0xFF33BBFF;
            case 2:
                return didi ? 0xFFFEAE00 : 0xFFFFA000;
            case 3:
                return didi ? 0xFFFF5F00 : 0xFFF63E40;
            case 4:
                return didi ? 0xFFBD2630 : 0xFFF63E40;
            case -1:
                return UNKNOWN_COLOR;
            default:
                return DEFAULT_COLOR;
        }
    }

    public static int getSecondaryTrafficColor(int status, boolean nightMode) {
        boolean didi = Flags.isHawaiiMap();
        switch (status) {
            case 0:
            case 1:
                return didi ? (nightMode ? 0xFF007549 : 0xFF99E7C9) : (nightMode ? 0xFF1D7199 : 0xFF82D5FE);
            case 2:
                return didi ? (nightMode ? 0xFF986800 : 0xFFFEDE99) : (nightMode ? 0xFF996000 : 0xFFFFC666);
            case 3:
                return didi ? (nightMode ? 0xFF993613 : 0xFFFFBCAC) : (nightMode ? 0xFF932425 : 0xFFF98B8C);
            case 4:
                return didi ? (nightMode ? 0xFF761A18 : 0xFFE5A6A4) : (nightMode ? 0xFF932425 : 0xFFF98B8C);
            case -1:
                return UNKNOWN_COLOR;
            default:
                return DEFAULT_COLOR;
        }
    }
}
