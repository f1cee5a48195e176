/*
 * Forwards only FLP fixes from either the Google or HMS source and drops every other source
 * without storing it, so the base-class timeout reports an error once FLP fixes stop being
 * forwarded.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import prinetix.LocationInterceptor;

public class FLPOnlyComparator extends LocationComparator implements LocComparator {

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
        if (ETraceSource.googleflp.toString().equals(loc.getSource()) || ETraceSource.hmsflp.toString().equals(loc.getSource())) {
            deliverLocation(loc);
        }
    }

    @Override
    public DIDILocation getResult() {
        return result;
    }

    @Override
    public String getTag() {
        return "FLPOnlyComparator";
    }
}
