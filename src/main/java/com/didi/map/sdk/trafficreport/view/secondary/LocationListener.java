/*
 * Receives a resolved address and its coordinate.
 */
package com.didi.map.sdk.trafficreport.view.secondary;

import com.didi.common.map.model.LatLng;

public interface LocationListener {
    void updateLocation(String address, LatLng latLng);
}
