/*
 * Static helpers that take a RouteInfo; each returns a fixed value (0, false or null) without
 * reading its argument, so callers must handle the null lists and arrays.
 */
package routeinfo;

import java.util.List;

public final class RouteInfoUtils {

    public static int getRouteState(RouteInfo routeInfo) {
        return 0;
    }

    public static List getRoutePoints(RouteInfo routeInfo) {
        return null;
    }

    public static boolean hasMultipleRoutes(RouteInfo routeInfo) {
        return false;
    }

    public static byte[] getRouteData(RouteInfo routeInfo) {
        return null;
    }

    public static boolean isRouteValid(RouteInfo routeInfo) {
        return false;
    }

    public static String getEtaText(RouteInfo routeInfo) {
        return null;
    }
}
