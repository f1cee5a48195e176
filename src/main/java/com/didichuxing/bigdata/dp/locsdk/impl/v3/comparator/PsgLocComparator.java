/*
 * Chooses fixes for passenger use with FLP preferred: every FLP fix is delivered, a GPS fix only
 * when no FLP fix lies within the FLP trigger threshold, an NLP fix only when neither GPS nor FLP
 * lies within the NLP threshold, and any other source always. Fixes are stored before the checks,
 * so each check sees the newest fix of every source, and all delivery goes through the base class
 * interceptor and timeout.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import app.alvavel.LocStrategyConfig;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import prinetix.LocationInterceptor;

public class PsgLocComparator extends LocationComparator implements LocComparator {

    private DIDILocation gpsLocation = null;
    private DIDILocation flpLocation = null;
    private DIDILocation nlpLocation = null;

    /**
     * Returns true when the last FLP fix is missing or older than the FLP trigger threshold; the
     * GPS fix itself is not examined.
     */
    private boolean isGpsStale() {
        return !LocationAges.isFresh(flpLocation, LocStrategyConfig.getInstance().getFlpTriggerThreshold());
    }

    /**
     * Both fixes are tested against the NLP threshold, e.g. a GPS fix 5000 ms old and no FLP fix
     * with a 3000 ms threshold make both stale.
     */
    private boolean areBothStale() {
        boolean gpsFresh = LocationAges.isFresh(gpsLocation, LocStrategyConfig.getInstance().getNlpTriggerThreshold());
        boolean flpFresh = LocationAges.isFresh(flpLocation, LocStrategyConfig.getInstance().getNlpTriggerThreshold());
        return !gpsFresh && !flpFresh;
    }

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
        if (loc == null) {
            DLog.d("PsgLocComparator--> trigger: null");
            return;
        }

        //1. flp
        if (ETraceSource.googleflp.toString().equals(loc.getSource()) || ETraceSource.hmsflp.toString().equals(loc.getSource())) {
            flpLocation = loc;
            deliverLocation(loc);
        }
        //2. gps
        else if (ETraceSource.gps.toString().equals(loc.getSource())) {
            gpsLocation = loc;
            if (isGpsStale()) {
                deliverLocation(loc);
            }
        }

        //3. nlp
        else if (ETraceSource.nlp.toString().equals(loc.getSource())) {
            // 过滤 nlp
            nlpLocation = loc;
            if (areBothStale()) {
                deliverLocation(loc);
            }
        }

        // 4. 其他
        else {
            deliverLocation(loc);
        }

    }

    @Override
    public DIDILocation getResult() {
        return result;
    }

    @Override
    public String getTag() {
        return "PsgLocComparator";
    }
}
