/*
 * Keeps, as a process-wide singleton, two route-option flags taken from a RouteInfo and logs each
 * call under a fixed tag through TrackLogger. updateRouteOption copies both flags, and reset
 * clears them.
 */
package app.navigation2;

import logging.TrackLogger;

import com.didi.map.sdk.sharetrack.entity.RouteInfo;

public class RouteOptionManager {
    private boolean routeOptionEnabled = false;
    private boolean routeOptionPreferred = false;

    // Lazily initialised holder for the singleton instance.
    private static class SingletonHolder {
        public static RouteOptionManager instance = new RouteOptionManager();
    }

    /**
     * The JVM initialises the holder class on first access, and does so only once even when the
     * first calls run concurrently.
     */
    public static RouteOptionManager getInstance() {
        return SingletonHolder.instance;
    }

    private RouteOptionManager() {
    }

    public void log(String message) {
        TrackLogger.log("GoogleRouteOpt", message);
    }

    public void reset() {
        log("reset");
        this.routeOptionEnabled = false;
        this.routeOptionPreferred = false;
    }

    public void updateRouteOption(RouteInfo routeInfo) {
        log("updateRouteOpt = " + routeInfo);
        if (routeInfo != null) {
            this.routeOptionEnabled = routeInfo.isRouteOptEnabled();
            this.routeOptionPreferred = routeInfo.isRouteOptPreferred();
            return;
        }
        // A null RouteInfo clears both flags through reset, which logs again, so that update
        // leaves two log lines.
        reset();
    }
}
