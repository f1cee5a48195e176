/*
 * Sends NAT64 diagnostics to the engine's event tracker under one event name, with either
 * error_msg or is_ipv6_only as the only field. Both methods do nothing when track_event is off.
 */
package selvolor.ipstack;

import android.text.TextUtils;

import didinet.EventTracker;
import didinet.NetEngine;

import java.util.HashMap;

public class Dns64Tracker {

    public static void reportError(String msg) {
        // Empty messages are dropped, which is how callers pass "no error".
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (!Dns64Manager.trackEvent) {
            return;
        }
        EventTracker tracker = NetEngine.getInstance().getTracker();
        HashMap<String, Object> map = new HashMap<>();
        map.put("error_msg", msg);
        tracker.trackEvent("tech_nat64_producer_msg", "", map);
    }

    /**
     * Called from Ipv6OnlyResult.setIpv6Only when the new value differs from that instance's
     * previous value.
     */
    public static void reportIpv6Only(int isIpv6Only) {
        if (!Dns64Manager.trackEvent) {
            return;
        }
        EventTracker tracker = NetEngine.getInstance().getTracker();
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_ipv6_only", isIpv6Only);
        tracker.trackEvent("tech_nat64_producer_msg", "", map);
    }

}
