/*
 * Stand-in for the map suggestion SDK's address model. Its reverse geocode asks the maker's POI
 * service, which is not part of this build: the request fails, and the callback's fail is called.
 */
package com.didi.map.sug.business.model;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.map.sug.base.ResultCallback;
import com.didi.map.sug.business.data.GeoInfo;
import com.didi.map.sug.business.data.SugDriverInfo;

import java.io.IOException;

public class SearchAddressModel {
    public SearchAddressModel(Context context) {
    }

    public void getReverseGeo(Context context, SugDriverInfo driverInfo, LatLng latLng,
            ResultCallback<GeoInfo> callback) {
        if (callback != null) {
            callback.fail(new IOException("no POI service"));
        }
    }
}
