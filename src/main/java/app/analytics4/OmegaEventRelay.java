package app.analytics4;

import android.app.Activity;
import android.content.Context;

import app.login.callback.FaceVerifyListener;

import com.didi.onehybrid.jsbridge.c_2;
import com.didichuxing.diface.DiFace;
import com.didichuxing.diface.DiFaceParam;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The listener behind ActivityProxy, SimpleEventProxy, LifecycleProxy and JsBridgeProxy: relays
 * each event the pages and bridges report to the analytics SDK, under its own event id, with the
 * page, date, activity or bridge module and code it came with. The bridge's request is the login's
 * face request (session id, business code, token): it also starts the face check for that session.
 */
public final class OmegaEventRelay implements ActivityListener, SimpleEventListener, BasePresenter,
        JsBridgeListener {

    static final String EVENT_ACTIVITY = "app_activity_event";
    static final String EVENT_CONTEXT = "app_context_event";
    static final String EVENT_SIMPLE = "app_simple_event";
    static final String EVENT_START = "app_lifecycle_start";
    static final String EVENT_STOP = "app_lifecycle_stop";
    static final String EVENT_JS = "app_js_bridge_event";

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

    @Override
    public void onJsEvent(String module, int event) {
        trackJs("event", module, event);
    }

    @Override
    public void onJsCall(String module, int event, String key, String val, c_2 cb) {
        trackJs("call", module, event);
    }

    @Override
    public void onJsRequest(String sessionId, int bizCode, String token, FaceVerifyListener cb) {
        trackJs("request", sessionId, bizCode);
        DiFaceParam param = new DiFaceParam();
        param.setSessionId(sessionId);
        param.setBizCode(bizCode);
        param.setToken(token);
        // The login's listener has nothing to call: its next signInByFace sends this session, and
        // the login server answers from the face check's outcome.
        DiFace.startFaceRecognition(param, result -> {
        });
    }

    private static void trackJs(String kind, String module, int event) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("kind", kind);
        attrs.put("module", module);
        attrs.put("code", event);
        OmegaSDKAdapter.trackEvent(EVENT_JS, attrs);
    }
}
