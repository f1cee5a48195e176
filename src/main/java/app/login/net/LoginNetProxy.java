/*
 * Sends every login-related request through a LoginApi delegate that RpcClient builds, first
 * running prepare() on the request object so it has been processed before being handed on. Each
 * public method implements the matching LoginApi method by passing the prepared parameter and the
 * caller's callback straight to the delegate, so this class can stand in wherever a LoginApi is
 * expected. Results and failures reach the caller only through that untouched callback; no method
 * here returns data, retries, or inspects a response. The delegate is built once in a constructor,
 * bound to a session key, and then shared by every call on the instance. getLoginType is the one
 * method that skips the prepare step.
 */
package app.login.net;

import android.content.Context;

import com.didi.unifylogin.base.net.EventReporter;
import com.didi.unifylogin.base.net.LoginApi;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.request.BindEmailByEmailCodeParam;
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.ComboJudgeParam;
import com.didi.unifylogin.base.net.pojo.request.CountryRequseParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteUserParam;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.GateKeeperParam;
import com.didi.unifylogin.base.net.pojo.request.GetCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.GetDeleteAccountManualParam;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.GetSliderCaptchaConfigAntiParam;
import com.didi.unifylogin.base.net.pojo.request.GetSliderCaptchaConfigParam;
import com.didi.unifylogin.base.net.pojo.request.ListDeleteAccountReasonsParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.LoginTypeParam;
import com.didi.unifylogin.base.net.pojo.request.NewUserAppealParam;
import com.didi.unifylogin.base.net.pojo.request.PasskeyParam;
import com.didi.unifylogin.base.net.pojo.request.RegByKeyParam;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.RoutingLocationParam;
import com.didi.unifylogin.base.net.pojo.request.SecondPhoneParam;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParamByEmail;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByWhatsAppKeyParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.request.SyncOMGLogParam;
import com.didi.unifylogin.base.net.pojo.request.TouchUserRegisterParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyBankAccountParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyInfoParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam;
import com.didi.unifylogin.base.net.pojo.request.VerifySliderCaptchaAntiParam;
import com.didi.unifylogin.base.net.pojo.request.VerifySliderCaptchaParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.BindEmailByEmailCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse;
import com.didi.unifylogin.base.net.pojo.response.CheckPwdResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.net.pojo.response.GetCaptchaResponse;
import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.GetSliderCaptchaConfigAntiResponse;
import com.didi.unifylogin.base.net.pojo.response.GetSliderCaptchaConfigResponse;
import com.didi.unifylogin.base.net.pojo.response.GetWhatsAppKeyResponse;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.JudgeResponse;
import com.didi.unifylogin.base.net.pojo.response.ListDeleteAccountReasonsResponse;
import com.didi.unifylogin.base.net.pojo.response.LoginTypeResponse;
import com.didi.unifylogin.base.net.pojo.response.NewUserAppealResponse;
import com.didi.unifylogin.base.net.pojo.response.PasskeyResponse;
import com.didi.unifylogin.base.net.pojo.response.PopularCountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.RoutingLocationResponse;
import com.didi.unifylogin.base.net.pojo.response.SecondPhoneResponse;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.net.pojo.response.SignByAuthResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByPasswordResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyBankAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyPersonInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifySliderCaptchaAntiResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifySliderCaptchaResponse;
import com.didi.unifylogin.base.net.pojo.response.WhatsAppLoginSuccessResponse;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;

/**
 * 登录接口的代理类，转发请求前先预处理参数
 */
public class LoginNetProxy implements LoginApi {
    /**
     * Delegate that actually issues the requests. It is assigned once in either constructor and
     * read by every forwarding method, so all calls on one proxy go out with the same session key.
     */
    private LoginApi api;
    private Context appContext;

    /**
     * Takes the session key from the EventReporter singleton at construction time. The key is read
     * only here, so this proxy keeps the key it was built with; a new proxy is needed to use a key
     * the reporter holds later.
     */
    public LoginNetProxy(Context context) {
        appContext = context.getApplicationContext();
        String sessionKey = EventReporter.getInstance().getSessionKey();
        // Each proxy creates its own RpcClient and asks it for a LoginApi implementation tied to
        // the session key, so two proxies built from the same context still hold separate
        // delegates.
        api = new RpcClient(context).create(LoginApi.class, sessionKey);
    }

    /**
     * Same as the one-argument constructor, except the caller supplies the session key instead of
     * having it read from EventReporter. The given string is passed to create unchanged.
     */
    public LoginNetProxy(Context context, String sessionKey) {
        appContext = context.getApplicationContext();
        api = new RpcClient(context).create(LoginApi.class, sessionKey);
    }

    /**
     * Runs prepare() on the parameter and hands back the same instance, so a call can be written
     * inline as api.x(prepareParam(param), callback). The type bound keeps the concrete type:
     * passing a SignInByCodeParam returns a SignInByCodeParam, which the delegate's signInByCode
     * needs rather than a bare BaseParam. A null parameter throws NullPointerException here,
     * before anything is sent and before the callback can ever be invoked.
     */
    private static <T extends BaseParam> T prepareParam(T t) {
        // prepare() acts on the caller's own object, not a copy made here. The caller sees any
        // changes it makes after the call returns, and reusing one parameter object for a second
        // request runs prepare() on it again.
        t.prepare();
        return t;
    }

    /**
     * Like every forwarding method below, this one prepares the parameter synchronously on the
     * calling thread and then passes it, with the unchanged callback, to the delegate. Whatever
     * the delegate reports arrives only through that callback.
     */
    @Override
    public void getSliderCaptchaConfigAnti(GetSliderCaptchaConfigAntiParam param, RpcCallbacks.Callback<GetSliderCaptchaConfigAntiResponse> callback) {
        api.getSliderCaptchaConfigAnti(prepareParam(param), callback);
    }

    @Override
    public void verifyCode(VerifyCodeParam param, RpcCallbacks.Callback<VerifyCodeResponse> callback) {
        api.verifyCode(prepareParam(param), callback);
    }

    @Override
    public void changeCellByIdCard(ChangeCellByIdCardParam param, RpcCallbacks.Callback<ChangeCellResponse> callback) {
        api.changeCellByIdCard(prepareParam(param), callback);
    }

    /**
     * querySecondPhone and the other second-phone methods (set, verify, delete, change, check,
     * bind, unbind, send code, confirm) all take SecondPhoneParam and report SecondPhoneResponse.
     * They differ only in which delegate method receives the prepared object, so the compiler
     * cannot catch a call to the wrong one.
     */
    @Override
    public void querySecondPhone(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.querySecondPhone(prepareParam(param), callback);
    }

    @Override
    public void getCaptcha(GetCaptchaParam param, RpcCallbacks.Callback<GetCaptchaResponse> callback) {
        api.getCaptcha(prepareParam(param), callback);
    }

    /**
     * getCountryList and getPopularCountryList share CountryRequseParam but report different
     * response types, CountryListResponse and PopularCountryListResponse.
     */
    @Override
    public void getCountryList(CountryRequseParam param, RpcCallbacks.Callback<CountryListResponse> callback) {
        api.getCountryList(prepareParam(param), callback);
    }

    @Override
    public void setSecondPhone(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.setSecondPhone(prepareParam(param), callback);
    }

    @Override
    public void verifySliderCaptcha(VerifySliderCaptchaParam param, RpcCallbacks.Callback<VerifySliderCaptchaResponse> callback) {
        api.verifySliderCaptcha(prepareParam(param), callback);
    }

    @Override
    public void deleteUser(DeleteUserParam param, RpcCallbacks.Callback<DeleteUserResponse> callback) {
        api.deleteUser(prepareParam(param), callback);
    }

    @Override
    public void verifyPersonInfo(VerifyPersonInfoParam param, RpcCallbacks.Callback<VerifyPersonInfoResponse> callback) {
        api.verifyPersonInfo(prepareParam(param), callback);
    }

    @Override
    public void verifySecondPhone(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.verifySecondPhone(prepareParam(param), callback);
    }

    /**
     * syncOmgLog's callback is typed to SecondPhoneResponse even though its parameter is
     * SyncOMGLogParam, so a caller must supply a callback of that response type.
     */
    @Override
    public void syncOmgLog(SyncOMGLogParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.syncOmgLog(prepareParam(param), callback);
    }

    /**
     * The callback here is typed to plain BaseResponse. getIdentityStatus further down is the
     * variant whose callback receives IdentityStatusResponse.
     */
    @Override
    public void getIdentity(GetIdentityParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        api.getIdentity(prepareParam(param), callback);
    }

    @Override
    public void signInByWhatsAppKey(SignInByWhatsAppKeyParam param, RpcCallbacks.Callback<WhatsAppLoginSuccessResponse> callback) {
        api.signInByWhatsAppKey(prepareParam(param), callback);
    }

    // 该请求直接转发，不预处理参数
    @Override
    public void getLoginType(LoginTypeParam param, RpcCallbacks.Callback<LoginTypeResponse> callback) {
        // Because prepareParam is bypassed, param reaches the delegate exactly as the caller built
        // it. A null param is passed on rather than failing here, so routing this call through
        // prepareParam would change both of these behaviours.
        api.getLoginType(param, callback);
    }

    @Override
    public void bindEmailByEmailCode(BindEmailByEmailCodeParam param, RpcCallbacks.Callback<BindEmailByEmailCodeResponse> callback) {
        api.bindEmailByEmailCode(prepareParam(param), callback);
    }

    @Override
    public void signOff(SignOffParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        api.signOff(prepareParam(param), callback);
    }

    @Override
    public void setEmail(SetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback) {
        api.setEmail(prepareParam(param), callback);
    }

    /**
     * createPasskey, deletePasskey, listPasskeys, getPasskeyOptions, verifyPasskey and
     * signInByPasskey all take PasskeyParam. All but signInByPasskey report PasskeyResponse;
     * signInByPasskey reports BaseLoginSuccessResponse, like regByKey, forgetPassword and
     * setPasswordByEmail.
     */
    @Override
    public void createPasskey(PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback) {
        api.createPasskey(prepareParam(param), callback);
    }

    @Override
    public void newUserAppeal(NewUserAppealParam param, RpcCallbacks.Callback<NewUserAppealResponse> callback) {
        api.newUserAppeal(prepareParam(param), callback);
    }

    /**
     * The slider-captcha calls come in two families: getSliderCaptchaConfig with
     * verifySliderCaptcha, and the Anti variants. Each has its own parameter and response classes,
     * so a parameter from one family cannot be passed to the other without a compile error.
     */
    @Override
    public void getSliderCaptchaConfig(GetSliderCaptchaConfigParam param, RpcCallbacks.Callback<GetSliderCaptchaConfigResponse> callback) {
        api.getSliderCaptchaConfig(prepareParam(param), callback);
    }

    /**
     * Each sign-in method (password, code, face, passkey, key-based) has its own parameter and
     * response type. The callback type therefore tells a caller which response shape to expect.
     */
    @Override
    public void signInByPassword(SignInByPasswordParam param, RpcCallbacks.Callback<SignInByPasswordResponse> callback) {
        api.signInByPassword(prepareParam(param), callback);
    }

    @Override
    public void listDeleteAccountReasons(ListDeleteAccountReasonsParam param, RpcCallbacks.Callback<ListDeleteAccountReasonsResponse> callback) {
        api.listDeleteAccountReasons(prepareParam(param), callback);
    }

    /**
     * The proxy keeps no state between calls. It therefore enforces no order among
     * listDeleteAccountReasons, getDeleteAccountManual and deleteAccount; any sequence has to come
     * from the caller.
     */
    @Override
    public void deleteAccount(DeleteAccountParam param, RpcCallbacks.Callback<DeleteAccountResponse> callback) {
        api.deleteAccount(prepareParam(param), callback);
    }

    @Override
    public void verifySliderCaptchaAnti(VerifySliderCaptchaAntiParam param, RpcCallbacks.Callback<VerifySliderCaptchaAntiResponse> callback) {
        api.verifySliderCaptchaAnti(prepareParam(param), callback);
    }

    @Override
    public void setCell(SetCellParam param, RpcCallbacks.Callback<SetCellResponse> callback) {
        api.setCell(prepareParam(param), callback);
    }

    @Override
    public void deletePasskey(PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback) {
        api.deletePasskey(prepareParam(param), callback);
    }

    @Override
    public void signInByFace(SignInByFaceParam param, RpcCallbacks.Callback<SignInByFaceResponse> callback) {
        api.signInByFace(prepareParam(param), callback);
    }

    /**
     * setPassword, resetPassword, verifyCaptcha, auth, signOff, getIdentity and sendSimpleRequest
     * all report plain BaseResponse, so their callbacks receive no type-specific response.
     */
    @Override
    public void setPassword(SetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        api.setPassword(prepareParam(param), callback);
    }

    @Override
    public void verifyBankAccount(VerifyBankAccountParam param, RpcCallbacks.Callback<VerifyBankAccountResponse> callback) {
        api.verifyBankAccount(prepareParam(param), callback);
    }

    @Override
    public void resetEmail(ResetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback) {
        api.resetEmail(prepareParam(param), callback);
    }

    @Override
    public void signInByCode(SignInByCodeParam param, RpcCallbacks.Callback<SignInByCodeResponse> callback) {
        api.signInByCode(prepareParam(param), callback);
    }

    /**
     * loginAction is the only method whose callback receives ActionResponse.
     */
    @Override
    public void loginAction(LoginActionParam param, RpcCallbacks.Callback<ActionResponse> callback) {
        api.loginAction(prepareParam(param), callback);
    }

    @Override
    public void verifyCaptcha(VerifyCaptchaParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        api.verifyCaptcha(prepareParam(param), callback);
    }

    @Override
    public void deleteSecondPhone(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.deleteSecondPhone(prepareParam(param), callback);
    }

    @Override
    public void listPasskeys(PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback) {
        api.listPasskeys(prepareParam(param), callback);
    }

    @Override
    public void resetPassword(ResetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        api.resetPassword(prepareParam(param), callback);
    }

    /**
     * auth, signByAuth and getAuthList all take AuthParam but hand it to three different delegate
     * methods with three different callback types: BaseResponse, SignByAuthResponse and
     * AuthListResponse.
     */
    @Override
    public void auth(AuthParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        api.auth(prepareParam(param), callback);
    }

    /**
     * SimpleParam is shared by getIdentityStatus, sendSimpleRequest, checkPwd and getEmailInfo;
     * only the delegate method and the response type tell them apart.
     */
    @Override
    public void getIdentityStatus(SimpleParam param, RpcCallbacks.Callback<IdentityStatusResponse> callback) {
        api.getIdentityStatus(prepareParam(param), callback);
    }

    @Override
    public void changeSecondPhone(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.changeSecondPhone(prepareParam(param), callback);
    }

    @Override
    public void sendSimpleRequest(SimpleParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        api.sendSimpleRequest(prepareParam(param), callback);
    }

    @Override
    public void getPopularCountryList(CountryRequseParam param, RpcCallbacks.Callback<PopularCountryListResponse> callback) {
        api.getPopularCountryList(prepareParam(param), callback);
    }

    @Override
    public void checkSecondPhone(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.checkSecondPhone(prepareParam(param), callback);
    }

    @Override
    public void signByAuth(AuthParam param, RpcCallbacks.Callback<SignByAuthResponse> callback) {
        api.signByAuth(prepareParam(param), callback);
    }

    @Override
    public void regByKey(RegByKeyParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        api.regByKey(prepareParam(param), callback);
    }

    @Override
    public void bindSecondPhone(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.bindSecondPhone(prepareParam(param), callback);
    }

    /**
     * The parameter is declared as BaseParam itself, so T is inferred as BaseParam here. Any
     * subclass instance a caller passes still has its own prepare() run through normal virtual
     * dispatch before it is forwarded.
     */
    @Override
    public void getWhatsAppKey(BaseParam param, RpcCallbacks.Callback<GetWhatsAppKeyResponse> callback) {
        api.getWhatsAppKey(prepareParam(param), callback);
    }

    /**
     * The callback receives JudgeResponse. Nothing in the proxy looks at the judgement, so acting
     * on it is left to the callback.
     */
    @Override
    public void comboJudge(ComboJudgeParam param, RpcCallbacks.Callback<JudgeResponse> callback) {
        api.comboJudge(prepareParam(param), callback);
    }

    @Override
    public void getDeleteAccountManual(GetDeleteAccountManualParam param, RpcCallbacks.Callback<GetDeleteAccountManualResponse> callback) {
        api.getDeleteAccountManual(prepareParam(param), callback);
    }

    @Override
    public void getPasskeyOptions(PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback) {
        api.getPasskeyOptions(prepareParam(param), callback);
    }

    @Override
    public void verifyPasskey(PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback) {
        api.verifyPasskey(prepareParam(param), callback);
    }

    @Override
    public void unbindSecondPhone(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.unbindSecondPhone(prepareParam(param), callback);
    }

    /**
     * gateKeeper follows the same prepare-then-forward path. Its GateKeeperResponse reaches the
     * callback without being inspected here.
     */
    @Override
    public void gateKeeper(GateKeeperParam param, RpcCallbacks.Callback<GateKeeperResponse> callback) {
        api.gateKeeper(prepareParam(param), callback);
    }

    @Override
    public void getAuthList(AuthParam param, RpcCallbacks.Callback<AuthListResponse> callback) {
        api.getAuthList(prepareParam(param), callback);
    }

    /**
     * getRoutingLocation's callback receives RoutingLocationResponse. The proxy does not switch
     * the delegate or session key based on that result, because the delegate is fixed at
     * construction.
     */
    @Override
    public void getRoutingLocation(RoutingLocationParam param, RpcCallbacks.Callback<RoutingLocationResponse> callback) {
        api.getRoutingLocation(prepareParam(param), callback);
    }

    @Override
    public void checkPwd(SimpleParam param, RpcCallbacks.Callback<CheckPwdResponse> callback) {
        api.checkPwd(prepareParam(param), callback);
    }

    @Override
    public void sendSecondPhoneCode(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.sendSecondPhoneCode(prepareParam(param), callback);
    }

    @Override
    public void getEmailInfo(SimpleParam param, RpcCallbacks.Callback<GetEmailInfoResponse> callback) {
        api.getEmailInfo(prepareParam(param), callback);
    }

    @Override
    public void confirmSecondPhone(SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.confirmSecondPhone(prepareParam(param), callback);
    }

    /**
     * forgetPassword reports BaseLoginSuccessResponse rather than BaseResponse, unlike
     * resetPassword and setPassword.
     */
    @Override
    public void forgetPassword(ForgetPasswordParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        api.forgetPassword(prepareParam(param), callback);
    }

    @Override
    public void verifyInfo(VerifyInfoParam param, RpcCallbacks.Callback<VerifyInfoResponse> callback) {
        api.verifyInfo(prepareParam(param), callback);
    }

    @Override
    public void signInByPasskey(PasskeyParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        api.signInByPasskey(prepareParam(param), callback);
    }

    /**
     * touchUserRegister's callback is typed to SecondPhoneResponse even though its parameter is
     * TouchUserRegisterParam.
     */
    @Override
    public void touchUserRegister(TouchUserRegisterParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        api.touchUserRegister(prepareParam(param), callback);
    }

    @Override
    public void codeMt(CodeMtParam param, RpcCallbacks.Callback<CodeMtResponse> callback) {
        api.codeMt(prepareParam(param), callback);
    }

    /**
     * Despite its name, email is the whole SetPasswordParamByEmail object. It is prepared and
     * forwarded like every other parameter, and its callback receives BaseLoginSuccessResponse.
     */
    @Override
    public void setPasswordByEmail(SetPasswordParamByEmail email, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        api.setPasswordByEmail(prepareParam(email), callback);
    }
}
