/*
 * The route information NavigatorHelper.getRouteInfo answers with (always null there, so no
 * member is read).
 */
package app.navigation2;

public class LocationConfigHolder {
}
