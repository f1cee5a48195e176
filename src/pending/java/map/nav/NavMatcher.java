/*
 * Contract for a matcher that checks GPS points against route data. It takes order info and a
 * phase, route bytes, GeoPoint route points, event points and four kinds of config: AB, match, op
 * and mock. It answers with matched points, the current and found indices, a yaw type, a stacking
 * time, the last GPS point and an isOutWay flag.
 */
package map.nav;

import androidx.annotation.Nullable;

import com.map.sdk.nav.libc.common.DMKGPSPoint;
import com.map.sdk.nav.libc.common.DMKMapMatchABConfig;
import com.map.sdk.nav.libc.common.DMKMapMatchConfig;
import com.map.sdk.nav.libc.common.DMKMapMatchOpConfig;
import com.map.sdk.nav.libc.common.DMKMatchResult;
import com.map.sdk.nav.libc.common.DMKMockConfig;
import com.map.sdk.nav.libc.common.GeoPoint;
import com.map.sdk.nav.libc.common.RouteGuidanceGPSPoint;

import java.util.ArrayList;

public interface NavMatcher {

    void setOrderInfo(String orderId, int phase);

    void setRouteInfos(byte[] bytes);

    void setRoutePoints(GeoPoint[] geoPoints);


    /**
     * Can return null, so callers must check the matched point before using it.
     */
    @Nullable
    RouteGuidanceGPSPoint matchGpsPoint(DMKGPSPoint gpsPoint, boolean useOriginalPoint);

    /**
     * Also nullable; combines an already stamped point with a DMKMatchResult.
     */
    @Nullable
    RouteGuidanceGPSPoint matchResult(RouteGuidanceGPSPoint stamped, DMKMatchResult result);

    int currentYawType();

    void destroy();

    void setEventPoints(ArrayList<com.map.sdk.nav.libc.common.DMKEventPoint> nearPoints);

    int getMatchStackingPointTime();

    int getCurrentIndex();

    /**
     * Nullable, so callers must handle the case where no point is available.
     */
    @Nullable
    DMKGPSPoint getLastGpsPoint();

    int findIndex(RouteGuidanceGPSPoint point);

    void setAbConfig(DMKMapMatchABConfig config);

    void setMatchConfig(DMKMapMatchConfig config);

    void setOpConfig(DMKMapMatchOpConfig config);

    void setMockConfig(DMKMockConfig config);

    boolean isOutWay();
}
