/*
 * Sends statistics events to OmegaSDKAdapter only while a runtime feature switch allows it, and
 * otherwise just logs the dropped key.
 */
package dqr.statistics;

import android.util.Log;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.didichuxing.apollo.sdk.a_2;

import java.util.Map;

public class OmegaEventTracker implements EventSink {
    @Override
    public void trackEvent(String eventKey, Map<String, Object> params) {
        // The switch is looked up again on every event.
        if (a_2.f("dqr_global_feature_switch").a()) {
            OmegaSDKAdapter.trackEvent(eventKey, params);
        } else {
            Log.i("Omega_DQR", "trackEvent: " + eventKey + ", Disallowed.");
        }
    }
}
