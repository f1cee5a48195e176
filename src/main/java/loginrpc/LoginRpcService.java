/*
 * The login SDK's requests to the login server. getInstance gives the service for the login host
 * (the setting login.server, a system property, else LOGIN_HOST);
 * getInstanceForHost / getService / getServiceForHost the one for another host (the account
 * service, for example). Each method prepares its param (app version, language: BaseParam.prepare)
 * and posts it as JSON to /passport/login/v5/<method> of the host; the reply is read with Gson
 * into the callback's response type and handed to the callback, a failure as onFailure.
 */
package loginrpc;

import android.content.Context;

import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.request.BindEmailByEmailCodeParam;
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.request.GetDeleteAccountManualParam;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.CountryRequseParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.GetSliderCaptchaConfigAntiParam;
import com.didi.unifylogin.base.net.pojo.request.GetSliderCaptchaConfigParam;
import com.didi.unifylogin.base.net.pojo.request.ListDeleteAccountReasonsParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.PasskeyParam;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SecondPhoneParam;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParamByEmail;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteUserParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;
import com.didi.unifylogin.base.net.pojo.request.GetCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCaptchaParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByPasswordResponse;
import com.didi.unifylogin.base.net.pojo.response.GetCaptchaResponse;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyInfoParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam;
import com.didi.unifylogin.base.net.pojo.request.VerifySliderCaptchaParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.BindEmailByEmailCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.GetSliderCaptchaConfigAntiResponse;
import com.didi.unifylogin.base.net.pojo.response.GetSliderCaptchaConfigResponse;
import com.didi.unifylogin.base.net.pojo.response.GetWhatsAppKeyResponse;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.ListDeleteAccountReasonsResponse;
import com.didi.unifylogin.base.net.pojo.response.PasskeyResponse;
import com.didi.unifylogin.base.net.pojo.response.PopularCountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.SecondPhoneResponse;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.net.pojo.response.SignByAuthResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyPersonInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifySliderCaptchaResponse;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rpcannotation.BodyParameter;
import rpcannotation.Post;

/**
 * Each instance wraps one Api proxy bound to one host, and the public methods are thin wrappers
 * that prepare a param and pass it, with the caller's callback unchanged, to the matching Api
 * method. Instances are made only by the private constructor on a cache miss in
 * getInstanceForHost, so repeated calls with the same host key get back the stored instance.
 */
public class LoginRpcService {
    /**
     * Host used by getInstance when the login.server system property is not set; it is also the
     * value getInstanceForHost recognises as the login host and remaps to the current setting.
     */
    public static final String LOGIN_HOST = "https://login.example";
    private static final String JSON = "application/json";
    /**
     * Keyed by the exact host string after remapping. Nothing here removes an entry, so each
     * distinct host ever requested keeps its service for the life of the process.
     */
    private static final Map<String, LoginRpcService> SERVICES = new ConcurrentHashMap<>();

    /**
     * Final and set once in the constructor; the paths in the Api annotations are resolved against
     * the host this proxy was created with, so one instance cannot reach a second host.
     */
    private final Api api;

    /**
     * Reached only on a cache miss, so a context passed on a later call for an already cached host
     * is ignored.
     */
    private LoginRpcService(Context context, String host) {
        // The passed context is used only when it has no application context; preferring the
        // application context keeps a client held by a static map from keeping an Activity alive.
        // A null context throws NullPointerException here.
        api = new RpcClient(context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .create(Api.class, host);
    }

    public static LoginRpcService getInstance(Context context) {
        // The property is read on every call, so changing login.server at runtime makes later
        // calls resolve to a new host key and build a new service, while the service for the old
        // host stays cached.
        return getInstanceForHost(context, System.getProperty("login.server", LOGIN_HOST));
    }

    public static LoginRpcService getInstanceForHost(Context context, String host) {
        // The login host named outright still follows the login.server setting.
        if (LOGIN_HOST.equals(host)) {
            // Without this remap, a caller naming LOGIN_HOST outright would get a service for the
            // default host even when login.server points elsewhere, and login traffic would go to
            // two different hosts.
            host = System.getProperty("login.server", LOGIN_HOST);
        }
        // A hit returns the stored service as is; the context argument plays no part in it.
        LoginRpcService service = SERVICES.get(host);
        if (service == null) {
            // Stored under the remapped host, the same key the next lookup for this host will use.
            service = new LoginRpcService(context, host);
            SERVICES.put(host, service);
        }
        return service;
    }

    /**
     * These aliases go through the same cache, so they return the very instance getInstance or
     * getInstanceForHost would return for the same host.
     */
    public static LoginRpcService getService(Context context) {
        return getInstance(context);
    }

    public static LoginRpcService getService(Context context, String host) {
        return getInstanceForHost(context, host);
    }

    /**
     * Identical to getService(context, host), including the LOGIN_HOST remap and the shared cache.
     */
    public static LoginRpcService getServiceForHost(Context context, String host) {
        return getInstanceForHost(context, host);
    }

    /**
     * The bound P extends BaseParam means any param type passed to a wrapper must extend
     * BaseParam. prepare runs on the caller's own object and that same object is returned, so the
     * param is changed in place, and one reused for a second request is prepared again. Each
     * wrapper below except certify passes its param through here (directly or by delegating), and
     * a null param throws NullPointerException here.
     */
    private static <P extends BaseParam> P prepare(P param) {
        param.prepare();
        return param;
    }

    /** Asks which pages (actions) follow a login. */
    public void queryActions(LoginActionParam param, RpcCallbacks.Callback<ActionResponse> callback) {
        // The Java name differs from the path: this posts to loginAction, and the reply is read as
        // ActionResponse.
        api.queryActions(prepare(param), callback);
    }

    /** Signs in with a provider's authorization (its session in the param). */
    public void signByAuth(AuthParam param, RpcCallbacks.Callback<SignByAuthResponse> callback) {
        // Both this and bindSocial take an AuthParam, but only this one reads the reply as
        // SignByAuthResponse.
        api.signByAuth(prepare(param), callback);
    }

    /** Binds a social account (the provider's token in the param) to the signed-in user. */
    public void bindSocial(AuthParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        // The callback receives a plain BaseResponse, not SignByAuthResponse, even though the
        // param type is the same as signByAuth's.
        api.bindSocial(prepare(param), callback);
    }

    public void signOff(SignOffParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        // Only sends the request; no local state is touched here, so anything to clear on sign-off
        // must happen in the callback.
        api.signOff(prepare(param), callback);
    }

    public void verifyCode(VerifyCodeParam param, RpcCallbacks.Callback<VerifyCodeResponse> callback) {
        api.verifyCode(prepare(param), callback);
    }

    public void verifyInfo(VerifyInfoParam param, RpcCallbacks.Callback<VerifyInfoResponse> callback) {
        api.verifyInfo(prepare(param), callback);
    }

    public void verifyPersonInfo(VerifyPersonInfoParam param, RpcCallbacks.Callback<VerifyPersonInfoResponse> callback) {
        api.verifyPersonInfo(prepare(param), callback);
    }

    public void whatsAppKey(BaseParam param, RpcCallbacks.Callback<GetWhatsAppKeyResponse> callback) {
        // The only wrapper that takes a bare BaseParam; the Api method getWhatsAppKey posts to the
        // path of the same name.
        api.getWhatsAppKey(prepare(param), callback);
    }

    public void countryList(CountryRequseParam param, RpcCallbacks.Callback<PopularCountryListResponse> callback) {
        // The param type is named CountryRequseParam; the reply is read as
        // PopularCountryListResponse.
        api.countryList(prepare(param), callback);
    }

    public void passkey(PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback) {
        // Shares PasskeyParam and PasskeyResponse with getPasskeys, deletePasskey,
        // completeRegisterPasskey and getSignInByPasskeySession; passkeyLogin is the only passkey
        // call with a different reply type.
        api.passkey(prepare(param), callback);
    }

    public void getSliderCaptchaConfig(GetSliderCaptchaConfigParam param, RpcCallbacks.Callback<GetSliderCaptchaConfigResponse> callback) {
        // Two separate endpoints, each with its own param and reply type; the Anti variant posts
        // to getSliderCaptchaConfigAnti.
        api.getSliderCaptchaConfig(prepare(param), callback);
    }

    public void getSliderCaptchaConfigAnti(GetSliderCaptchaConfigAntiParam param, RpcCallbacks.Callback<GetSliderCaptchaConfigAntiResponse> callback) {
        api.getSliderCaptchaConfigAnti(prepare(param), callback);
    }

    /** Checks a slider captcha ticket (slider captcha view). */
    public void verifySliderCaptcha(VerifySliderCaptchaParam param, RpcCallbacks.Callback<VerifySliderCaptchaResponse> callback) {
        api.verifySliderCaptcha(prepare(param), callback);
    }

    public void sendCode(CodeMtParam param, RpcCallbacks.Callback<CodeMtResponse> callback) {
        // The Api method codeMt posts to codeMT, with the path in upper case; a rename of either
        // side must keep the path's spelling.
        api.codeMt(prepare(param), callback);
    }

    /** The send-code request under the name the code pages call it by. */
    public void requestCode(CodeMtParam param, RpcCallbacks.Callback<CodeMtResponse> callback) {
        // Delegates instead of calling api directly, so prepare runs once, inside sendCode;
        // preparing here as well would prepare the param twice.
        sendCode(param, callback);
    }

    public void bindEmailByEmailCode(BindEmailByEmailCodeParam param, RpcCallbacks.Callback<BindEmailByEmailCodeResponse> callback) {
        api.bindEmailByEmailCode(prepare(param), callback);
    }

    public void changeCellByIdCard(ChangeCellByIdCardParam param, RpcCallbacks.Callback<ChangeCellResponse> callback) {
        // The reply is read as ChangeCellResponse, while setCell and changeCell read
        // SetCellResponse.
        api.changeCellByIdCard(prepare(param), callback);
    }

    public void signInByFace(SignInByFaceParam param, RpcCallbacks.Callback<SignInByFaceResponse> callback) {
        api.signInByFace(prepare(param), callback);
    }

    public void setCell(SetCellParam param, RpcCallbacks.Callback<SetCellResponse> callback) {
        api.setCell(prepare(param), callback);
    }

    /** The setCell request under the name the old-number code form uses. */
    public void changeCell(SetCellParam param, RpcCallbacks.Callback<SetCellResponse> callback) {
        // Goes through setCell, so the request reaches the setCell endpoint with a single prepare;
        // Api has no changeCell endpoint.
        setCell(param, callback);
    }

    public void setPassword(SetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        // Replies with a plain BaseResponse, while setPasswordByEmail and forgetPassword reply
        // with BaseLoginSuccessResponse.
        api.setPassword(prepare(param), callback);
    }

    public void setPasswordByEmail(SetPasswordParamByEmail param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        api.setPasswordByEmail(prepare(param), callback);
    }

    public void forgetPassword(ForgetPasswordParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        api.forgetPassword(prepare(param), callback);
    }

    public void signInByCode(SignInByCodeParam param, RpcCallbacks.Callback<SignInByCodeResponse> callback) {
        // Each sign-in endpoint has its own reply type: SignInByCodeResponse here and
        // SignInByPasswordResponse for the password call.
        api.signInByCode(prepare(param), callback);
    }

    public void signInByPassword(SignInByPasswordParam param, RpcCallbacks.Callback<SignInByPasswordResponse> callback) {
        api.signInByPassword(prepare(param), callback);
    }

    /** The picture captcha for the flow's number (captcha page). */
    public void getCaptcha(GetCaptchaParam param, RpcCallbacks.Callback<GetCaptchaResponse> callback) {
        api.getCaptcha(prepare(param), callback);
    }

    public void verifyCaptcha(VerifyCaptchaParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        // The reply is only a BaseResponse; nothing beyond the base reply reaches the callback.
        api.verifyCaptcha(prepare(param), callback);
    }

    /** Deletes the signed-in account (the deletion code page). */
    public void deleteUser(DeleteUserParam param, RpcCallbacks.Callback<DeleteUserResponse> callback) {
        api.deleteUser(prepare(param), callback);
    }

    public void deleteAccount(DeleteAccountParam param, RpcCallbacks.Callback<DeleteAccountResponse> callback) {
        // A separate endpoint from deleteUser, with its own param and reply types.
        api.deleteAccount(prepare(param), callback);
    }

    public void getIdentity(GetIdentityParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        // Replies with a BaseResponse; IdentityStatusResponse appears only as certify's callback
        // type.
        api.getIdentity(prepare(param), callback);
    }

    public void resetPassword(ResetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        api.resetPassword(prepare(param), callback);
    }

    public void getEmailInfo(SimpleParam param, RpcCallbacks.Callback<GetEmailInfoResponse> callback) {
        // getEmailInfo and activateEmail both take a SimpleParam, which passes through prepare
        // like any other BaseParam.
        api.getEmailInfo(prepare(param), callback);
    }

    public void activateEmail(SimpleParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        api.activateEmail(prepare(param), callback);
    }

    public void getDeleteAccountManual(GetDeleteAccountManualParam param, RpcCallbacks.Callback<GetDeleteAccountManualResponse> callback) {
        // The two delete-account lookups post to separate endpoints with their own param and reply
        // types.
        api.getDeleteAccountManual(prepare(param), callback);
    }

    public void listDeleteAccountReasons(ListDeleteAccountReasonsParam param, RpcCallbacks.Callback<ListDeleteAccountReasonsResponse> callback) {
        api.listDeleteAccountReasons(prepare(param), callback);
    }

    public void passkeyLogin(PasskeyParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        // The only passkey call whose reply is read as BaseLoginSuccessResponse.
        api.passkeyLogin(prepare(param), callback);
    }

    public void getPasskeys(PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback) {
        api.getPasskeys(prepare(param), callback);
    }

    public void deletePasskey(PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback) {
        api.deletePasskey(prepare(param), callback);
    }

    public void completeRegisterPasskey(PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback) {
        api.completeRegisterPasskey(prepare(param), callback);
    }

    public void getSignInByPasskeySession(PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback) {
        api.getSignInByPasskeySession(prepare(param), callback);
    }

    public void resetEmail(ResetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback) {
        // Takes a ResetEmailParam but reads the reply as SetEmailResponse, the same type setEmail
        // uses.
        api.resetEmail(prepare(param), callback);
    }

    public void setEmail(SetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback) {
        api.setEmail(prepare(param), callback);
    }

    /* The second-phone and account-service requests (on the account service host). */

    public void secondPhoneGetAuthMethods(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        // These calls use the host this instance was created with; getInstance would send them to
        // the login host, so a caller wanting another host must get the instance from
        // getInstanceForHost with that host.
        api.secondPhoneGetAuthMethods(prepare(param), callback);
    }

    public void secondPhoneSubmitVerifyInfo(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.secondPhoneSubmitVerifyInfo(prepare(param), callback);
    }

    public void getUserInfoByTicket(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.getUserInfoByTicket(prepare(param), callback);
    }

    public void recycleCheck(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        // recycleCheck and recycleConfirm, like the other calls in this group, take a
        // SecondPhoneParam and read the reply as SecondPhoneResponse.
        api.recycleCheck(prepare(param), callback);
    }

    public void secondPhoneCheckDissociate(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.secondPhoneCheckDissociate(prepare(param), callback);
    }

    public void recycleConfirm(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.recycleConfirm(prepare(param), callback);
    }

    public void secondPhoneDissociate(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.secondPhoneDissociate(prepare(param), callback);
    }

    public void userPostLoginAction(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        // Shares the SecondPhoneParam and SecondPhoneResponse types with the rest of this group.
        api.userPostLoginAction(prepare(param), callback);
    }

    public void storeUserName(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.storeUserName(prepare(param), callback);
    }

    public void whatsAppNotify(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.whatsAppNotify(prepare(param), callback);
    }

    /**
     * The identity certification query. No file names its endpoint, so it fails at once (the
     * caller's failure path).
     */
    public void certify(SimpleParam param, RpcCallbacks.Callback<IdentityStatusResponse> callback) {
        callback.onFailure(null, new java.io.IOException("no certify endpoint"));
    }

    /** The endpoints, run by the RPC client. */
    interface Api {
        /**
         * Paths are relative; the RpcClient joins each one to the host passed to create. Each
         * method returns void, so results reach the caller only through the callback.
         */
        @Post(value = "/passport/login/v5/signByAuth", contentType = JSON)
        void signByAuth(@BodyParameter AuthParam param, RpcCallbacks.Callback<SignByAuthResponse> callback);

        @Post(value = "/passport/login/v5/bindSocial", contentType = JSON)
        void bindSocial(@BodyParameter AuthParam param, RpcCallbacks.Callback<BaseResponse> callback);

        /**
         * Bound to queryActions in Java; the path name is loginAction.
         */
        @Post(value = "/passport/login/v5/loginAction", contentType = JSON)
        void queryActions(@BodyParameter LoginActionParam param, RpcCallbacks.Callback<ActionResponse> callback);

        @Post(value = "/passport/login/v5/signOff", contentType = JSON)
        void signOff(@BodyParameter SignOffParam param, RpcCallbacks.Callback<BaseResponse> callback);

        @Post(value = "/passport/login/v5/verifyCode", contentType = JSON)
        void verifyCode(@BodyParameter VerifyCodeParam param, RpcCallbacks.Callback<VerifyCodeResponse> callback);

        @Post(value = "/passport/login/v5/verifyPersonInfo", contentType = JSON)
        void verifyPersonInfo(@BodyParameter VerifyPersonInfoParam param, RpcCallbacks.Callback<VerifyPersonInfoResponse> callback);

        @Post(value = "/passport/login/v5/verifyInfo", contentType = JSON)
        void verifyInfo(@BodyParameter VerifyInfoParam param, RpcCallbacks.Callback<VerifyInfoResponse> callback);

        /**
         * The only endpoint whose body is a bare BaseParam.
         */
        @Post(value = "/passport/login/v5/getWhatsAppKey", contentType = JSON)
        void getWhatsAppKey(@BodyParameter BaseParam param, RpcCallbacks.Callback<GetWhatsAppKeyResponse> callback);

        @Post(value = "/passport/login/v5/countryList", contentType = JSON)
        void countryList(@BodyParameter CountryRequseParam param, RpcCallbacks.Callback<PopularCountryListResponse> callback);

        @Post(value = "/passport/login/v5/passkey", contentType = JSON)
        void passkey(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback);

        @Post(value = "/passport/login/v5/getSliderCaptchaConfig", contentType = JSON)
        void getSliderCaptchaConfig(@BodyParameter GetSliderCaptchaConfigParam param, RpcCallbacks.Callback<GetSliderCaptchaConfigResponse> callback);

        @Post(value = "/passport/login/v5/getSliderCaptchaConfigAnti", contentType = JSON)
        void getSliderCaptchaConfigAnti(@BodyParameter GetSliderCaptchaConfigAntiParam param, RpcCallbacks.Callback<GetSliderCaptchaConfigAntiResponse> callback);

        @Post(value = "/passport/login/v5/verifySliderCaptcha", contentType = JSON)
        void verifySliderCaptcha(@BodyParameter VerifySliderCaptchaParam param, RpcCallbacks.Callback<VerifySliderCaptchaResponse> callback);

        /**
         * The path spells codeMT in upper case while the Java method is codeMt.
         */
        @Post(value = "/passport/login/v5/codeMT", contentType = JSON)
        void codeMt(@BodyParameter CodeMtParam param, RpcCallbacks.Callback<CodeMtResponse> callback);

        @Post(value = "/passport/login/v5/bindEmailByEmailCode", contentType = JSON)
        void bindEmailByEmailCode(@BodyParameter BindEmailByEmailCodeParam param, RpcCallbacks.Callback<BindEmailByEmailCodeResponse> callback);

        @Post(value = "/passport/login/v5/changeCellByIdCard", contentType = JSON)
        void changeCellByIdCard(@BodyParameter ChangeCellByIdCardParam param, RpcCallbacks.Callback<ChangeCellResponse> callback);

        @Post(value = "/passport/login/v5/signInByFace", contentType = JSON)
        void signInByFace(@BodyParameter SignInByFaceParam param, RpcCallbacks.Callback<SignInByFaceResponse> callback);

        @Post(value = "/passport/login/v5/setCell", contentType = JSON)
        void setCell(@BodyParameter SetCellParam param, RpcCallbacks.Callback<SetCellResponse> callback);

        @Post(value = "/passport/login/v5/setPassword", contentType = JSON)
        void setPassword(@BodyParameter SetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback);

        @Post(value = "/passport/login/v5/setPasswordByEmail", contentType = JSON)
        void setPasswordByEmail(@BodyParameter SetPasswordParamByEmail param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback);

        @Post(value = "/passport/login/v5/forgetPassword", contentType = JSON)
        void forgetPassword(@BodyParameter ForgetPasswordParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback);

        @Post(value = "/passport/login/v5/signInByCode", contentType = JSON)
        void signInByCode(@BodyParameter SignInByCodeParam param, RpcCallbacks.Callback<SignInByCodeResponse> callback);

        @Post(value = "/passport/login/v5/signInByPassword", contentType = JSON)
        void signInByPassword(@BodyParameter SignInByPasswordParam param, RpcCallbacks.Callback<SignInByPasswordResponse> callback);

        @Post(value = "/passport/login/v5/getCaptcha", contentType = JSON)
        void getCaptcha(@BodyParameter GetCaptchaParam param, RpcCallbacks.Callback<GetCaptchaResponse> callback);

        @Post(value = "/passport/login/v5/verifyCaptcha", contentType = JSON)
        void verifyCaptcha(@BodyParameter VerifyCaptchaParam param, RpcCallbacks.Callback<BaseResponse> callback);

        @Post(value = "/passport/login/v5/deleteUser", contentType = JSON)
        void deleteUser(@BodyParameter DeleteUserParam param, RpcCallbacks.Callback<DeleteUserResponse> callback);

        @Post(value = "/passport/login/v5/deleteAccount", contentType = JSON)
        void deleteAccount(@BodyParameter DeleteAccountParam param, RpcCallbacks.Callback<DeleteAccountResponse> callback);

        @Post(value = "/passport/login/v5/getIdentity", contentType = JSON)
        void getIdentity(@BodyParameter GetIdentityParam param, RpcCallbacks.Callback<BaseResponse> callback);

        @Post(value = "/passport/login/v5/resetPassword", contentType = JSON)
        void resetPassword(@BodyParameter ResetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback);

        @Post(value = "/passport/login/v5/getEmailInfo", contentType = JSON)
        void getEmailInfo(@BodyParameter SimpleParam param, RpcCallbacks.Callback<GetEmailInfoResponse> callback);

        @Post(value = "/passport/login/v5/activateEmail", contentType = JSON)
        void activateEmail(@BodyParameter SimpleParam param, RpcCallbacks.Callback<BaseResponse> callback);

        @Post(value = "/passport/login/v5/getDeleteAccountManual", contentType = JSON)
        void getDeleteAccountManual(@BodyParameter GetDeleteAccountManualParam param, RpcCallbacks.Callback<GetDeleteAccountManualResponse> callback);

        @Post(value = "/passport/login/v5/listDeleteAccountReasons", contentType = JSON)
        void listDeleteAccountReasons(@BodyParameter ListDeleteAccountReasonsParam param, RpcCallbacks.Callback<ListDeleteAccountReasonsResponse> callback);

        @Post(value = "/passport/login/v5/passkeyLogin", contentType = JSON)
        void passkeyLogin(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback);

        @Post(value = "/passport/login/v5/getPasskeys", contentType = JSON)
        void getPasskeys(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback);

        @Post(value = "/passport/login/v5/deletePasskey", contentType = JSON)
        void deletePasskey(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback);

        @Post(value = "/passport/login/v5/completeRegisterPasskey", contentType = JSON)
        void completeRegisterPasskey(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback);

        @Post(value = "/passport/login/v5/getSignInByPasskeySession", contentType = JSON)
        void getSignInByPasskeySession(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback);

        @Post(value = "/passport/login/v5/resetEmail", contentType = JSON)
        void resetEmail(@BodyParameter ResetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback);

        @Post(value = "/passport/login/v5/setEmail", contentType = JSON)
        void setEmail(@BodyParameter SetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback);

        /**
         * These endpoints use the same /passport/login/v5 prefix as the login ones; only the
         * instance's host tells them apart.
         */
        @Post(value = "/passport/login/v5/secondPhoneGetAuthMethods", contentType = JSON)
        void secondPhoneGetAuthMethods(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

        @Post(value = "/passport/login/v5/secondPhoneSubmitVerifyInfo", contentType = JSON)
        void secondPhoneSubmitVerifyInfo(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

        @Post(value = "/passport/login/v5/getUserInfoByTicket", contentType = JSON)
        void getUserInfoByTicket(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

        @Post(value = "/passport/login/v5/recycleCheck", contentType = JSON)
        void recycleCheck(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

        @Post(value = "/passport/login/v5/secondPhoneCheckDissociate", contentType = JSON)
        void secondPhoneCheckDissociate(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

        @Post(value = "/passport/login/v5/recycleConfirm", contentType = JSON)
        void recycleConfirm(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

        @Post(value = "/passport/login/v5/secondPhoneDissociate", contentType = JSON)
        void secondPhoneDissociate(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

        @Post(value = "/passport/login/v5/userPostLoginAction", contentType = JSON)
        void userPostLoginAction(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

        @Post(value = "/passport/login/v5/storeUserName", contentType = JSON)
        void storeUserName(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

        @Post(value = "/passport/login/v5/whatsAppNotify", contentType = JSON)
        void whatsAppNotify(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);
    }
}
