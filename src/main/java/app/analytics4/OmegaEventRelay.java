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

import org.json.JSONObject;

/**
 * The listener behind ActivityProxy, SimpleEventProxy, LifecycleProxy and JsBridgeProxy: relays
 * each event the pages and bridges report to the analytics SDK, under its own event id, with the
 * page, date, activity or bridge module and code it came with. The bridge's three calls are face
 * requests (session id, business code; the web page's and the login's with a token): each also
 * starts the face check for that session.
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
    public void onJsEvent(String sessionId, int bizCode) {
        // The face route holds no caller to answer.
        startFace("event", sessionId, bizCode, null, null, result -> {
        });
    }

    /** The web page's face request: the face check's code, session and message answer its callback. */
    @Override
    public void onJsCall(String sessionId, int bizCode, String token, String bizSource, c_2 cb) {
        startFace("call", sessionId, bizCode, token, bizSource, result -> {
            Map<String, Object> answer = new HashMap<>();
            answer.put("result", result.getCode());
            answer.put("session_id", result.getSessionId());
            answer.put("msg", result.getMsg());
            cb.a(new JSONObject(answer));
        });
    }

    @Override
    public void onJsRequest(String sessionId, int bizCode, String token, FaceVerifyListener cb) {
        // The login's listener has nothing to call: its next signInByFace sends this session, and
        // the login server answers from the face check's outcome.
        startFace("request", sessionId, bizCode, token, null, result -> {
        });
    }

    private static void startFace(String kind, String sessionId, int bizCode, String token,
                                  String bizSource, DiFace.IDiFaceCallback callback) {
        trackJs(kind, sessionId, bizCode);
        DiFaceParam param = new DiFaceParam();
        param.setSessionId(sessionId);
        param.setBizCode(bizCode);
        param.setToken(token);
        param.setChannel(bizSource);
        DiFace.startFaceRecognition(param, callback);
    }

    private static void trackJs(String kind, String module, int event) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("kind", kind);
        attrs.put("module", module);
        attrs.put("code", event);
        OmegaSDKAdapter.trackEvent(EVENT_JS, attrs);
    }
}
