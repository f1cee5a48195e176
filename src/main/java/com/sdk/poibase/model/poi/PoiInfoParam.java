/*
 * Parameters of a POI info (nearby stations) request: the selected point and the screen asking.
 */
package com.sdk.poibase.model.poi;

import com.sdk.poibase.CallFrom;

import java.io.Serializable;

import app.request.LocationParams;

public class PoiInfoParam extends LocationParams implements Serializable {
    public CallFrom callFrom = CallFrom.UNKNOWN;
}
