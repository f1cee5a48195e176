/*
 * Extends LocationParams with a caller tag for reverse geocoding requests, and callFrom falls back
 * to UNKNOWN when a caller never sets it.
 */
package com.sdk.poibase.model.reverse;

import com.sdk.poibase.CallFrom;

import java.io.Serializable;

import app.request.LocationParams;

/**
 * 逆地址参数
 */

public class ReverseGeoParam extends LocationParams implements Serializable {

    /**
     * 调用者标识
     */
    public CallFrom callFrom = CallFrom.UNKNOWN;

    /**
     * Only mapType and countryId are quoted in the output; the coordinates, city id and caller tag
     * are printed raw.
     */
    @Override
    public String toString() {
        return "ReverseGeoParam{" +
                "mapType='" + mapType + '\'' +
                ", select_lng=" + select_lng +
                ", select_lat=" + select_lat +
                ", user_loc_lng=" + user_loc_lng +
                ", user_loc_lat=" + user_loc_lat +
                ", countryId='" + countryId + '\'' +
                ", cityId=" + cityId +
                ", callFrom=" + callFrom +
                '}';
    }

}
