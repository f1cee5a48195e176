/*
 * In-memory cache of order analysis records, keyed by order id; find gives null for an order
 * never stored.
 */
package ordercache;

import com.didiglobal.driver.analysis.AnalysisInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AnalysisCache {
    private static final Map<String, AnalysisInfo> CACHE = new ConcurrentHashMap<>();

    private AnalysisCache() {
    }

    public static AnalysisInfo find(String orderId) {
        return orderId == null ? null : CACHE.get(orderId);
    }

    public static void put(AnalysisInfo info) {
        if (info != null && info.orderId != null) {
            CACHE.put(info.orderId, info);
        }
    }
}
