/*
 * Where the share-track route fetcher posts its order route requests (DriverOrderRouteReq): the
 * route host's order-route path. The host is the setting -Droute.server=URL (read on each call),
 * else the placeholder https://route.example; the path "/navi/v1/driver/orderroute/" is named here
 * (no file of the app gives it).
 */
package urls;

public final class RouteUrlProvider {
    private static final String DEFAULT_HOST = "https://route.example";
    private static final String PATH = "/navi/v1/driver/orderroute/";

    private RouteUrlProvider() {
    }

    public static String getRouteUrl() {
        String host = System.getProperty("route.server");
        return (host == null || host.isEmpty() ? DEFAULT_HOST : host) + PATH;
    }
}
