/*
 * Reports a BFF response that parsed to nothing: counted in the process and tracked as an
 * analytics event.
 */
package parser;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class NullResponseReporter {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private NullResponseReporter() {
    }

    public static void report() {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("count", COUNT.incrementAndGet());
        OmegaSDKAdapter.trackEvent("bff_null_response", attrs);
    }
}
