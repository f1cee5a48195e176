/*
 * Returns a new, unconfigured GnssMeasurementRequest.Builder for callers to set up.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.gnss;

import android.location.GnssMeasurementRequest;

public final class GnssRequestFactory {

    public static GnssMeasurementRequest.Builder createBuilder() {
        return new GnssMeasurementRequest.Builder();
    }

}
