/*
 * What the navigation screens can show, so the settings offer a traffic switch only when there is
 * something for it to switch: the vertical traffic bar (its experiment,
 * "map_driver_google_trafficbar_AB", through MapFeatureToggles) or the traffic-coloured route line
 * ("global_map_traffic_google_ab", through ShareTrackApolloConfig).
 */
package app.settings;

import com.didi.map.common.apollo.MapFeatureToggles;

import app.net.transport.ShareTrackApolloConfig;

public final class NavCapability {
    private NavCapability() {
    }

    public static boolean supportsTrafficBar() {
        return MapFeatureToggles.isTrafficBarEnabled();
    }

    public static boolean supportsStatusBar() {
        return ShareTrackApolloConfig.INSTANCE.getTrafficLineEnabled();
    }

    /** The settings page's name for supportsTrafficBar. */
    public static boolean isTrafficBarAvailable() {
        return supportsTrafficBar();
    }

    /** The settings page's name for supportsStatusBar. */
    public static boolean isTrafficBarAllowed() {
        return supportsStatusBar();
    }
}
