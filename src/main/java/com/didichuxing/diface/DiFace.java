/*
 * Entry point of the face-recognition SDK. startFaceRecognition runs the global face check for a
 * session: a OneSdk run of GlobalFaceGuideFlow (pre-guide, guide, liveness capture, compare; on a
 * failure its failure page and the appeal pages) on its own page, whose result goes to the
 * callback once, with the caller's session id. The run needs the SDK's context (OneSdk's from
 * start-up, else the one given to initialize); without it the answer is code 100, the SDK's
 * "initialisation failed".
 * Result codes: 0 passed; 102 the user left; 110 the camera permission was refused; 112 no
 * network; 114 an appeal is under review; the
 * face service's own codes (100000 and up) as it gave them; any other failure of the run 119.
 */
package com.didichuxing.diface;

import android.content.Context;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.difaceglobal.bioassay.GlobalFaceGuideFlow;
import com.didichuxing.dfbasesdk.utils.DensityUtils;

import java.util.Locale;

public final class DiFace {
    /** Result code when the SDK could not start its recognition engine. */
    public static final int CODE_INIT_FAILED = 100;
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_USER_CANCEL = 102;
    public static final int CODE_PERMISSION_DENIED = 110;
    public static final int CODE_NO_NETWORK = 112;
    public static final int CODE_APPEAL_UNDERWAY = 114;
    /** Any other failure of the run (its own code is in the message). */
    public static final int CODE_FAILED = 119;

    private static DiFaceConfig config;

    private DiFace() {
    }

    public interface IDiFaceCallback {
        void onResult(DiFaceResult result);
    }

    public static synchronized void initialize(DiFaceConfig configuration) {
        config = configuration;
        if (configuration != null) {
            DensityUtils.init(configuration.getContext());
        }
    }

    public static synchronized boolean isInitialized() {
        return config != null && config.getContext() != null;
    }

    public static void startFaceRecognition(DiFaceParam param, IDiFaceCallback callback) {
        if (callback == null) {
            return;
        }
        String sessionId = param == null || param.getSessionId() == null ? "" : param.getSessionId();
        AccountUtils.getInstance().setSessionId(sessionId);
        Context context = OneSdkManager.getContext() != null ? OneSdkManager.getContext()
                : isInitialized() ? config.getContext() : null;
        if (context == null || param == null) {
            callback.onResult(new DiFaceResult(sessionId, CODE_INIT_FAILED));
            return;
        }
        if (OneSdkManager.getContext() == null) {
            OneSdkManager.init(context);
        }
        DensityUtils.init(context);
        OneSdkParam sdkParam = new OneSdkParam();
        sdkParam.bizType = BIZ_TYPE.TYPE_GLOBAL_FACE;
        sdkParam.bizCode = param.getBizCode();
        sdkParam.oneId = sessionId;
        sdkParam.token = param.getToken();
        sdkParam.locale = Locale.getDefault().toLanguageTag();
        sdkParam.language = sdkParam.locale;
        OneSdkManager.setSdkParam(sdkParam);
        OneSdkManager.setResultCallback(result -> callback.onResult(toFaceResult(sessionId, result)));
        BusinessActivity.start(context, new GlobalFaceGuideFlow(sdkParam));
    }

    /** The OneSdk run's result as the face SDK's result codes. */
    static DiFaceResult toFaceResult(String sessionId, CollectResult result) {
        int code = result.code;
        String msg = result.message;
        if (code == ErrorCode.SUCCESS.code || code == ErrorCode.SUCCESS_PENDING.code) {
            code = CODE_SUCCESS;
        } else if (code == ErrorCode.USER_CANCEL.code) {
            code = CODE_USER_CANCEL;
        } else if (code == ErrorCode.PERMISSION_DENIED.code) {
            code = CODE_PERMISSION_DENIED;
        } else if (code == ErrorCode.NETWORK_ERROR.code) {
            code = CODE_NO_NETWORK;
        } else if (code == ErrorCode.APPEAL_UNDERWAY_EXIT.code) {
            code = CODE_APPEAL_UNDERWAY;
        } else if (code < 100000) {
            msg = code + ": " + msg;
            code = CODE_FAILED;
        }
        return new DiFaceResult(sessionId, code, msg);
    }
}
