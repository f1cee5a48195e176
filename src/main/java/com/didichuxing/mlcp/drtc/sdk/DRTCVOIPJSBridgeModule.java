/*
 * Exposes a voice-call SDK to JavaScript in a hybrid WebView. JS calls callout, which checks the
 * app id, SDK availability and microphone permission, builds a VoipModel and a CallInfo from the
 * request, and starts SDK initialization. The reply to callout comes later from
 * onSDKInitializeResult, which joins the session with the stored CallInfo. During the call,
 * dtmfCmd, mute, enableSpeaker and hangup act on services that are fetched lazily, and listener
 * events are pushed to JS as named bridge events. hangup and the failure events leave the session
 * and reset everything through dealloc.
 */
package com.didichuxing.mlcp.drtc.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.didi.onehybrid.JsBaseModule;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didichuxing.mlcp.drtc.interfaces.CallingService;
import com.didichuxing.mlcp.drtc.interfaces.CallingServiceListener;
import com.didichuxing.mlcp.drtc.interfaces.DrtcSDKInitializeListener;
import com.didichuxing.mlcp.drtc.interfaces.InCallingService;
import com.didichuxing.mlcp.drtc.utils.OmegaHelper;

import calling.CallingEventRelay;
import session.CallInfo;
import callsession.VoipModel;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the JS module and the SDK and call listener, so one instance carries the state of
 * one call from callout to dealloc.
 */
public class DRTCVOIPJSBridgeModule extends JsBaseModule implements Serializable, DrtcSDKInitializeListener, CallingServiceListener {
    /**
     * Taken from the container at construction. It supplies the application context for the
     * permission check and SDK init, and the WebView that receives pushed events.
     */
    private final Activity parent_activity;
    private final FusionWebView web_view;
    /**
     * Null before callout and after dealloc; every call-control method returns early while it is
     * null.
     */
    private DrtcSDK drtc_SDK;
    private CallingService call_service;
    private InCallingService in_calling_service;
    /**
     * Kept from callout until onSDKInitializeResult answers it; sdk_trace_ID and drtc_sip_model
     * carry the rest of the request across the same gap.
     */
    private JsCallback call_out_callback;
    private CallInfo drtc_sip_model;
    private String sdk_trace_ID;

    public DRTCVOIPJSBridgeModule(HybridableContainer container) {
        super(container);
        this.parent_activity = container.getActivity();
        this.web_view = container.getWebView();
    }

    /**
     * Fills a fresh model by reflection from the nested object under key. Each non-static,
     * non-final, non-synthetic String field declared directly on the model's class is set when the
     * nested object has a key with that exact field name; inherited fields and other types are
     * skipped. For example, a nested object with "x":"1" sets a declared String field x to "1". A
     * missing key makes getJSONObject throw, and the method returns null, which callout treats as
     * failure.
     */
    private <T> T convertJsonToModel(T model, JSONObject json, String key) {
        try {
            JSONObject json_sub = json.getJSONObject(key);
            Field[] fields = model.getClass().getDeclaredFields();
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                        || field.isSynthetic() || field.getType() != String.class) {
                    continue;
                }
                // Lets set reach private fields; without it, setting a private field throws
                // IllegalAccessException and the whole conversion returns null.
                field.setAccessible(true);
                if (json_sub.has(field.getName())) {
                    field.set(model, json_sub.getString(field.getName()));
                }
            }
            return model;
        } catch (JSONException | IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Unregisters this module as listener before dropping the service, then releases the SDK.
     * Nulling all three fields lets the next callout obtain a fresh SDK instance and lets the
     * getters fetch new services.
     */
    private void dealloc() {
        if (call_service != null) {
            call_service.removeListener(this);
            call_service = null;
        }
        if (in_calling_service != null) {
            in_calling_service = null;
        }
        if (drtc_SDK != null) {
            drtc_SDK.releaseSDK();
            drtc_SDK = null;
        }
    }

    /**
     * Fetches the service from the SDK once and caches it; returns null while no SDK exists and
     * nothing is cached.
     */
    private CallingService getCallingService() {
        if (drtc_SDK != null && call_service == null) {
            call_service = drtc_SDK.getCallingService();
        }
        return call_service;
    }

    /**
     * Builds the callout reply with result, sdkTraceID and errorCode. The codes used are 0 for
     * joined; 1 for a bad request, SDK in use or setup failure; 3 for no microphone permission;
     * and 4 for failed SDK init or no calling service.
     */
    private JSONObject getCalloutResult(boolean result, String sdk_trace_ID, int error_code) throws JSONException {
        JSONObject result_json = new JSONObject();
        result_json.put("result", result);
        result_json.put("sdkTraceID", sdk_trace_ID);
        result_json.put("errorCode", error_code);
        return result_json;
    }

    /**
     * Uses the same lazy caching as getCallingService, for the in-call audio controls.
     */
    private InCallingService getInCallingService() {
        if (drtc_SDK != null && in_calling_service == null) {
            in_calling_service = drtc_SDK.getInCallingService();
        }
        return in_calling_service;
    }

    /**
     * Context.checkSelfPermission exists from API 23, hence the annotation; a missing activity or
     * context counts as not granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean micPermissionCheck() {
        //noinspection SimplifiableIfStatement
        if (parent_activity != null && parent_activity.getApplicationContext() != null
                && parent_activity.getApplicationContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * JS 调用入口: 初始化 SDK 并发起呼叫, 结果通过 call_back 返回.
     *
     * @param data      需包含 appID、drtcVoipModel、drtcSIPModel
     * @param call_back 结果回调
     */
    @JsMethod("callout")
    public void callout(JSONObject data, JsCallback call_back) {
        try {
            // Rejects a missing or empty appID and refuses while DrtcSDK reports it is in use,
            // answering error 1 with a null trace id.
            if (data == null || !data.has("appID") || StringUtils.isEmpty(data.getString("appID"))
                    || DrtcSDK.SDKOnUsing()) {
                if (call_back != null) {
                    call_back.invoke(getCalloutResult(false, null, 1));
                }
                return;
            }
            // Checked before any SDK instance is created, so a denied microphone leaves no state
            // behind; answers error 3 with an empty trace id.
            if (!micPermissionCheck()) {
                if (call_back != null) {
                    call_back.invoke(getCalloutResult(false, "", 3));
                }
                return;
            }
            // An SDK already held by this module is reused, so the appID of a later request is
            // ignored until dealloc clears it.
            if (drtc_SDK == null) {
                drtc_SDK = DrtcSDK.getInstance(data.getString("appID"));
            }
            // Defaults the country to CN before it is copied onto the VoipModel.
            if (!data.has("country")) {
                data.put("country", "CN");
            }
            OmegaHelper.reportJoinSip();
            if (drtc_SDK != null) {
                // Both models must convert; if either one is null, the request ends with error 1
                // below.
                VoipModel callout_model = convertJsonToModel(new VoipModel(), data, "drtcVoipModel");
                if (callout_model != null) {
                    callout_model.setCountry(data.getString("country"));
                }

                drtc_sip_model = convertJsonToModel(new CallInfo(), data, "drtcSIPModel");

                if (callout_model != null && drtc_sip_model != null) {
                    try {
                        // The callback and the trace id are stored so that onSDKInitializeResult
                        // can answer this same JS call; returning here leaves the reply to that
                        // callback.
                        this.call_out_callback = call_back;
                        this.sdk_trace_ID = drtc_SDK.initializeSDK(parent_activity.getApplicationContext(),
                                this, callout_model);
                        return;
                    } catch (NullPointerException e) {
                        dealloc();
                        if (call_back != null) {
                            call_back.invoke(getCalloutResult(false, null, 1));
                        }
                        return;
                    }
                }
            }
            dealloc();
            if (call_back != null) {
                call_back.invoke(getCalloutResult(false, null, 1));
            }
        } catch (JSONException e) {
            // A JSON error anywhere above is answered with a plain string instead of the result
            // object.
            if (call_back != null) {
                call_back.invoke("JSON Exception");
            }
        }
    }

    /**
     * Sends the dtmf_code string through the calling service and replies with result true; with no
     * SDK, no service or no dtmf_code, it returns without invoking the callback.
     */
    @JsMethod("dtmfCmd")
    public void dtmfCmd(JSONObject data, JsCallback call_back) {
        if (drtc_SDK == null || data == null || !data.has("dtmf_code") || getCallingService() == null) {
            return;
        }

        try {
            getCallingService().sendDTMF(data.getString("dtmf_code"));
            if (call_back != null) {
                JSONObject result = new JSONObject();
                result.put("result", true);
                call_back.invoke(result);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Passes the speaker flag to the in-call service and replies with its boolean outcome; invalid
     * input or a missing SDK means no reply at all.
     */
    @JsMethod("enableSpeaker")
    public void enableSpeaker(JSONObject data, JsCallback call_back) {
        if (drtc_SDK == null || data == null || !data.has("speaker") || getCallingService() == null) {
            return;
        }

        try {
            boolean result = getInCallingService().enableSpeaker(data.getBoolean("speaker"));
            if (call_back != null) {
                JSONObject callback_json = new JSONObject();
                callback_json.put("result", result);
                call_back.invoke(callback_json);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Counts any non-negative leaveRTCSession code as success, unlike the event handlers below,
     * which release only on exactly 0.
     */
    @JsMethod("hangup")
    public void hangup(JSONObject data, JsCallback call_back) {
        boolean result = false;
        OmegaHelper.reportLeaveSip();
        if (drtc_SDK != null && getCallingService() != null) {
            result = getCallingService().leaveRTCSession() >= 0;
            if (call_back != null) {
                try {
                    JSONObject callback_json = new JSONObject();
                    callback_json.put("result", result);
                    call_back.invoke(callback_json);
                } catch (JSONException e) {

                }
            }
        }
        // Runs even when there is no SDK or service, or when leaving failed, so hangup always
        // returns the module to its pre-callout state.
        dealloc();
    }

    /**
     * Reports DrtcSDK.SDKOnUsing, the same check callout uses to refuse a call; the result does
     * not depend on this module's fields.
     */
    @JsMethod("isSDKOnUsing")
    public void isSDKOnUsing(JSONObject data, JsCallback call_back) {
        if (call_back != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("result", DrtcSDK.SDKOnUsing());
                call_back.invoke(result);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Uses the same guards and reply shape as enableSpeaker, passing the mute flag to muteAudio.
     */
    @JsMethod("mute")
    public void mute(JSONObject data, JsCallback call_back) {
        if (drtc_SDK == null || data == null || !data.has("mute") || getCallingService() == null) {
            return;
        }

        try {
            boolean result = getInCallingService().muteAudio(data.getBoolean("mute"));
            if (call_back != null) {
                JSONObject callback_json = new JSONObject();
                callback_json.put("result", result);
                call_back.invoke(callback_json);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Events that this module does not surface to JS go to CallingEventRelay with this module as
     * source.
     */
    @Override
    public void onCameraNoPermission() {
        CallingEventRelay.onCameraNoPermission(this);
    }

    /**
     * Pushes onMediaConnected with an empty object; the publisher flag and the feed count are not
     * passed on.
     */
    @Override
    public void onConnectEstablish(boolean is_publisher, int connected_feeds) {
        OmegaHelper.reportCallSuccessSip();
        if (web_view != null && web_view.getJavascriptBridge() != null) {
            web_view.getJavascriptBridge().invokeJsMethod("DRTCVOIPJSBridgeModule", "onMediaConnected", new JSONObject());
        }
    }

    /**
     * Tells JS onLocalDisconnected with result "1", then leaves the session. The module is
     * released only if leaveRTCSession returns 0; otherwise its state stays for a later hangup.
     */
    @Override
    public void onDisconnectedByError() {
        OmegaHelper.reportMediaDisconnectSip();
        if (web_view != null && web_view.getJavascriptBridge() != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("result", "1");
                web_view.getJavascriptBridge().invokeJsMethod("DRTCVOIPJSBridgeModule", "onLocalDisconnected", result);
            } catch (JSONException e) {

            }

        }
        if(this.drtc_SDK != null && getCallingService() != null) {
            if(this.getCallingService().leaveRTCSession() == 0) {
                this.dealloc();
            }
        }
        return ;
    }

    /**
     * Forwards the status string as onJoinFailures, then applies the same leave-then-release-on-0
     * rule as onDisconnectedByError.
     */
    @Override
    public void onJoinFailed(String status) {
        if (web_view != null && web_view.getJavascriptBridge() != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("result", status);
                web_view.getJavascriptBridge().invokeJsMethod("DRTCVOIPJSBridgeModule", "onJoinFailures", result);
            } catch (JSONException e) {

            }

        }

        if (this.drtc_SDK != null && getCallingService() != null) {
            if (this.getCallingService().leaveRTCSession() == 0) {
                this.dealloc();
            }
        }

    }

    @Override
    public void onSessionDestroy() {
    }

    @Override
    public void onLocalRenderFirstFrame() {
        CallingEventRelay.onLocalRenderFirstFrame(this);
    }

    /**
     * Ignores status: every quality report is pushed to JS as onNetworkWeak.
     */
    @Override
    public void onNetworkQuality(int status) {
        if (web_view != null && web_view.getJavascriptBridge() != null) {
            web_view.getJavascriptBridge().invokeJsMethod("DRTCVOIPJSBridgeModule", "onNetworkWeak", new JSONObject());
        }
    }

    @Override
    public void onNewRemoteFeed(String stream_info) {
        CallingEventRelay.onNewRemoteFeed(this, stream_info);
    }

    @Override
    public void onNewRemoteFeedWithCount(String stream_info, int feed_count) {
        CallingEventRelay.onNewRemoteFeedWithCount(this, stream_info, feed_count);
    }

    @Override
    public void onReconnected() {
        if (web_view != null && web_view.getJavascriptBridge() != null) {
            JSONObject result = new JSONObject();
            web_view.getJavascriptBridge().invokeJsMethod("DRTCVOIPJSBridgeModule", "onLocalReconnected", result);
        }
    }

    /**
     * The status code goes into onLocalReconnecting, while onLocalReconnected above is sent with
     * an empty object.
     */
    @Override
    public void onReconnecting(int status) {
        if (web_view != null && web_view.getJavascriptBridge() != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("result", status);
                web_view.getJavascriptBridge().invokeJsMethod("DRTCVOIPJSBridgeModule", "onLocalReconnecting", result);
            } catch (JSONException e) {

            }

        }
    }

    @Override
    public void onRemoteFeedLeave(String uid) {
        CallingEventRelay.onRemoteFeedLeave(this, uid);
    }

    /**
     * Any remote leave counts as the remote side hanging up: JS gets onHangupByRemote whatever
     * left_count is, then the call is left and released on a 0 code.
     */
    @Override
    public void onRemoteFeedLeaveWithCount(String uid, int left_count) {
        if (web_view != null && web_view.getJavascriptBridge() != null) {
            web_view.getJavascriptBridge().invokeJsMethod("DRTCVOIPJSBridgeModule", "onHangupByRemote", new JSONObject());
        }

        if(this.drtc_SDK != null && getCallingService() != null) {
            if(getCallingService().leaveRTCSession() == 0) {
                this.dealloc();
            }
        }
        return ;
    }

    @Override
    public void onRemoteRenderFirstFrame() {
        CallingEventRelay.onRemoteRenderFirstFrame(this);
    }

    /**
     * Second half of callout. On success it registers this module for call events and joins with
     * the CallInfo saved by callout, answering the JS callback only when joining returns 0. A
     * non-zero join code is reported as the onJoinFailures event rather than through the callback.
     * A failed init, or a missing calling service, releases the SDK and answers error 4.
     */
    @Override
    public void onSDKInitializeResult(int err_code) {
        try {
            if (err_code == 0) {
                if (getCallingService() != null) {
                    getCallingService().addListener(this);
                    if (getCallingService().joinRTCSession(drtc_sip_model) == 0) { //加入房间成功

                        if (this.call_out_callback != null) {
                            call_out_callback.invoke(getCalloutResult(true, this.sdk_trace_ID, 0));
                        }
                    } else {
                        if (web_view != null && web_view.getJavascriptBridge() != null) {
                            try {
                                JSONObject result = new JSONObject();
                                result.put("result", "unkown");
                                web_view.getJavascriptBridge().invokeJsMethod("DRTCVOIPJSBridgeModule", "onJoinFailures", result);
                            } catch (JSONException e) {

                            }

                        }

                        if(this.drtc_SDK != null && getCallingService() != null) {
                            if(this.getCallingService().leaveRTCSession() == 0) {
                                this.dealloc();
                            }
                        }

                    }
                } else {  //无CallingService
                    OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.SYSTEM_ERR);
                    dealloc();
                    if (this.call_out_callback != null) {
                        call_out_callback.invoke(getCalloutResult(false, this.sdk_trace_ID, 4));
                    }
                }
            } else {
                dealloc();
                if (this.call_out_callback != null) {
                    call_out_callback.invoke(getCalloutResult(false, this.sdk_trace_ID, 4));
                }
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public void onSDKReleased() {
    }

    @Override
    public void onSDKLogMessage(String s) {
    }

    @Override
    public void onSelectAudioDeviceChanged(int device) {
        CallingEventRelay.onSelectAudioDeviceChanged(this, device);
    }

    /**
     * This overload reports onJoinSuccess to JS with result "0" each time a remote feed arrives
     * with a connection id; the two-argument overload only relays.
     */
    @Override
    public void onNewRemoteFeedWithCount(String uid, BigInteger conn_id, int feed_count) {
        if (web_view != null && web_view.getJavascriptBridge() != null) {
            try {
                JSONObject result = new JSONObject();
                result.put("result", "0");
                web_view.getJavascriptBridge().invokeJsMethod("DRTCVOIPJSBridgeModule", "onJoinSuccess", result);
            } catch (JSONException e) {

            }

        }
    }
}
