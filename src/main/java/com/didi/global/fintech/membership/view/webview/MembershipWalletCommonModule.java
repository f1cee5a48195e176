/*
 * Exposes native wallet and account features to web pages running in a hybrid container. Each
 * @JsMethod handler reads its arguments from the page's JSONObject, calls a native service, a
 * router or a UI helper, and then usually answers through the page's JsCallback. Many handlers
 * only record their JS name with traceInvokeEmptyFunction and never answer at all. Account
 * handlers hand off to a JsBridgeHandler that is fetched from ServiceRegistry in the constructor,
 * and they send a failure flag when that handler or mContext is missing. Router and card-password
 * outcomes are turned into a {"result": n} object by build.
 */
package com.didi.global.fintech.membership.view.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;
import com.didi.drouter.router.RouterCallback;
import com.didi.global.fintech.membership.Membership;
import com.didi.global.fintech.membership.ViewModelHolder;
import com.didi.global.fintech.membership.net.CommonParamsBuilder;
import com.didi.global.fintech.membership.utils.AppPackageUtils;
import com.didi.global.fintech.service.web.WebCheckUtil;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didi.payment.ut.PageNameMgr;
import com.didi.payment.wallet_ui.WalletToast;
import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.pay.valmerex.ValmeRexCertifier;
import com.didiglobal.pay.valmerex.ValmeRexConfig;
import com.didiglobal.pay.valmerex.PwdVerifyCallback;
import com.didiglobal.pay.paysecure.base.PwdFailedStatus;
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdNavigator;
import com.didiglobal.pay.paysecure.prepaidcard.ResultCallback2;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import clipdata.ClipDataHelper;
import logging.AppLogger;
import membership2.JsBridgeHandler;
import membership2.MembershipFacade;
import registry.ServiceRegistry;
import router.UrlRouter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MembershipWalletCommonModule extends FusionBridgeModule {

    public final static String EXPORT_WALLET_MODULE = "WalletCommonModule";

    /**
     * Result codes sent to the page in the "result" field through build. Router and card-password
     * outcomes are mapped onto these three values, so 1, 2 and 3 are the only codes a page sees
     * from those handlers.
     */
    private static final int NATIVE_RESULT_OK = 1;
    private static final int NATIVE_RESULT_CANCEL = 2;
    private static final int NATIVE_RESULT_ERROR = 3;
    /**
     * Static, so it holds the callback of the most recent routerToPix or routerToAny call from any
     * instance; each such call replaces the one stored before.
     */
    public static JsCallback refreshCallback;
    /**
     * Looked up once in the constructor and may be null; every delegating handler checks it,
     * together with mContext, before use.
     */
    JsBridgeHandler mmbJsProcessor;
    /**
     * Static and overwritten by each constructor call with the simple class name of the hosting
     * activity, so it reflects the most recently created module, not necessarily this one.
     */
    public static String driverWebName = "";

    public MembershipWalletCommonModule(HybridableContainer hybridableContainer) {
        super(hybridableContainer);
        mmbJsProcessor = ServiceRegistry.getInstance().getService(JsBridgeHandler.class);
        driverWebName = hybridableContainer.getActivity().getClass().getSimpleName();
    }

    /**
     * Wraps one int as {"result": result}. The key is a constant, so the catch exists only because
     * put declares JSONException.
     */
    private JSONObject build(int result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Appends each map entry as a query parameter in the HashMap's iteration order, which is
     * unspecified; Uri.Builder encodes the values. If parsing or building throws, the url comes
     * back unchanged with no parameters at all, not with some of them.
     */
    private String buildParamsUrl(String url, Map<String, String> map) {
        try {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                builder.appendQueryParameter(key, map.get(key));
            }
            url = builder.build().toString();
        } catch (Exception ignore) {
            //加上参数出现异常就不加了
        }
        return url;
    }

    /**
     * 以http开头的链接加上"d"前缀
     */
    private String buildWalletUrl(String url) {
        if (url.startsWith("http")) {
            return "d" + url;
        }
        return url;
    }

    /**
     * Sends {"errCode": errCode}, adding "passwordToken" only when a token is given; a null
     * callback makes this a no-op. checkCipher sends "0" with the token on success, "1" on cancel
     * and "-1" on a risk error.
     */
    private void checkCipherCallback(JsCallback callback, String errCode, String passwordToken) {
        if (callback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("errCode", errCode);
                if (passwordToken != null) {
                    jsonObject.put("passwordToken", passwordToken);
                }

            } catch (JSONException e) {
            }
            callback.onCallback(jsonObject);
        }
    }

    //同意授权
    @JsMethod("agreeAuth")
    public void agreeAuth(JSONObject params, final JsCallback callback) {
        // Only the JS method name is traced; the callback is never invoked, so a page waiting for
        // a reply gets none. The other trace-only handlers below behave the same way.
        traceInvokeEmptyFunction("agreeAuth");
    }

    @JsMethod("anchorHomeCard")
    public void anchorGiftCard(JSONObject params, final JsCallback callback) {
        // The JS name anchorHomeCard is what gets traced, not the Java method name.
        traceInvokeEmptyFunction("anchorHomeCard");
    }

    @JsMethod("bindingCardSuccess")
    public void bindingCardSuccess(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("bindingCardSuccess");
    }

    @JsMethod("biometricEnable")
    public void biometricEnable(JSONObject params, final JsCallback callback) {
        // Hands off to the handler's openHelpCenter, which gets the callback and answers it
        // itself. Without handler or context, it answers at once with toJsonValue("result", false,
        // "2"); the callback is assumed non-null here.
        if (mmbJsProcessor != null && mContext != null) {
            mmbJsProcessor.openHelpCenter(mContext, params, callback);
        } else {
            callback.onCallback(JsBridgeHandler.Companion.toJsonValue("result", false, "2"));
        }
    }

    @JsMethod("onClosePageCallback")
    public void callbackNativeOrDimina(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("onClosePageCallback");
    }

    @JsMethod("cashbackChannel")
    public void cashbackChannel(JSONObject params) {
        // optString yields "" when routerUrl is missing, and that empty string still goes to
        // UrlRouter.build; no callback is taken, so nothing answers the page.
        String targetUrl = params.optString("routerUrl");
        UrlRouter.build(targetUrl).A(mContext);
    }

    //支付
    @JsMethod("checkCipher")
    public void checkCipher(JSONObject params, final JsCallback callback) {

        String scene = params.optString("scene");
        String paySessionId = params.optString("paySessionId");
        String subTitle = params.optString("subtitle");
        String amount = params.optString("amount");
        // Missing keys read as ""; only productId has a default, "0".
        String productId = params.optString("productId", "0");
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("pub_uid", Membership.getConfig().getUid());
        ValmeRexCertifier valmeRexCertifier = ServiceRegistry.getInstance().getService(ValmeRexCertifier.class);
        // The subtitle falls back to the amount when it is empty, e.g. subtitle "" and amount
        // "10.00" gives "10.00".
        String paySubtitle = (TextUtils.isEmpty(subTitle) ? amount : subTitle);
        ValmeRexConfig.INSTANCE.verifyPassword(
                scene,
                paySessionId,
                paySubtitle,
                map,
                new PwdVerifyCallback() {
                    @Override
                    public void onFailure(@NonNull String status, @Nullable String message) {
                        // Only RiskError and Cancel are answered; any other failure status leaves
                        // the callback without a reply.
                        if (status.equals(PwdFailedStatus.RiskError.getStatus())) {
                            checkCipherCallback(callback, "-1", null);
                        } else if (status.equals(PwdFailedStatus.Cancel.getStatus())) {
                            //Cancel时错误码1
                            checkCipherCallback(callback, "1", null);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull String token) {
                        checkCipherCallback(callback, "0", token);
                    }
                },
                valmeRexCertifier);
    }

    @JsMethod("chooseFile")
    public void chooseFile(JSONObject params, final JsCallback callback) {

        traceInvokeEmptyFunction("chooseFile");
    }

    @JsMethod("copyContent")
    public void copyContent(JSONObject params, final JsCallback callback) {
        // A missing "content" copies an empty string.
        String content = params.optString("content");
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(null, content);
        // The clip is configured by ClipDataHelper before it becomes the primary clip, so the
        // settings apply to what is copied.
        new ClipDataHelper().configure(data, true);
        clipboard.setPrimaryClip(data);
        // The reply is always {"result": 1}; the callback must be non-null.
        callback.onCallback(build(1));
    }

    @JsMethod("faceVerify")
    public void faceVerify(JSONObject params, final JsCallback callback) {
        // optInt gives 0 when bizCode is missing.
        int bizCode = params.optInt("bizCode");
        String sessionId = params.optString("sessionId");
        String scene = params.optString("scene");
        String faceSessionId = params.optString("faceSessionId");
        JSONArray signAgreements = params.optJSONArray("signAgreements");
        ArrayList<Integer> params2 = new ArrayList<>();
        if (signAgreements != null && signAgreements.length() > 0) {
            for (int i = 0; i < signAgreements.length(); i++) {
                // Entries that cannot be read as ints become -1, so the list keeps the array's
                // length and order, e.g. [3, "x"] gives [3, -1]. A missing or empty array sends an
                // empty list.
                int innerBiz = signAgreements.optInt(i, -1);
                params2.add(innerBiz);
            }
        }
        UrlRouter.build("wallet://one/face_verify")
                .m("bizCode", bizCode)
                .p("sessionId", sessionId)
                .s("signAgreements", params2)
                .p("faceSessionId", faceSessionId)
                .p("scene", scene)
                .B(mContext, new RouterCallback() {
                    @Override
                    public void onResult(@NonNull Result result) {
                        // The reply copies the route result's "result", "session_id" and "msg"; it
                        // is built even when the callback is null, then dropped.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("result", result.e("result"));
                            jsonObject.put("session_id", result.j("session_id"));
                            jsonObject.put("msg", result.j("msg"));
                        } catch (JSONException e) {
                        }
                        if (callback != null) {
                            callback.onCallback(jsonObject);
                        }
                    }
                });
    }

    @JsMethod("fintechAppealAccount")
    public void fintechAppealAccount(JSONObject params, final JsCallback callback) {
        String countryCallingCode = params.optString("countryCallingCode");
        String phone = params.optString("phone");

        String extraData = params.optString("fintechExtraData");
        //先获取fintechExtraData的手机号或者区号，如果fintechExtraData没有则从第一层获取
        try {
            // fintechExtraData is read as URL-encoded JSON. If decoding or parsing fails,
            // including when the key is missing, since "" is not valid JSON, the top-level values
            // are kept. Example: top-level phone "123" with extra {"phone":"456"} gives "456";
            // empty values inside the extra data never override.
            extraData = URLDecoder.decode(extraData, StandardCharsets.UTF_8.name());
            JSONObject optJsonObj = new JSONObject(extraData);
            String exCountryCallingCode = optJsonObj.optString("countryCallingCode");
            String exPhone = optJsonObj.optString("phone");
            if (!TextUtils.isEmpty(exCountryCallingCode)) {
                countryCallingCode = exCountryCallingCode;
            }
            if (!TextUtils.isEmpty(exPhone)) {
                phone = exPhone;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created here and filled only when appealAccount reports back; both source arguments
        // passed below are "customer_service".
        JSONObject jsonObject = new JSONObject();
        MembershipFacade.INSTANCE.getAccountService().appealAccount(mContext, phone, countryCallingCode, "customer_service", "customer_service", result -> {
            try {
                jsonObject.put("isFinish", result.getResult());
                jsonObject.put("token", result.getGuestToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onCallback(jsonObject);
            }

            return null;
        });
    }

    @JsMethod("fintechChangePassword")
    public void fintechChangePassword(JSONObject params, final JsCallback callback) throws JSONException {
        // Hands off to the handler's openKycCenter; without handler or context it answers
        // {"changePasswordStatus": false} via toJsonFlag.
        if (mmbJsProcessor != null && mContext != null) {
            mmbJsProcessor.openKycCenter(mContext, params, callback);
        } else {
            callback.onCallback(JsBridgeHandler.Companion.toJsonFlag("changePasswordStatus", false));
        }
    }

    @JsMethod("fintechChangePhone")
    public void fintechChangePhone(JSONObject params, final JsCallback callback) {
        // Hands off to openCouponList; the fallback flag key is changePhoneStatus.
        if (mmbJsProcessor != null && mContext != null) {
            mmbJsProcessor.openCouponList(mContext, params, callback);
        } else {
            callback.onCallback(JsBridgeHandler.Companion.toJsonFlag("changePhoneStatus", false));
        }
    }

    @JsMethod("fintechDeleteAccount")
    public void fintechDeleteAccount(JSONObject params, final JsCallback callback) {
        // Hands off to openOrderList; the fallback flag key is deleteStatus.
        if (mmbJsProcessor != null && mContext != null) {
            mmbJsProcessor.openOrderList(mContext, params, callback);
        } else {
            callback.onCallback(JsBridgeHandler.Companion.toJsonFlag("deleteStatus", false));
        }
    }

    @JsMethod("fintechFindAccount")
    public void fintechFindAccount(JSONObject params, final JsCallback callback) throws JSONException {
        // Hands off to openLogin; the fallback flag key is findStatus.
        if (mmbJsProcessor != null && mContext != null) {
            mmbJsProcessor.openLogin(mContext, params, callback);
        } else {
            callback.onCallback(JsBridgeHandler.Companion.toJsonFlag("findStatus", false));
        }
    }

    @JsMethod("fintechLogin")
    public void fintechLogin(JSONObject params, final JsCallback callback) {
        // Hands off to openPayment; the fallback flag key is loginStatus.
        if (mmbJsProcessor != null && mContext != null) {
            mmbJsProcessor.openPayment(mContext, params, callback);
        } else {
            callback.onCallback(JsBridgeHandler.Companion.toJsonFlag("loginStatus", false));
        }
    }

    @JsMethod("fintechLogout")
    public void fintechLogout(JSONObject params, final JsCallback callback) {
        // Unlike the handlers above there is no fallback, so without handler or context the
        // callback is never answered.
        if (mmbJsProcessor != null && mContext != null) {
            mmbJsProcessor.openAccountCenter(mContext, params, callback);
        }
    }

    @JsMethod("getBindingCardParams")
    public void getBindingCardParams(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("getBindingCardParams");
    }

    @JsMethod("getCommonParams")
    public void getCommonParams(JSONObject params, final JsCallback callback) {
        JSONObject jsonObject = new JSONObject();
        String urlPage = WebCheckUtil.INSTANCE.getPageUrl(mFusionWebView);
        // Only pages whose URL passes isFintechWhiteUrl receive parameters; any other page gets an
        // empty JSON object.
        if (!WebCheckUtil.INSTANCE.isFintechWhiteUrl(urlPage)) {
            if (callback != null) {
                callback.onCallback(jsonObject);
            }
            return;
        }

        Map<String, Object> map = CommonParamsBuilder.INSTANCE.buildCommonParams(mContext);
        // Values from the builder win for these three keys; the config and token values only fill
        // keys that are missing.
        if (!map.containsKey("terminal_id")) {
            map.put("terminal_id", Membership.getConfig().getTerminalId());
        }
        if (!map.containsKey("fintech_token")) {
            map.put("fintech_token", Membership.INSTANCE.getLastTokenValue());
        }
        if (!map.containsKey("suuid")) {
            map.put("suuid", Membership.getConfig().getSUUID());
        }

        // These four entries always overwrite whatever the builder put under the same keys.
        map.put("originId", Membership.getConfig().getOriginId());
        map.put("deviceId", Membership.getConfig().getDeviceId());
        //获取ddfp
        map.put("ddfp", ViewModelHolder.INSTANCE.getBiometricVM().getToken());
        map.put("packageName", mContext.getPackageName());

        // A failing put skips only that entry; the rest are still copied.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //如果没有oid，则加上
        if (!jsonObject.has("oid")) {
            try {
                jsonObject.put("oid", Omega.getOmegaIdSafety());
            } catch (JSONException e) {
            }
        }
        if (callback != null) {
            callback.onCallback(jsonObject);
        }
    }

    @JsMethod("getEncryptedCardNo")
    public void getEncryptedCardNo(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("getEncryptedCardNo");
    }

    @JsMethod("getFinExt")
    public void getFinExt(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("getFinExt");

    }

    @JsMethod("goKycCenter")
    public void getKycCenter(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("goKycCenter");
    }

    @JsMethod("getNativeCurPage")
    public void getNativeCurPage(JSONObject params, final JsCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Reports the page name held by PageNameMgr under curPageName.
            jsonObject.put("curPageName", PageNameMgr.getPubPage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onCallback(jsonObject);
        }
    }

    @JsMethod("getWalletLocalValue")
    public void getWalletLocalValue(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("getWalletLocalValue");
    }

    @Deprecated
    @JsMethod("goJumioCreate")
    public void goJumioCreate(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("goJumioCreate");
    }

    @JsMethod("routerToPix")
    public void jumpPixIndex(JSONObject params, JsCallback callback) {
        // A null params or a page that is not whitelisted is ignored without any reply.
        if (params == null) {
            return;
        }
        String urlPage = WebCheckUtil.INSTANCE.getPageUrl(mFusionWebView);
        if (!WebCheckUtil.INSTANCE.isFintechWhiteUrl(urlPage)) {
            return;
        }
        // Stored before routing, replacing any earlier stored callback, even when routerUrl turns
        // out to be empty and nothing is routed.
        refreshCallback = callback;
        String targetUrl = params.optString("routerUrl");
        if (!TextUtils.isEmpty(targetUrl)) {
            UrlRouter.build(targetUrl).A(mContext);
        }
    }

    @JsMethod("longScreenShot")
    public void longScreenshot(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("longScreenShot");
    }

    @JsMethod("navigationLeft")
    public void navigationLeft(JSONObject params, final JsCallback callback) {
        if (params == null) {
            return;
        }
        // optBoolean gives false when "hidden" is missing, and that false is still sent to the UI
        // handler.
        boolean hidden = params.optBoolean("hidden");
        mHybridContainer.getUpdateUIHandler().updateUI("hidden_back", hidden);
    }

    @JsMethod("setRightNavBtn")
    public void navigationRight(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("setRightNavBtn");
    }

    @JsMethod("openDimina")
    public void openDimina(JSONObject params, final JsCallback callback) {
        // No null or empty check: a missing routerUrl is still routed as an empty string.
        String targetUrl = params.optString("routerUrl");

        UrlRouter.build(targetUrl).A(mContext);
    }

    //支付
    @JsMethod("passwordVerify")
    public void passwordVerify(JSONObject params, final JsCallback callback) {
        String pwdType = params.optString("pwdType");
        String cardId = params.optString("cardId");
        String scene = params.optString("scene");
        String sessionId = params.optString("sessionId");
        String paySessionId = params.optString("paySessionId");
        // Each entry becomes a query parameter on the route through buildParamsUrl; verify_pwd is
        // always "1", and missing fields are sent as empty strings.
        Map<String, String> map = new HashMap<>();
        map.put("card_id", cardId);
        map.put("pwd_type", pwdType);
        map.put("scene", scene);
        map.put("session_id", sessionId);
        map.put("verify_pwd", "1");
        map.put("pay_session_id", paySessionId);

        String targetUrl = buildParamsUrl("taxis99OneTravel://one/prepayCard_banner", map);
        UrlRouter.build(targetUrl).B(mContext, new RouterCallback() {
            @Override
            public void onResult(@NonNull Result result) {
                int re = result.e("result");
                // Only a route result of 1 is reported as OK; every other value, errors included,
                // becomes CANCEL (2), so this handler never sends ERROR.
                int result2 = (re == 1 ? NATIVE_RESULT_OK : NATIVE_RESULT_CANCEL);
                callback.onCallback(build(result2));
            }
        });
    }

    @JsMethod("pickImage")
    public void pickImage(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("pickImage");
    }

    @JsMethod("pickImageWithAuthAlert")
    public void pickImageWithAuthAlert(JSONObject params, final JsCallback callback) {
        // Logs the raw params, then forwards to pickImage, which only traces, so the callback is
        // not answered.
        AppLogger.logger.debug("jin_agree", "pickImageWithAuthAlert" + params.toString());
        pickImage(params, callback);
    }

    @JsMethod("popToWalletHome")
    public void popToWalletHome(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("popToWalletHome");
    }

    @JsMethod("prepayCardActive")
    public void prepayCardActive(final JSONObject params, final JsCallback callback) {
        int activeProgress = params.optInt("activatedProgress");
        final String cardId = params.optString("cardId");
        final String sessionId = params.optString("sessionId");
        final String scene = params.optString("scene");
        int skipType = 1;
        // activatedProgress 0 maps to skipType 1 and 1 maps to 5; any other value, e.g. 2, answers
        // ERROR at once and starts no activity.
        if (activeProgress == 0) {
            skipType = 1;
        } else if (activeProgress == 1) {
            skipType = 5;
        } else {
            callback.onCallback(build(NATIVE_RESULT_ERROR));
            return;
        }
        // A final copy is needed so the anonymous callback can reuse the chosen skipType.
        final int finalProgress = skipType;
        ResultCallback2 resultCallback2 = new ResultCallback2() {
            @Override
            public void onResult(int code) {
                // Code 1 is sent on as 1 (the OK value), 0 becomes CANCEL, and any code other than
                // 3 becomes ERROR. Code 3 restarts the card-password activity with the same
                // arguments and this same callback, so it repeats until another code arrives.
                if (code == 1) {
                    callback.onCallback(build(code));
                } else if (code == 0) {
                    callback.onCallback(build(NATIVE_RESULT_CANCEL));
                } else if (code == 3) {
                    CardPwdNavigator.INSTANCE.startCardPwdActivity(mContext, cardId, sessionId, scene, finalProgress, this);
                } else {
                    callback.onCallback(build(NATIVE_RESULT_ERROR));
                }
            }
        };
        // The first launch uses skipType; relaunches from the callback use the same value through
        // finalProgress.
        CardPwdNavigator.INSTANCE.startCardPwdActivity(mContext, cardId, sessionId, scene, skipType, resultCallback2);
    }

    @JsMethod("prepayCardSetting")
    public void prepayCardSetting(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("prepayCardSetting");
    }

    @JsMethod("riskControl")
    public void riskControl(JSONObject params, final JsCallback callback) {
        String verifyType = params.optString("verifyType");
        String faceBizCode = params.optString("faceBizCode");
        String faceSessionId = params.optString("faceSessionId");
        String sessionId = params.optString("sessionId");
        String scene = params.optString("scene");

        // The five fields are attached to the risk-control route as they are, empty strings
        // included.
        Request request = UrlRouter.build("99pay://one/risk_control");
        request.p("type", verifyType);
        request.p("biz_code", faceBizCode);
        request.p("face_session_id", faceSessionId);
        request.p("session_id", sessionId);
        request.p("scene", scene);
        RouterCallback routeCallback = new RouterCallback() {
            @Override
            public void onResult(@NonNull Result result) {
                // 1 maps to OK, 0 to CANCEL and 3 to ERROR; any other code produces no reply.
                int re = result.e("result");
                if (re == 1) {
                    callback.onCallback(build(NATIVE_RESULT_OK));
                } else if (re == 0) {
                    callback.onCallback(build(NATIVE_RESULT_CANCEL));
                } else if (re == 3) {
                    callback.onCallback(build(NATIVE_RESULT_ERROR));
                }
            }
        };
        request.B(mContext, routeCallback);
    }

    @JsMethod("routerToAny")
    public void routeToAny(JSONObject params, JsCallback callback) {
        if (params == null) {
            return;
        }
        // The same null and whitelist checks as routerToPix; a rejected call gets no reply and
        // does not replace refreshCallback.
        String urlPage = WebCheckUtil.INSTANCE.getPageUrl(mFusionWebView);
        if (!WebCheckUtil.INSTANCE.isFintechWhiteUrl(urlPage)) {
            return;
        }
        refreshCallback = callback;
        String targetUrl = params.optString("routerUrl");
        //路由之前关闭页面
        boolean isClean = params.optBoolean("isClean");
        // The broadcast is sent before routing and even when routerUrl is empty.
        if (isClean) {
            Intent intent = new Intent();
            intent.setAction("action_intent_broadcast_close");
            mContext.sendBroadcast(intent);
        }

        if (!TextUtils.isEmpty(targetUrl)) {
            // In the customer app, http and https links open in the web container from the
            // config's listener. Everything else goes through buildWalletUrl, so http links gain
            // the "d" prefix and other schemes are routed unchanged.
            if (AppPackageUtils.isCustomerApp() && targetUrl.startsWith("http")) {
                Membership.getConfig().getWebViewListener().startWebContainer(mContext, targetUrl, null);
            } else {
                UrlRouter.build(buildWalletUrl(targetUrl)).A(mContext);
            }
        }
    }

    @JsMethod("setWalletLocalValue")
    public void setWalletLocalValue(JSONObject params, final JsCallback callback) {
        traceInvokeEmptyFunction("setWalletLocalValue");
    }

    @JsMethod("setWebCurPage")
    public void setWebCurPage(JSONObject params, final JsCallback callback) {
        String pageName = params.optString("curPageName", "");
        // A missing or empty name is ignored; no reply is sent in any case.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        AppLogger.logger.info("ddf-ut", "setWebCurPage " + pageName);
        PageNameMgr.updateCurPageName(pageName);
    }

    @JsMethod("showToast")
    public void showToast(JSONObject params, final JsCallback callback) {
        final String text = params.optString("toastText");
        boolean isSuccess = params.optBoolean("isSuccess");
        // The success toast is shown on the calling thread, while the failure toast is posted to
        // the UI thread; neither path answers the callback.
        if (isSuccess) {
            WalletToast.toastSuccess(mContext, text);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WalletToast.toastFail(mContext, text);
                }
            });
        }
    }

}
