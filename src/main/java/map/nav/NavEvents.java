/*
 * Holds one static method whose parameters are a listener, a device point, an event index,
 * remaining and total distance and time, a curve flag and a route event point.
 */
package map.nav;

import com.didi.common.map.model.LatLng;
import com.map.sdk.nav.libc.common.DMKEventPoint;

public final class NavEvents {
    public static void sendNavEvent(NavListener listener, LatLng device_point, int eIdx, int remain_dist,
                                    int remain_time, int total_dist, int total_time, boolean curve_type, DMKEventPoint routeEventPoint) {
    }
}
