/*
 * Stand-in for the location SDK's coordinate converter (com.didichuxing.bigdata.dp.locsdk.
 * CoordinateConverter, the maker's location SDK): WGS-84 longitude/latitude to GCJ-02, through the
 * app's own CoordinateTransform. Returns {longitude, latitude}.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.coordinate.transformation.CoordinateTransform;

public final class CoordinateConverter {
    private CoordinateConverter() {
    }

    public static double[] convert(double longitude, double latitude) {
        return CoordinateTransform.transformWgToGcj(longitude, latitude, 0);
    }
}
