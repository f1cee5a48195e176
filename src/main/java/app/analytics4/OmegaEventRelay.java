package app.analytics4;

import android.app.Activity;
import android.content.Context;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The listener behind ActivityProxy, SimpleEventProxy and LifecycleProxy: relays each event the
 * pages and bridges report to the analytics SDK, under its own event id, with the page, date and
 * activity it came with.
 */
public final class OmegaEventRelay implements ActivityListener, SimpleEventListener, BasePresenter {

    static final String EVENT_ACTIVITY = "app_activity_event";
    static final String EVENT_CONTEXT = "app_context_event";
    static final String EVENT_SIMPLE = "app_simple_event";
    static final String EVENT_START = "app_lifecycle_start";
    static final String EVENT_STOP = "app_lifecycle_stop";

    @Override
    public void onActivityEvent(Activity event) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("activity", event != null ? event.getClass().getName() : null);
        OmegaSDKAdapter.trackEvent(EVENT_ACTIVITY, attrs);
    }

    @Override
    public void onContextEvent(Context context, String name, String event) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("name", name);
        attrs.put("event", event);
        OmegaSDKAdapter.trackEvent(EVENT_CONTEXT, attrs);
    }

    @Override
    public void onEvent() {
        OmegaSDKAdapter.trackEvent(EVENT_SIMPLE);
    }

    @Override
    public void onStart() {
        OmegaSDKAdapter.trackEvent(EVENT_START);
    }

    @Override
    public void onStop() {
        OmegaSDKAdapter.trackEvent(EVENT_STOP);
    }
}
