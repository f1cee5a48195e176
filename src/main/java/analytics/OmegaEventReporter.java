/*
 * Sends analytics events through the imported SDK adapter after merging in static shared params
 * and fixed page and business fields. It writes those fields into the map it is given.
 */
package analytics;

import com.didi.payment.ut.PageNameMgr;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

public class OmegaEventReporter {
    private static Map<String, Object> extraParams = new HashMap<>();
    private static Map<String, Object> globalParams = new HashMap<>();

    // Adds the shared params and the common page/business fields to every event.
    private static void addPubParams(Map<String, Object> map) {
        // globalParams is merged before extraParams, so on a duplicate key the extra value wins,
        // and the fixed pub_ fields set afterwards override both.
        if (!globalParams.isEmpty()) {
            map.putAll(globalParams);
        }
        if (!extraParams.isEmpty()) {
            map.putAll(extraParams);
        }
        map.put("pub_page", PageNameMgr.getPubPage());
        map.put("pub_from_page", PageNameMgr.getPubFromPage());
        map.put("pub_biz_line", "fin");
        map.put("pub_subbiz", "payment");
    }

    public static void reportEvent(String eventId, Map<String, Object> map) {
        // A null map becomes an empty one, so the common fields are still sent.
        if (map == null) {
            map = new HashMap<>();
        }
        addPubParams(map);
        OmegaSDKAdapter.trackEvent(eventId, map);
    }
}
