/*
 * Collects analytics events for the 3DS verification flow and reports them either through
 * FinOmegaSDKImpl.trackEvent or through a registered I3DSOmegaListener. Callers first store order
 * context in the static fields with update(). Every map-based event then passes through
 * trackEvent, which stamps those stored values and fixed business tags onto the attributes. The
 * error reporters (trackSdkErr, trackApiErr, trackApiErrRabbit) take a separate path: they build a
 * string map and hand it to the listener, skipping the global attributes entirely.
 */
package global.didi.pay.threeds.ut;

import android.text.TextUtils;

import com.didi.payment.base.tracker.FinOmegaSDK;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import global.didi.pay.threeds.method.base.I3DSOmegaListener;
import global.didi.pay.threeds.utils.ThreeDSLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ThreeDSUT {
    /** 信息类型服务端 **/
    public static final String C_ERR_SCENE_NET = "3ds_net";
    /** 信息类型cybs **/
    public static final String C_ERR_SCENE_CYBS = "3ds_cybs";
    /** 信息类型mastercard **/
    public static final String C_ERR_SCENE_MASTER_CARD = "3ds_mastercard";
    /** 信息类型adyen **/
    public static final String C_ERR_SCENE_ADYEN = "3ds_adyen";
    /**信息类型cybs拆分sdk相关 **/
    public static final String C_ERR_SCENE_CYBS_FLAVOR = "3ds_monitor_flavor";

    /**
     * Receives the error reports. While it is null, trackSdkErr, trackApiErr and trackApiErrRabbit
     * return without doing anything.
     */
    private static I3DSOmegaListener sOmegaListener = null;
    // omega埋点
    public static String mUid = "";
    public static String mScene = "";
    public static String mOrderId = "";
    public static String mOutTradeId = "";
    public static String mSessionId = "";

    public static final String EVENT_ID_3DS_VERIFY_ST = "ibt_3ds_verify_st"; //开始三验流程
    public static final String EVENT_ID_3DS_VERIFY_RESULT_ST = "ibt_3ds_verify_result_ex"; //三验返回结果
    public static final String EVENT_ID_3DS_VERIFY_SERVER_ST = "ibt_3ds_verify_result_server_st"; //服务端验证api

    public static final String DIDI_PAY_SUC = "success"; // 支付成功
    public static final String DIDI_PAY_PENDING = "pending"; //支付中
    public static final String DIDI_PAY_CANCEL = "cancel"; //支付取消
    public static final String DIDI_PAY_FAIL = "fail"; //支付失败

    /**
     * Passing null turns the three error reporters back into no-ops.
     */
    public static void setOmegaListener(I3DSOmegaListener listener) {
        sOmegaListener = listener;
    }

    /**
     * Runs after the caller has filled the map, so these keys overwrite any caller value under the
     * same name, such as a caller-supplied "scene".
     */
    private static void addGlobalAttrs(Map<String, Object> params) {
        params.put("uid", mUid);
        params.put("scene", mScene);
        params.put("pub_biz_line", "fin");
        params.put("pub_subbiz", "payment");
        params.put("order_id", mOrderId);
        params.put("out_trade_id", mOutTradeId);
    }

    private static void trackEvent(String eventId) {
        trackEvent(eventId, new HashMap<String, Object>());
    }

    /**
     * Adds the global attributes to the caller's own map rather than a copy, so after this call
     * the map also holds uid, scene and the order ids. A null map is replaced by an empty one, so
     * only the global attributes are sent.
     */
    public static void trackEvent(String eventId, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        addGlobalAttrs(params);
        FinOmegaSDK.trackEvent(eventId, params);
    }

    // 更新跟订单相关的数据
    public static void update(String uid, String scene, String orderId, String outTradeId, String sessionId) {
        // uid and scene are stored exactly as given, so a null here reaches every later event as
        // null. The three ids below are normalised: null or empty becomes "".
        ThreeDSUT.mUid = uid;
        ThreeDSUT.mScene = scene;
        if (TextUtils.isEmpty(orderId)) {
            ThreeDSUT.mOrderId = "";
        } else {
            ThreeDSUT.mOrderId = orderId;
        }
        if (TextUtils.isEmpty(outTradeId)) {
            ThreeDSUT.mOutTradeId = "";
        } else {
            ThreeDSUT.mOutTradeId = outTradeId;
        }
        if (TextUtils.isEmpty(sessionId)) {
            ThreeDSUT.mSessionId = "";
        } else {
            ThreeDSUT.mSessionId = sessionId;
        }
    }

    // 三验监控埋点 Adyen 客户端返回三验结果
    public static void trackAdyenVerifySdkEx(String result, int isCancel, String errno, String errnoJson, String auth) {
        // mSessionId comes from the last update() call. It is "" if update() was never called or
        // was given an empty session id.
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("didipay_result", result);
        attrs.put("auth", auth);
        attrs.put("errno", errno);
        attrs.put("errno_json", errnoJson);
        attrs.put("pub_biz",  "fintech");
        attrs.put("is_cancel", isCancel);
        attrs.put("session_id",  mSessionId);

        //采集数据上报Omega
        trackEvent(EVENT_ID_3DS_VERIFY_RESULT_ST,attrs);
    }

    // 三验监控埋点 Adyen 服务端返回三验结果
    public static void trackAdyenVerifyApiEx(String result, String  msg, int pay_st) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("didipay_result", result);
        // The result field carries the pay_st integer, while didipay_result carries the string
        // result.
        attrs.put("result", pay_st);
        attrs.put("pub_biz", "fintech");
        // Under this event, msg is stored as the session id, and a null msg is sent as "".
        if (msg == null) {
            attrs.put("session_id", "");
        } else {
            attrs.put("session_id", msg);
        }

        //采集数据上报Omega
        trackEvent(EVENT_ID_3DS_VERIFY_SERVER_ST,attrs);
    }
    // 记录3ds loading sw 事件
    public static void trackLoadingStart() {
        trackEvent("fin_3ds_loading_sw");
    }
    // 记录3ds loading sw 时长的事件
    public static void trackLoadingEnd(long cost) {
        Map<String, Object> attrs = new HashMap<>();
        // The value is passed through unchanged; the caller decides its unit.
        attrs.put("times", cost);
        trackEvent("fin_3ds_loading_time_sw", attrs);
    }
    // 三验监控埋点 MasterCard 鉴权接口
    public static void trackMasterCardAuthCodeApiRet(String sessionId,String result,String service_code, String sdkErrorCode) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("session_id", sessionId);
        attrs.put("result", result);
        attrs.put("service_code", service_code);
        // A null code becomes the literal text "null", while an empty string is sent as empty, so
        // the two cases stay distinct in the data.
        attrs.put("status", sdkErrorCode == null ? "null" : sdkErrorCode);
        //采集数据上报Omega
        trackEvent("fin_3ds_sdk_auth_bt",attrs);
    }

    // 三验监控埋点 MasterCard 初始化SDK结果
    public static void trackMasterCardInitSdkRet(String sessionId,String result,String service_code,String sdkErrorCode, String sdkErrorType) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("session_id", sessionId);
        attrs.put("result", result);
        attrs.put("service_code", service_code);
        // The error keys are left out entirely when the code or type is null or empty, rather than
        // being sent blank.
        if (!TextUtils.isEmpty(sdkErrorCode)) {
            attrs.put("sdk_error_code", sdkErrorCode);
        }
        if (!TextUtils.isEmpty(sdkErrorType)) {
            attrs.put("sdk_error_type", sdkErrorType);
        }
        //采集数据上报Omega
        trackEvent("fin_3ds_sdk_pull_result_bt",attrs);
    }

     /**
      * Every argument is put into the map as given, including nulls, with no filtering.
      */
     public static void trackMasterCardWarningRet(String sessionId,String result,String service_code,String errorCode) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("session_id", sessionId);
        attrs.put("result", result);
        attrs.put("service_code", service_code);
        attrs.put("error_code", errorCode);
        //采集数据上报Omega
        trackEvent("fin_3ds_sdk_security_warn_bt",attrs);
    }
    /**
     * Passes empty strings for the error code and message, so the full overload omits both keys
     * and a success report carries only session_id, result and service_code.
     */
    public static void trackMasterCardSdkChallengeRet(String sessionId,String result,String service_code) {
        trackMasterCardSdkChallengeRet(sessionId, result, service_code, "", "");
    }

    public static void trackMasterCardSdkChallengeRet(String sessionId, String result, String service_code, String sdkErrorCode, String sdkErrorMsg) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("session_id", sessionId);
        attrs.put("result", result);
        attrs.put("service_code", service_code);
        if (!TextUtils.isEmpty(sdkErrorCode)) {
            attrs.put("sdk_error_code", sdkErrorCode);
        }
        if (!TextUtils.isEmpty(sdkErrorMsg)) {
            attrs.put("sdk_error_msg", sdkErrorMsg);
        }
        //采集数据上报Omega
        trackEvent("fin_3ds_sdk_challenge_execution_bt",attrs);
    }

    public static void trackMasterCardSdkCreateTransactionRet(String sessionId,String result,String service_code) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("session_id", sessionId);
        attrs.put("result", result);
        attrs.put("service_code", service_code);
        //采集数据上报Omega
        trackEvent("fin_3ds_sdk_create_transaction_bt",attrs);

    }

    public static void trackMasterCardVerifyApiRet(String sessionId, String result, String service_code, String sdkErrorCode) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("session_id", sessionId);
        attrs.put("result", result);
        attrs.put("service_code", service_code);
        // Same null handling as the auth-code report: a null code is sent as the text "null".
        attrs.put("status", sdkErrorCode == null ? "null" : sdkErrorCode);
        //采集数据上报Omega
        trackEvent("fin_3ds_sdk_challenge_results_bt", attrs);
    }


    public static void trackMasterCardInitApiRet(String sessionId, String result, String service_code) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("session_id", sessionId);
        attrs.put("result", result);
        attrs.put("service_code", service_code);
        //采集数据上报Omega
        trackEvent("fin_3ds_sdk_supported_versions_bt", attrs);
    }

    // Adyen 三验介入阶段　记录3ds sdk 三验类型
    public static void trackAdyenVerifySt(String sdkType) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", sdkType);
        attrs.put("pub_biz", "fintech");
        // Uses the stored session id from update() rather than taking one as a parameter.
        attrs.put("session_id", mSessionId);
        //采集数据上报Omega
        trackEvent(EVENT_ID_3DS_VERIFY_ST,attrs);
    }

    // 三验监控异常埋点，记录sdk错误
    public static void trackSdkErr(String[] errors, String service_code) {
        // Unlike the map-based events, this returns silently when no listener is set; nothing goes
        // to FinOmegaSDKImpl.
        if (sOmegaListener == null) {
            return;
        }
        Map<String,String> errInfo = new HashMap<>();
        // Only the first two array slots are read, and extra elements are ignored. For example,
        // {"1001", "timeout", "x"} yields errNo=1001 and errMsg=timeout; a one-element array
        // yields errNo only.
        if(errors != null && errors.length > 0)  {
            errInfo.put("errNo",errors[0]);
        }
        if(errors != null && errors.length > 1) {
            errInfo.put("errMsg",errors[1]);
        }
        if (!TextUtils.isEmpty(service_code)) {
            errInfo.put("formSdk", service_code);
        }
        // rpcCall 和 resp 不上传
        sOmegaListener.onOmega(null, null, errInfo);
    }
    public static void trackExceptionEvent(String scene, String msg){
        HashMap<String, Object> attr = new HashMap<>();
        // The key is written as "scence", so the event carries this value and the global "scene"
        // attribute as two separate keys.
        attr.put("scence",scene);
        attr.put("msg",msg);
        trackEvent("tech_cashier_common_exception",attr);
    }

    // 三验监控埋点，记录接口错误
    public static void trackApiErr(RpcCall rpcCall,RpcResponse resp,String[] errors) {
        // Same two-slot reading of errors as trackSdkErr. The call and response objects are
        // forwarded to the listener as received.
        if (sOmegaListener == null) {
            return;
        }
        Map<String,String> errInfo = new HashMap<>();
        if(errors != null && errors.length > 0)  {
            errInfo.put("errNo",errors[0]);
        }
        if(errors != null && errors.length > 1) {
            errInfo.put("errMsg",errors[1]);
        }
        sOmegaListener.onOmega(rpcCall,resp,errInfo);
    }

    /**
     * Same error mapping as trackApiErr, but routed to the listener's onOmegaRabbit with the OkHttp
     * request and response.
     */
    public static void trackApiErrRabbit(Request rabbitInfo, Response request, String[] errors) {
        if (sOmegaListener == null) {
            return;
        }
        Map<String,String> errInfo = new HashMap<>();
        if(errors != null && errors.length > 0)  {
            errInfo.put("errNo",errors[0]);
        }
        if(errors != null && errors.length > 1) {
            errInfo.put("errMsg",errors[1]);
        }
        sOmegaListener.onOmegaRabbit(rabbitInfo,request,errInfo);
    }

    /**
     * session_id is added only when non-empty; the other three values are always put, even when
     * null.
     */
    public static void track3dsSdkErrorSt(String service_code,String session_id,String provider,String version){
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("service_code", service_code);
        attrs.put("provider_type", provider);
        attrs.put("version",version);
        if(!TextUtils.isEmpty(session_id))
            attrs.put("session_id",session_id);
        //采集数据上报Omega
        trackEvent("fin_3ds_sdk_error_bt",attrs);
        // Logged after trackEvent, which has already added the global attributes to attrs, so the
        // log line shows the full payload that was sent.
        ThreeDSLog.d("omega", "eventId=fin_3ds_sdk_error_bt;attrs=" + attrs);

    }
}
