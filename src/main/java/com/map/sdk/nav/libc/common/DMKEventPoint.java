package com.map.sdk.nav.libc.common;

import com.didi.common.map.model.LatLng;

/**
 * Event point class. This class encapsulates the navigation point information.
 */
public class DMKEventPoint {
    /**
     * Geometry index of the point.
     */
    public int geoIndex;
    /**
     * Type of the event point.
     */
    public int eventPointType;
    /**
     * Corresponding event point index.
     */
    public int eventIdx;
    /**
     * Distance from the event point.
     */
    public int distance;
    /**
     * Predicted heading.
     */
    public float predictionHeading;
    /**
     * Prediction coordinates.
     */
    public LatLng predictionLatLng;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }

        DMKEventPoint point = (DMKEventPoint) object;

        if (geoIndex != point.geoIndex) {
            return false;
        }
        return true;
    }
}
