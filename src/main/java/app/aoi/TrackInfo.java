/*
 * What AoiComponentManager.showAoi was last asked to show (written from it): the order, the user's
 * position and the POI id, kept so that a night-mode switch can restyle the layer from the order's
 * state.
 */
package app.aoi;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.sharetrack.entity.OrderInfo;

public class TrackInfo {
    private final OrderInfo orderInfo;
    private final LatLng userPosition;
    private final String poiId;

    public TrackInfo(OrderInfo orderInfo, LatLng userPosition, String poiId) {
        this.orderInfo = orderInfo;
        this.userPosition = userPosition;
        this.poiId = poiId;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public LatLng getUserPosition() {
        return userPosition;
    }

    public String getPoiId() {
        return poiId;
    }
}
