/*
 * Records, for each linkPair, why a traffic light was not shown and sends one analytics event for
 * it when the link is removed (update type 5). recordEvent registers a pending reason on a show,
 * markShown and setCancelReason adjust it, and trackNoShow reports at most once per link.
 * clearTracking resets everything.
 */
package com.fenrano.navigation.core.overlay.trafficlight;

import android.text.TextUtils;

import com.didi.common.map.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.event.TrafficLightEvent;
import com.fenrano.navigation.utils.HWLogWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import session.DriverSession;

public class NoShowTracker {
    /**
     * Pending reason for each linkPair; -1 means do not report.
     */
    private final HashMap<String, Integer> cancelReasons = new HashMap<>();
    private List<String> trackedLinks = new ArrayList<>();
    private List<String> shownLinks = new ArrayList<>();

    private long getNetworkTimeSec(INaviEngine engine) {
        // Engine time in seconds, or otherwise the fallback value divided by 1000.
        return engine != null ? engine.getCurNetworkTimeSecond() : TimeServiceManager.e().f() / 1000L;
    }

    private void trackNoShow(TrafficLightEvent event, INaviEngine engine) {
        if (event == null) {
            HWLogWrapper.c("TrafficLightNoShowTracker", "trackEvent return info is Null");
            return;
        }
        String linkPair = event.getLinkPair();
        if (TextUtils.isEmpty(linkPair)) {
            HWLogWrapper.c("TrafficLightNoShowTracker", "trackEvent return linkPair is Null");
            return;
        }

        // shownLinks and trackedLinks limit reporting to one event per linkPair until
        // clearTracking.
        if (shownLinks.contains(linkPair)) {
            HWLogWrapper.c("TrafficLightNoShowTracker", "linkPair has shown  return");
            return;
        }
        if (trackedLinks.contains(linkPair)) {
            HWLogWrapper.c("TrafficLightNoShowTracker", "linkPair has tracked linkPair  return");
            return;
        }
        Integer reason = -1;
        if (cancelReasons.containsKey(linkPair)) {
            Integer localReason = cancelReasons.get(linkPair);
            if (localReason != null) {
                reason = localReason;
            }
        }
        // -1 covers both a link that was never registered and explicit suppression.
        if (reason == -1) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("order_id", DriverSession.getInstance().getOrderId());
        params.put("linkpair", linkPair);
        params.put("network_time", getNetworkTimeSec(engine));
        params.put("phone_time", System.currentTimeMillis() / 1000L);
        if (event.getTargetLatLng() != null) {
            LatLng targetLatLng = event.getTargetLatLng();
            params.put("light_lat", targetLatLng.latitude);
            params.put("light_lng", targetLatLng.longitude);
        }
        params.put("cancel_reason", reason);
        OmegaSDKAdapter.trackEvent("map_trafficlight_noshow_bubble_sw", params);
        HWLogWrapper.c("TrafficLightNoShowTracker", "trackEvent " + params);
        // Removing the reason and adding the link to trackedLinks stops later type-5 events for
        // the same link from reporting again.
        cancelReasons.remove(linkPair);
        trackedLinks.add(linkPair);
    }

    public void clearTracking() {
        if (cancelReasons != null) {
            cancelReasons.clear();
        }
        if (trackedLinks != null) {
            trackedLinks.clear();
        }
        if (shownLinks != null) {
            shownLinks.clear();
        }
    }

    public void recordEvent(TrafficLightEvent event, INaviEngine engine, boolean cancelTracking) {
        if (event == null || engine == null)
            return;
        int updateType = event.getUpdateType();
        String linkPair = event.getLinkPair();
        if (TextUtils.isEmpty(linkPair)) {
            HWLogWrapper.c("TrafficLightNoShowTracker", "linkPair isEmpty updateType = " + updateType);
            return;
        }
        if (updateType == 0) {
            // cancelTracking registers the link as suppressed; otherwise a show starts with reason
            // 6 until something changes it.
            if (cancelTracking) {
                cancelReasons.put(linkPair, -1);
            } else {
                cancelReasons.put(linkPair, 6);
            }
        } else if (updateType == 5) {
            // A link removed without a registered reason is reported with reason 2.
            if (!cancelReasons.containsKey(linkPair)) {
                cancelReasons.put(linkPair, 2);
            }
            trackNoShow(event, engine);
        }
    }


    public void markShown(String linkPar) {
        if (TextUtils.isEmpty(linkPar))
            return;
        shownLinks.add(linkPar);
        // Shown links also get -1, so even if they leave shownLinks their reason still blocks a
        // report.
        cancelReasons.put(linkPar, -1);

    }

    public void setCancelReason(String linkPair, int reason) {
        if (TextUtils.isEmpty(linkPair))
            return;
        // Only registered links are updated, so a reason set before recordEvent, or after a report
        // removed the entry, is ignored.
        if (cancelReasons.containsKey(linkPair)) {
            cancelReasons.put(linkPair, reason);
        }
    }
}
