/*
 * The route drawing style NavigatorHelper.setRouteStyle takes. The helper does not keep it, so no
 * member is read.
 */
package app.route;

public class RouteStyle {
}
