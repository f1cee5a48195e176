/*
 * Stand-in for the per-request statistics context of the maker's HTTP client (fensalia, its OkHttp
 * fork, not served by any registry): the request that finished and the extra attributes callbacks
 * add to its statistics.
 */
package fensalia;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class StatisticalContext {
    private final Request request;
    private final Map<String, Object> extras = new HashMap<>();

    public StatisticalContext(Request request) {
        this.request = request;
    }

    public Request request() {
        return request;
    }

    public void putExtras(Map<String, ?> values) {
        extras.putAll(values);
    }
}
