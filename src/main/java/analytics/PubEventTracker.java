/*
 * Reports analytics events after stamping each one with the current member uid under pub_uid, then
 * hands the map to OmegaEventReporter. The uid is read from the Membership config on every call.
 */
package analytics;

import com.didi.global.fintech.membership.Membership;

import java.util.HashMap;
import java.util.Map;

public class PubEventTracker {
    public static void trackEvent(String eventId) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("pub_uid", Membership.getConfig().getUid());
        OmegaEventReporter.reportEvent(eventId, hashMap);
    }

    public static void trackEventWithParam(String eventId, String key, String value) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(key, value);
        // This is put after the caller's pair, so a key of pub_uid is overwritten by the real uid.
        hashMap.put("pub_uid", Membership.getConfig().getUid());
        OmegaEventReporter.reportEvent(eventId, hashMap);
    }

    public static void trackEventWithMap(String eventId, Map<String, Object> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        // This writes into the caller's own map, which therefore comes back holding pub_uid.
        map.put("pub_uid", Membership.getConfig().getUid());
        OmegaEventReporter.reportEvent(eventId, map);
    }
}
