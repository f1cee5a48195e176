// Stand-in for n9.a_2, the obfuscated analytics facade that the traffic-report tracker calls (a
// minified library class, not available): a(event, attributes) records one analytics event, as
// the app's Omega adapter does.
package n9;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    public static void a(String eventName, Map<String, Object> attributes) {
        OmegaSDKAdapter.trackEvent(eventName, attributes);
    }
}
