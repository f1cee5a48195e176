package app.facade;

import android.content.Intent;

/**
 * Contract that gives a route type and key and routes an Intent with options.
 */
public interface ActivityRouter {

    int getRouteType();

    String getRouteKey();

    void route(Intent intent, boolean help, RouteOptions options);
}
