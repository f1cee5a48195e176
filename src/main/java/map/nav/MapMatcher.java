/*
 * Contract for a map matcher driven by route guidance GPS points. Callers set a session id, order
 * info, an enabled flag, a mode, a default config typed BiometricVerifier and a NavListener. They
 * load a route as bytes or LatLng points, feed points through addGpsPoint or matchPoint, read back
 * event points, the route index and the last point, and finally call destroy.
 */
package map.nav;

import androidx.annotation.NonNull;

import com.didi.common.map.model.LatLng;
import com.map.sdk.nav.libc.common.MapMatchType;
import com.map.sdk.nav.libc.common.RouteGuidanceGPSPoint;

import java.util.ArrayList;
import java.util.List;

public interface MapMatcher {

    void setSessionId(String sessionId);

    void setOrderInfo(String oid, int type);

    void setEnabled(boolean enabled);

    void setMode(int mode);

    void setConfig(@NonNull BiometricVerifier defaultConfig);

    void setListener(NavListener listener);

    @Deprecated
    MapMatchType getMatchType();

    int matchPoint(RouteGuidanceGPSPoint point);

    void addGpsPoint(RouteGuidanceGPSPoint pointV2);

    void destroy();

    void setRouteData(byte[] result);

    ArrayList<com.map.sdk.nav.libc.common.DMKEventPoint> getEventPoints();

    int getRouteIndex();

    RouteGuidanceGPSPoint getLastPoint();

    void setRoutePoints(List<LatLng> out);


    /**
     * Nested marker interface that declares no members.
     */
    interface MapMatcherMarker {
    }
}
