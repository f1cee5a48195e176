/*
 * Forwards only fixes whose source is GPS and drops all others without storing them, so the
 * base-class timeout reports an error once GPS fixes stop; the factory builds it for business type
 * 4.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import prinetix.LocationInterceptor;

public class GPSOnlyComparator extends LocationComparator implements LocComparator {

    @Override
    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void setFilter(LocationInterceptor filter) {
        this.filter = filter;
    }

    @Override
    public void onLocation(DIDILocation loc) {
        if (ETraceSource.gps.toString().equals(loc.getSource())) {
            deliverLocation(loc);
        }
    }

    @Override
    public DIDILocation getResult() {
        return result;
    }

    @Override
    public String getTag() {
        return "GPSOnlyComparator";
    }
}
