/*
 * Turns order data into the request and style that an AoiComponent needs. buildTrackRequest
 * returns null for any input it rejects, which AoiComponentManager treats as nothing to show.
 * Colors depend only on order state and night mode: states 1 and 2 share one pair and every other
 * state uses another, so the initial style and night-mode updates always match.
 */
package app.aoi;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.map.aoi.AoiNetInfo;
import com.didi.map.aoi.CompAoiConfigInfo;
import com.didi.map.sdk.sharetrack.entity.OrderInfo;

import session.DriverSession;

public class AoiStyleHelper {

    public static CompAoiConfigInfo buildAoiStyle(int orderState, boolean nightMode) {
        CompAoiConfigInfo compAoiConfigInfo = new CompAoiConfigInfo();
        compAoiConfigInfo.setFillColor(Color.parseColor(getFillColor(orderState, nightMode)));
        compAoiConfigInfo.setStrokeColor(Color.parseColor(getStrokeColor(orderState, nightMode)));
        compAoiConfigInfo.setStrokeWidth(2.5f);
        compAoiConfigInfo.setFillVisible(true);
        // With the stroke hidden, only the translucent fill is drawn.
        compAoiConfigInfo.setStrokeVisible(false);
        return compAoiConfigInfo;
    }

    public static AoiNetInfo buildTrackRequest(Context context, OrderInfo orderInfo, LatLng userPosition, String poiId, MapLayerOptions multiLayer) {
        if (orderInfo == null || orderInfo.h() == null) {
            return null;
        }
        if (TextUtils.isEmpty(poiId)) {
            return null;
        }
        int orderState = orderInfo.i();
        // Only states 1, 2 and 4 pass, so getPageName's empty-string default is never reached from
        // here.
        if (orderState != 1
                && orderState != 2
                && orderState != 4) {
            return null;
        }

        AoiNetInfo aoiNetInfo = new AoiNetInfo();
        aoiNetInfo.setBizId(DriverSession.getInstance().getBizId());
        aoiNetInfo.setToken(DriverSession.getInstance().getToken());
        aoiNetInfo.setBizScene(getPageName(orderState));

        // This is checked after the session fields are set, but a null map still discards the
        // whole request.
        if (multiLayer == null) {
            return null;
        }
        // Only the DIDI and GOOGLE vendors get an owner id; any other vendor yields null.
        if (multiLayer.getVendor() == MapVendor.DIDI) {
            aoiNetInfo.setOwnerId("dmap");
        } else if (multiLayer.getVendor() == MapVendor.GOOGLE) {
            aoiNetInfo.setOwnerId("gmap");
        } else {
            return null;
        }

        aoiNetInfo.setSdk_version(orderInfo.h());
        aoiNetInfo.setUserId(String.valueOf(orderInfo.j()));
        aoiNetInfo.setMapType(2);
        aoiNetInfo.setSceneId(poiId);
        aoiNetInfo.setStartPoint(userPosition);
        aoiNetInfo.setEndPoint(null);
        aoiNetInfo.setCityId(String.valueOf(DriverSession.getInstance().getCityId()));
        aoiNetInfo.setOrderId(DriverSession.getInstance().getOrderId());
        // Declares the start point as WGS84 coordinates; the end point is left null.
        aoiNetInfo.setCoordType("wgs84");
        aoiNetInfo.setPackageName(getAppPackage(context));
        return aoiNetInfo;
    }

    private static String getPageName(int orderState) {
        switch (orderState) {
            case 1:
                return "driver_pickup_page";
            case 2:
                return "driver_wait_page";
            case 4:
                return "driver_trip_page";
            default:
                return "";
        }
    }

    private static String getAppPackage(Context context) {
        // A null context gives an empty package name rather than an exception.
        return context != null ? context.getApplicationContext().getPackageName() : "";
    }

    /**
     * Fill strings use the #AARRGGBB form with alpha 33 hex on the same RGB as the stroke. For
     * example, day state 1 fills "#3300CCAA" against the stroke "#00CCAA".
     */
    public static String getFillColor(int orderState, boolean nightMode) {
        if (nightMode) {
            return (orderState == 1 ||
                    orderState == 2) ? "#330F7A69" : "#33DB6123";
        } else {
            return (orderState == 1 ||
                    orderState == 2) ? "#3300CCAA" : "#33FF8040";
        }
    }

    public static String getStrokeColor(int orderState, boolean nightMode) {
        if (nightMode) {
            return (orderState == 1 ||
                    orderState == 2) ? "#0F7A69" : "#DB6123";
        } else {
            return (orderState == 1 ||
                    orderState == 2) ? "#00CCAA" : "#FF8040";
        }
    }
}
