/*
 * Ids of container pages: a page key unique to the page object (its class and identity hash), and
 * the route tag of a page (its initial route without the query).
 */
package com.didi.flutter.nacho.refactor;

public final class PageIdGenerator {
    private PageIdGenerator() {
    }

    public static String getPageKey(Object page) {
        return page.getClass().getSimpleName() + "_" + Integer.toHexString(System.identityHashCode(page));
    }

    public static String getRouteTag(Object page, String initialRoute) {
        if (initialRoute == null) {
            return "";
        }
        int index = initialRoute.indexOf('?');
        return index >= 0 ? initialRoute.substring(0, index) : initialRoute;
    }

    /** As getPageKey. */
    public static String generateId(Object page) {
        return getPageKey(page);
    }

    /** As getRouteTag. */
    public static String resolveRoute(Object page, String route) {
        return getRouteTag(page, route);
    }
}
