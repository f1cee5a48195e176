/*
 * The voice-call SDK of one app id, one for the process. initializeSDK takes the call a page asks
 * for (its VoipModel), keeps the app and call ids in the SDK settings and answers the start-up
 * listener on the main thread (0, or 1 when the call id is not a number); getCallingService gives
 * the SIP voice session that joins and leaves the call, getInCallingService its microphone and
 * speaker controls. initSession points the settings at the signalling server (the drtc.server
 * setting, default wss://rtc-api.example) and the relay server (drtc.relay, drtc.relay.user,
 * drtc.relay.password; none by default). The service state is SDK-wide: a call that becomes
 * inCall starts the call audio (the session stops it when it leaves).
 */
package com.didichuxing.mlcp.drtc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.didichuxing.mlcp.drtc.consts.SDKConsts;
import com.didichuxing.mlcp.drtc.enums.DRTCSDKBizCatagory;
import com.didichuxing.mlcp.drtc.enums.DRTCSvcState;
import com.didichuxing.mlcp.drtc.interfaces.CallingService;
import com.didichuxing.mlcp.drtc.interfaces.DrtcSDKInitializeListener;
import com.didichuxing.mlcp.drtc.interfaces.InCallingService;
import com.didichuxing.mlcp.drtc.utils.DRTCAudioManager;
import com.didichuxing.mlcp.drtc.utils.OmegaHelper;

import java.util.UUID;

import callsession.VoipModel;
import session.SvrUrlBuilder;

public class DrtcSDK {
    private static final String TAG = "DrtcSDK";
    private static DrtcSDK instance;
    private static volatile DRTCSvcState svcStatus = DRTCSvcState.idle;
    private static volatile DRTCSDKBizCatagory bizCategory = DRTCSDKBizCatagory.None;

    private final String appId;
    private Context context;
    private VoipModel voipModel;
    private DrtcSDKInitializeListener initListener;
    private CallSession callingService;
    DRTCAudioManager audioManager;
    /** The publisher's handle of the running call; set when the plugin attaches. */
    volatile DrtcPluginHandle pluginHandle;

    private DrtcSDK(String appId) {
        this.appId = appId;
    }

    /** The SDK of this app id; another app id replaces the SDK that no call uses. */
    public static synchronized DrtcSDK getInstance(String appId) {
        if (instance == null || (!instance.appId.equals(appId) && !SDKOnUsing())) {
            instance = new DrtcSDK(appId);
        }
        return instance;
    }

    /** True while a call is being joined or runs. */
    public static boolean SDKOnUsing() {
        return svcStatus != DRTCSvcState.idle;
    }

    public static DRTCSvcState getSDKSvcStatus() {
        return svcStatus;
    }

    public static void setSDKSvcStatus(DRTCSvcState state) {
        DRTCSvcState before = svcStatus;
        svcStatus = state;
        DrtcSDK sdk = instance;
        if (sdk != null && sdk.audioManager != null && before != state && state == DRTCSvcState.inCall) {
            sdk.audioManager.start();
        }
    }

    public static DRTCSDKBizCatagory getSDKBizCategory() {
        return bizCategory;
    }

    public static void setSDKBizCategory(DRTCSDKBizCatagory category) {
        bizCategory = category;
    }

    /**
     * Keeps the call's settings and answers listener on the main thread; returns the trace id of
     * this start. A null context throws NullPointerException.
     */
    public String initializeSDK(Context ctx, DrtcSDKInitializeListener listener, VoipModel model) {
        this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        this.initListener = listener;
        this.voipModel = model;
        if (audioManager == null) {
            audioManager = new DRTCAudioManager(context);
        }
        SDKConsts.SDK_Config().appId = appId;
        SDKConsts.SDK_Config().callId = model.getCallId();
        OmegaHelper.setAppId(appId);
        String traceId = UUID.randomUUID().toString();
        final int result = isNumber(model.getCallId()) ? 0 : 1;
        log("Initialize SDK, trace " + traceId + ", result " + result);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSDKInitializeResult(result);
            }
        });
        return traceId;
    }

    private static boolean isNumber(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public synchronized CallingService getCallingService() {
        if (callingService == null) {
            callingService = new CallSession(this);
        }
        return callingService;
    }

    public InCallingService getInCallingService() {
        return new InCallingService() {
            @Override
            public boolean muteAudio(boolean mute) {
                DrtcPluginHandle handle = pluginHandle;
                if (svcStatus != DRTCSvcState.inCall || handle == null) {
                    return false;
                }
                handle.setAudioEnabled(!mute);
                return audioManager == null || audioManager.setMicrophoneMute(mute);
            }

            @Override
            public boolean enableSpeaker(boolean speaker) {
                return svcStatus == DRTCSvcState.inCall && audioManager != null
                        && audioManager.setSpeakerphoneOn(speaker);
            }
        };
    }

    /** Leaves a running call and lets the next getInstance make a new SDK. */
    public void releaseSDK() {
        CallSession service = callingService;
        if (service != null && SDKOnUsing()) {
            service.leaveRTCSession();
        }
        synchronized (DrtcSDK.class) {
            if (instance == this) {
                instance = null;
            }
        }
        if (initListener != null) {
            initListener.onSDKReleased();
        }
    }

    /** Called when a call's resources are released: the call's handle and kind go. */
    void release() {
        pluginHandle = null;
        bizCategory = DRTCSDKBizCatagory.None;
    }

    /** Points the settings at the signalling and relay servers for this call. */
    boolean initSession(long callId) {
        String domain = System.getProperty("drtc.server", "wss://rtc-api.example");
        if (domain.isEmpty() || callId <= 0) {
            return false;
        }
        String token = voipModel != null ? voipModel.getToken() : null;
        SvrUrlBuilder builder = new SvrUrlBuilder(domain, token, String.valueOf(callId));
        builder.setCountry(voipModel != null ? voipModel.getCountry() : null);
        SDKConsts.SDK_Config().serverAddress = builder.getFullSvrString(appId);
        SDKConsts.SDK_Config().relayServer = System.getProperty("drtc.relay");
        SDKConsts.SDK_Config().relayUsername = System.getProperty("drtc.relay.user");
        SDKConsts.SDK_Config().relayPassword = System.getProperty("drtc.relay.password");
        return true;
    }

    Context getContext() {
        return context;
    }

    String getSessionInfo() {
        return "app " + appId + ", call " + SDKConsts.SDK_Config().callId;
    }

    void log(String msg) {
        Log.i(TAG, msg);
        if (initListener != null) {
            initListener.onSDKLogMessage(msg);
        }
    }
}
