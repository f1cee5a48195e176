/*
 * Chooses which fixes reach the listener for driver use by source priority: ddflp always passes,
 * GPS only while ddflp is stale, FLP only while ddflp and GPS are stale, inertial and NLP only
 * when higher sources are stale, unknown sources always. Each fix is stored per source before the
 * checks, so freshness tests see the newest fix of every kind. Before delivering GPS or FLP it
 * compares against the previous result to count suspected delays per order, reporting each through
 * TraceReporter up to a configured quota.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import app.alvavel.DdFlpConfig;
import app.alvavel.LocStrategyConfig;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.TraceReporter;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationDispatcher;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import session.DriverSession;
import prinetix.LocationInterceptor;

import java.util.HashMap;
import java.util.Map;

public class DriverLocComparator extends LocationComparator implements LocComparator {

    /**
     * Last fix per source, null until one arrives; a null fix counts as stale in every check
     * below.
     */
    private DIDILocation gpsLocation = null;
    private DIDILocation ddLocation = null;
    private DIDILocation flpLocation = null;
    private DIDILocation inertialLocation = null;
    private DIDILocation nlpLocation = null;
    private String orderId = "";

    /*
     * 统计订单内不正常打点次数
     * 0: flp 延时
     * 1: Gps延时
     */

    private int[] errorCounts = {0, 0};

    /**
     * Resets the counts and allows when the session order changed, and allows while the count is
     * at most the max report size when it did not, so a max of 3 lets counts 0 to 3 through, four
     * reports; a null orderId adopts the session id and skips this call.
     */
    private boolean checkOrderQuota(int index) {
        if (orderId == null) {
            orderId = DriverSession.getInstance().getOrderId();
            errorCounts = new int[]{0, 0};
            return false;
        }
        if (orderId.equals(DriverSession.getInstance().getOrderId())) {
            return errorCounts[index] <= LocStrategyConfig.getInstance().getMaxReportSize();
        } else {
            orderId = DriverSession.getInstance().getOrderId();
            errorCounts = new int[]{0, 0};
            errorCounts[index] = 0;
            return true;
        }
    }


    /**
     * Gates FLP delivery: true when neither the ddflp nor the GPS fix lies within the GPS trigger
     * threshold.
     */
    private boolean areGpsFlpStale() {
        boolean ddFresh = LocationAges.isFresh(ddLocation, LocStrategyConfig.getInstance().getGpsTriggerThreshold());
        boolean gpsFresh = LocationAges.isFresh(gpsLocation, LocStrategyConfig.getInstance().getGpsTriggerThreshold());
        return !ddFresh && !gpsFresh;
    }

    /**
     * Gates GPS delivery against the FLP trigger threshold; true whenever no ddflp fix has been
     * stored.
     */
    private boolean isDdStale() {
        return !LocationAges.isFresh(ddLocation, LocStrategyConfig.getInstance().getFlpTriggerThreshold());
    }

    private boolean shouldDeliverInertial() {
        if (!DdFlpConfig.getInstance().isShouldUseGlobalInertial()) {
            return false;
        }
        boolean ddFresh = LocationAges.isFresh(ddLocation, LocStrategyConfig.getInstance().getInertialTriggerThreshold());
        boolean gpsFresh = LocationAges.isFresh(gpsLocation, LocStrategyConfig.getInstance().getInertialTriggerThreshold());
        boolean flpFresh = LocationAges.isFresh(flpLocation, LocStrategyConfig.getInstance().getInertialTriggerThreshold());
        return !ddFresh && !gpsFresh && !flpFresh;
    }

    /**
     * When ddflp is allowed, NLP also needs its own switch and a stale ddflp fix; otherwise ddflp
     * is ignored and only GPS, FLP and inertial must be stale, all against the NLP threshold.
     */
    private boolean shouldDeliverNlp() {
        if (DdFlpConfig.getInstance().isAllowed()) {
            if (!DdFlpConfig.getInstance().isShouldUseNlp()) {
                return false;
            }
            boolean ddFresh = LocationAges.isFresh(ddLocation, LocStrategyConfig.getInstance().getNlpTriggerThreshold());
            boolean gpsFresh = LocationAges.isFresh(gpsLocation, LocStrategyConfig.getInstance().getNlpTriggerThreshold());
            boolean flpFresh = LocationAges.isFresh(flpLocation, LocStrategyConfig.getInstance().getNlpTriggerThreshold());
            boolean inertialFresh = LocationAges.isFresh(inertialLocation, LocStrategyConfig.getInstance().getNlpTriggerThreshold());
            return !ddFresh && !gpsFresh && !flpFresh && !inertialFresh;
        } else {
            boolean gpsFresh = LocationAges.isFresh(gpsLocation, LocStrategyConfig.getInstance().getNlpTriggerThreshold());
            boolean flpFresh = LocationAges.isFresh(flpLocation, LocStrategyConfig.getInstance().getNlpTriggerThreshold());
            boolean inertialFresh = LocationAges.isFresh(inertialLocation, LocStrategyConfig.getInstance().getNlpTriggerThreshold());
            return !gpsFresh && !flpFresh && !inertialFresh;
        }
    }

    private void deliverDd(DIDILocation loc) {
        deliverLocation(loc);
    }

    private void deliverInertial(DIDILocation loc) {
        deliverLocation(loc);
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
            DLog.d("DriverLocComparator--> trigger: null");
            return;
        }
        //1. ddflp
        if (DdFlpConfig.getInstance().isDdFlpEnabled()) {
            // With ddflp enabled, a fix whose source starts with the ddflp prefix skips all
            // freshness checks; with it disabled, such a fix falls through to the branches below.
            if (loc.getSource() != null && loc.getSource().startsWith(ETraceSource.ddflp_prefix.toString())) {
                ddLocation = loc;
                // ddLocation is set before posting, so a GPS or FLP fix arriving before the posted
                // delivery runs already sees ddflp as fresh.
                LocationDispatcher.getInstance().post(() -> deliverDd(loc));
                return;
            }
        }
        //2. gps
        if (ETraceSource.gps.toString().equals(loc.getSource())) {
            gpsLocation = loc;
            if (isDdStale()) {
                // Runs before deliverLocation so result still holds the previously delivered fix
                // for the delay comparison.
                checkFlpDelay(loc);
                deliverLocation(loc);
            }
        }
        //3. flp
        else if (ETraceSource.googleflp.toString().equals(loc.getSource()) || ETraceSource.hmsflp.toString().equals(loc.getSource())) {
            flpLocation = loc;
            if (areGpsFlpStale()) {
                checkGpsDelay(loc);
                deliverLocation(loc);
            }
        }
        //4. 惯导
        else if ("inertial_global".equals(loc.getSource())) {
            inertialLocation = loc;
            if (shouldDeliverInertial()) {
                // Posted through the dispatcher like ddflp, whereas GPS, FLP and NLP are delivered
                // on the calling thread.
                LocationDispatcher.getInstance().post(() -> deliverInertial(loc));
            }
        }
        //5. nlp
        else if (ETraceSource.nlp.toString().equals(loc.getSource())) {
            // 过滤 nlp
            nlpLocation = loc;
            if (shouldDeliverNlp()) {
                deliverLocation(loc);
            }
        }
        // 6. 其他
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
        return "DriverLocComparator";
    }

    /**
     * Only types 0 and 1 index errorCounts; a report also needs both a GPS and an FLP fix, and the
     * count rises only when a report is sent, with each fix written as "longitude,latitude,time".
     */
    private void trackError(int ErrType) {
        if (ErrType > 1) {
            return;
        }
        if (errorCounts != null && gpsLocation != null && flpLocation != null) {
            DLog.d("DriverLocComparator trackInner: " + ErrType + ", info: " + errorCounts[ErrType]);
            errorCounts[ErrType] = errorCounts[ErrType] + 1;
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", DriverSession.getInstance().getOrderId());
            params.put("driver_id", DriverSession.getInstance().getDriverId());
            params.put("err_type", ErrType);
            params.put("gps", gpsLocation.getLongitude() + "," + gpsLocation.getLatitude() + "," + gpsLocation.getTime());
            params.put("flp", flpLocation.getLongitude() + "," + flpLocation.getLatitude() + "," + flpLocation.getTime());
            TraceReporter.report("tech_global_map_direct_err", params);
        }
    }

    /**
     * gps 到达时，若当前结果来自 flp 且两者间隔在阈值内，记录一次 flp 延时
     */
    private void checkFlpDelay(DIDILocation location) {
        // The quota check comes before the null checks, so it may reset the counts for a new order
        // even when nothing is tracked.
        if (!LocStrategyConfig.getInstance().isMaxReportSizeSet()) {// 报错数量不设置
            return;
        }
        if (!checkOrderQuota(0)) {
            return;
        }
        if (location == null || result == null) {
            return;
        }
        try {
            if (ETraceSource.googleflp.toString().equals(result.getSource())
                    || ETraceSource.hmsflp.toString().equals(result.getSource())) {
                // E.g. a previous FLP result at 1000 and this GPS fix at 1500 with a quick-GPS
                // threshold of 1000 give delay 500, counted; equal times or a negative gap are
                // not.
                long delay = location.getTime() - result.getTime();
                if (delay > 0 && delay < LocStrategyConfig.getInstance().getQuickGpsThreshold()) {
                    trackError(0);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * flp 到达时，若当前结果来自 gps 且 flp 与 gps 的间隔在阈值之间，记录一次 gps 延时
     */
    private void checkGpsDelay(DIDILocation location) {
        if (!LocStrategyConfig.getInstance().isMaxReportSizeSet()) {// 报错数量不设置
            return;
        }
        if (!checkOrderQuota(1)) {
            return;
        }
        if (location == null || gpsLocation == null || flpLocation == null || result == null) {
            return;
        }

        try {
            if (ETraceSource.gps.toString().equals(result.getSource())) {
                // Uses the stored GPS and FLP fixes rather than result's time; e.g. GPS 1000, FLP
                // 4000, slow-FLP 2000 and GPS trigger 5000 give 3000, counted, with both bounds
                // exclusive.
                long delay = flpLocation.getTime() - gpsLocation.getTime();
                if (delay > LocStrategyConfig.getInstance().getSlowFlpThreshold()
                        && delay < LocStrategyConfig.getInstance().getGpsTriggerThreshold()) {
                    trackError(1);
                }
            }
        } catch (Exception e) {
        }
    }
}
