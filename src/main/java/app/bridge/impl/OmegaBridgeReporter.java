package app.bridge.impl;

import app.bridge.EventReporter;
import app.bridge.RefreshListener;
import app.bridge.ResultCallback2;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The reporter behind EventReporterProxy, TimedEventProxy (each push message, by type) and
 * RefreshListenerProxy (the refresh after a logout): each is sent to the analytics SDK.
 */
public final class OmegaBridgeReporter implements EventReporter, ResultCallback2, RefreshListener {

    static final String EVENT_PUSH = "app_push_message";
    static final String EVENT_REFRESH = "app_logout_refresh";

    @Override
    public void reportEvent(String eventName) {
        OmegaSDKAdapter.trackEvent(eventName);
    }

    @Override
    public void onResult(long time, String value) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", time);
        attrs.put("msg", value);
        OmegaSDKAdapter.trackEvent(EVENT_PUSH, attrs);
    }

    @Override
    public void onRefresh() {
        OmegaSDKAdapter.trackEvent(EVENT_REFRESH);
    }
}
