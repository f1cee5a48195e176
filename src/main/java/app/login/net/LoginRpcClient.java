/*
 * Adapts the LoginService interface onto a remote-call proxy. Each constructor builds an RpcClient
 * from the given context and asks it to create a LoginService implementation under a key. Every
 * interface method then hands its request object and callback straight to that proxy. Results
 * arrive only through the RpcCallbacks.Callback the caller passes in: the methods return nothing
 * and do no validation, mapping or retry. The proxy is the only shared state and is fixed at
 * construction, so every request made through one instance goes out under the same key.
 */
package app.login.net;

import android.content.Context;

import com.didi.unifylogin.base.net.EventReporter;
import com.didi.unifylogin.base.net.LoginService;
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
 * Implementing the same interface it delegates to lets this class stand in wherever a LoginService
 * is expected, while the actual transport stays inside the proxy. No method catches anything, so
 * an exception thrown synchronously by the proxy reaches the caller directly instead of arriving
 * through the callback.
 */
public class LoginRpcClient implements LoginService {
    /**
     * Holds the result of getApplicationContext, which lives as long as the process, so keeping it
     * in a field does not keep a shorter-lived component such as an Activity reachable.
     */
    private Context appContext;
    /**
     * Every forwarded call dereferences this field, so it must be set before any request is
     * issued; only the two constructors assign it, and it is never replaced afterwards.
     */
    private LoginService rpcService;

    /**
     * The context must be non-null, since getApplicationContext is called on it first and a null
     * argument fails with a NullPointerException before any proxy exists.
     */
    public LoginRpcClient(Context context) {
        appContext = context.getApplicationContext();
        // The key is read from the EventReporter singleton once, here; if that singleton later
        // reports a different key, this instance keeps using the one captured now because create
        // is not called again.
        String key = EventReporter.getInstance().getKey();
        // The RpcClient is built from the caller's context rather than appContext, and create
        // returns the LoginService implementation that all methods below forward to.
        rpcService = new RpcClient(context).create(LoginService.class, key);
    }

    /**
     * This Anti variant of the slider captcha config has a matching verifier,
     * verifySliderCaptchaAnti, while getSliderCaptchaConfig and verifySliderCaptcha form the plain
     * pair; this class does not link the config and verify calls, so the caller sequences them.
     */
    @Override
    public void getSliderCaptchaConfigAnti(GetSliderCaptchaConfigAntiParam getSliderCaptchaConfigAntiParam, RpcCallbacks.Callback<GetSliderCaptchaConfigAntiResponse> callback) {
        rpcService.getSliderCaptchaConfigAnti(getSliderCaptchaConfigAntiParam, callback);
    }

    /**
     * Param and callback pass through unchanged; a null param is handed on as is, and how it is
     * treated is decided by rpcService, not here.
     */
    @Override
    public void verifyCode(VerifyCodeParam verifyCodeParam, RpcCallbacks.Callback<VerifyCodeResponse> callback) {
        rpcService.verifyCode(verifyCodeParam, callback);
    }

    /**
     * Reports through ChangeCellResponse, a different type from the SetCellResponse that setCell
     * delivers, so callers of the two phone-changing calls read different result shapes.
     */
    @Override
    public void changeCellByIdCard(ChangeCellByIdCardParam param, RpcCallbacks.Callback<ChangeCellResponse> callback) {
        rpcService.changeCellByIdCard(param, callback);
    }

    /**
     * Ten methods, secondPhone through secondPhone10, share SecondPhoneParam and
     * SecondPhoneResponse and differ only in which proxy method they call, so swapping one
     * numbered variant for another still compiles but reaches a different remote method.
     */
    @Override
    public void secondPhone(SecondPhoneParam secondPhoneParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.secondPhone(secondPhoneParam, callback);
    }

    @Override
    public void getCaptcha(GetCaptchaParam getCaptchaParam, RpcCallbacks.Callback<GetCaptchaResponse> callback) {
        rpcService.getCaptcha(getCaptchaParam, callback);
    }

    /**
     * countryList and popularCountryList take the same CountryRequseParam but deliver
     * CountryListResponse and PopularCountryListResponse respectively, so one request object can
     * be reused for both while the callbacks must match their own type.
     */
    @Override
    public void countryList(CountryRequseParam countryRequseParam, RpcCallbacks.Callback<CountryListResponse> callback) {
        rpcService.countryList(countryRequseParam, callback);
    }

    @Override
    public void secondPhone2(SecondPhoneParam secondPhoneParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.secondPhone2(secondPhoneParam, callback);
    }

    @Override
    public void verifySliderCaptcha(VerifySliderCaptchaParam verifySliderCaptchaParam, RpcCallbacks.Callback<VerifySliderCaptchaResponse> callback) {
        rpcService.verifySliderCaptcha(verifySliderCaptchaParam, callback);
    }

    @Override
    public void deleteUser(DeleteUserParam deleteUserParam, RpcCallbacks.Callback<DeleteUserResponse> callback) {
        rpcService.deleteUser(deleteUserParam, callback);
    }

    @Override
    public void verifyPersonInfo(VerifyPersonInfoParam param, RpcCallbacks.Callback<VerifyPersonInfoResponse> callback) {
        rpcService.verifyPersonInfo(param, callback);
    }

    @Override
    public void secondPhone3(SecondPhoneParam secondPhoneParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.secondPhone3(secondPhoneParam, callback);
    }

    /**
     * Delivers a SecondPhoneResponse even though the request is a SyncOMGLogParam, so its callback
     * can share a handler type with the secondPhone methods and touchUserRegister.
     */
    @Override
    public void syncOmgLog(SyncOMGLogParam syncOMGLogParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.syncOmgLog(syncOMGLogParam, callback);
    }

    /**
     * Delivers only a BaseResponse; identityStatus further down asks through a SimpleParam and
     * yields the more specific IdentityStatusResponse.
     */
    @Override
    public void getIdentity(GetIdentityParam getIdentityParam, RpcCallbacks.Callback<BaseResponse> callback) {
        rpcService.getIdentity(getIdentityParam, callback);
    }

    /**
     * The WhatsApp sign-in yields WhatsAppLoginSuccessResponse, while the separate whatsAppKey
     * call takes a bare BaseParam and yields GetWhatsAppKeyResponse; any order between the two is
     * left to the caller.
     */
    @Override
    public void signInByWhatsAppKey(SignInByWhatsAppKeyParam param, RpcCallbacks.Callback<WhatsAppLoginSuccessResponse> callback) {
        rpcService.signInByWhatsAppKey(param, callback);
    }

    @Override
    public void loginType(LoginTypeParam loginTypeParam, RpcCallbacks.Callback<LoginTypeResponse> callback) {
        rpcService.loginType(loginTypeParam, callback);
    }

    @Override
    public void bindEmailByEmailCode(BindEmailByEmailCodeParam param, RpcCallbacks.Callback<BindEmailByEmailCodeResponse> callback) {
        rpcService.bindEmailByEmailCode(param, callback);
    }

    /**
     * Sign-off results come back as a plain BaseResponse, so the callback sees only the fields
     * that base type carries.
     */
    @Override
    public void signOff(SignOffParam signOffParam, RpcCallbacks.Callback<BaseResponse> callback) {
        rpcService.signOff(signOffParam, callback);
    }

    /**
     * setEmail and resetEmail both answer with SetEmailResponse, so one callback type serves both,
     * though they reach different remote methods.
     */
    @Override
    public void setEmail(SetEmailParam setEmailParam, RpcCallbacks.Callback<SetEmailResponse> callback) {
        rpcService.setEmail( setEmailParam, callback);
    }

    /**
     * passkey through passkey5 all take PasskeyParam and answer with PasskeyResponse; passkeyLogin
     * takes the same param but answers with BaseLoginSuccessResponse, so choosing among them fixes
     * which result type the caller receives.
     */
    @Override
    public void passkey(PasskeyParam passkeyParam, RpcCallbacks.Callback<PasskeyResponse> callback) {
        rpcService.passkey(passkeyParam, callback);
    }

    @Override
    public void newUserAppeal(NewUserAppealParam newUserAppealParam, RpcCallbacks.Callback<NewUserAppealResponse> callback) {
        rpcService.newUserAppeal(newUserAppealParam, callback);
    }

    @Override
    public void getSliderCaptchaConfig(GetSliderCaptchaConfigParam getSliderCaptchaConfigParam, RpcCallbacks.Callback<GetSliderCaptchaConfigResponse> callback) {
        rpcService.getSliderCaptchaConfig(getSliderCaptchaConfigParam, callback);
    }

    /**
     * Password sign-in returns SignInByPasswordResponse; the code and face sign-ins each have
     * their own response type as well, so callbacks cannot be swapped between these calls.
     */
    @Override
    public void signInByPassword(SignInByPasswordParam signInByPasswordParam, RpcCallbacks.Callback<SignInByPasswordResponse> callback) {
        rpcService.signInByPassword(signInByPasswordParam, callback);
    }

    @Override
    public void listDeleteAccountReasons(ListDeleteAccountReasonsParam listDeleteAccountReasonsParam, RpcCallbacks.Callback<ListDeleteAccountReasonsResponse> callback) {
        rpcService.listDeleteAccountReasons(listDeleteAccountReasonsParam, callback);
    }

    /**
     * Account deletion is split across listDeleteAccountReasons, getDeleteAccountManual and this
     * call, with deleteUser as a separate call taking its own DeleteUserParam; none of them
     * depends on another inside this class.
     */
    @Override
    public void deleteAccount(DeleteAccountParam deleteAccountParam, RpcCallbacks.Callback<DeleteAccountResponse> callback) {
        rpcService.deleteAccount(deleteAccountParam, callback);
    }

    @Override
    public void verifySliderCaptchaAnti(VerifySliderCaptchaAntiParam verifySliderCaptchaAntiParam, RpcCallbacks.Callback<VerifySliderCaptchaAntiResponse> callback) {
        rpcService.verifySliderCaptchaAnti(verifySliderCaptchaAntiParam, callback);
    }

    @Override
    public void setCell(SetCellParam setCellParam, RpcCallbacks.Callback<SetCellResponse> callback) {
        rpcService.setCell(setCellParam, callback);
    }

    @Override
    public void passkey2(PasskeyParam passkeyParam, RpcCallbacks.Callback<PasskeyResponse> callback) {
        rpcService.passkey2(passkeyParam, callback);
    }

    @Override
    public void signInByFace(SignInByFaceParam signInByFaceParam, RpcCallbacks.Callback<SignInByFaceResponse> callback) {
        rpcService.signInByFace(signInByFaceParam, callback);
    }

    /**
     * setPassword answers with a plain BaseResponse, whereas setPasswordByEmail and forgetPassword
     * answer with BaseLoginSuccessResponse, so only the latter two give the callback the richer
     * success type.
     */
    @Override
    public void setPassword(SetPasswordParam setPasswordParam, RpcCallbacks.Callback<BaseResponse> callback) {
        rpcService.setPassword(setPasswordParam, callback);
    }



    /**
     * Forwards a bank account check, with the result delivered as VerifyBankAccountResponse.
     */
    @Override
    public void verifyBankAccount(VerifyBankAccountParam param, RpcCallbacks.Callback<VerifyBankAccountResponse> callback) {
        rpcService.verifyBankAccount(param,callback);
    }

    @Override
    public void resetEmail(ResetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback) {
        rpcService.resetEmail(param,callback);
    }

    @Override
    public void signInByCode(SignInByCodeParam signInByCodeParam, RpcCallbacks.Callback<SignInByCodeResponse> callback) {
        rpcService.signInByCode(signInByCodeParam, callback);
    }

    /**
     * The parameter keeps the name paramParam; the result arrives as ActionResponse.
     */
    @Override
    public void loginAction(LoginActionParam paramParam, RpcCallbacks.Callback<ActionResponse> callback) {
        rpcService.loginAction(paramParam, callback);
    }

    /**
     * Captcha verification reports through a plain BaseResponse, unlike the slider verifiers,
     * which each have their own response type.
     */
    @Override
    public void verifyCaptcha(VerifyCaptchaParam verifyCaptchaParam, RpcCallbacks.Callback<BaseResponse> callback) {
        rpcService.verifyCaptcha(verifyCaptchaParam, callback);
    }

    @Override
    public void secondPhone4(SecondPhoneParam secondPhoneParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.secondPhone4(secondPhoneParam, callback);
    }

    @Override
    public void passkey3(PasskeyParam passkeyParam, RpcCallbacks.Callback<PasskeyResponse> callback) {
        rpcService.passkey3(passkeyParam, callback);
    }

    @Override
    public void resetPassword(ResetPasswordParam resetPasswordParam, RpcCallbacks.Callback<BaseResponse> callback) {
        rpcService.resetPassword(resetPasswordParam, callback);
    }

    /**
     * auth, signByAuth and authList all take AuthParam, delivering BaseResponse,
     * SignByAuthResponse and AuthListResponse respectively; one AuthParam instance can feed any of
     * them.
     */
    @Override
    public void auth(AuthParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        rpcService.auth(param, callback);
    }

    @Override
    public void identityStatus(SimpleParam param, RpcCallbacks.Callback<IdentityStatusResponse> callback) {
        rpcService.identityStatus(param,callback);
    }

    @Override
    public void secondPhone5(SecondPhoneParam secondPhoneParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.secondPhone5(secondPhoneParam, callback);
    }

    /**
     * SimpleParam is also the request type of identityStatus, checkPwd and emailInfo, so the same
     * object can drive all four calls while each callback expects its own response type.
     */
    @Override
    public void simple(SimpleParam param, RpcCallbacks.Callback<BaseResponse> callback) {
        rpcService.simple(param,callback);
    }

    @Override
    public void popularCountryList(CountryRequseParam countryRequseParam, RpcCallbacks.Callback<PopularCountryListResponse> callback) {
        rpcService.popularCountryList(countryRequseParam, callback);
    }

    @Override
    public void secondPhone6(SecondPhoneParam secondPhoneParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.secondPhone6(secondPhoneParam, callback);
    }

    @Override
    public void signByAuth(AuthParam signByAuthParam, RpcCallbacks.Callback<SignByAuthResponse> callback) {
        rpcService.signByAuth(signByAuthParam, callback);
    }

    /**
     * Registration by key answers with BaseLoginSuccessResponse, the same type that
     * forgetPassword, passkeyLogin and setPasswordByEmail deliver.
     */
    @Override
    public void regByKey(RegByKeyParam regByKeyParam, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        rpcService.regByKey(regByKeyParam, callback);
    }

    @Override
    public void secondPhone7(SecondPhoneParam secondPhoneParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.secondPhone7(secondPhoneParam, callback);
    }

    @Override
    public void whatsAppKey(BaseParam param, RpcCallbacks.Callback<GetWhatsAppKeyResponse> callback) {
        rpcService.whatsAppKey(param, callback);
    }

    /**
     * comboJudge delivers a JudgeResponse, a type no other method here uses.
     */
    @Override
    public void comboJudge(ComboJudgeParam comboJudgeParam, RpcCallbacks.Callback<JudgeResponse> callback) {
        rpcService.comboJudge(comboJudgeParam, callback);
    }

    /**
     * Returns the manual for account deletion as GetDeleteAccountManualResponse, reached
     * independently of deleteAccount.
     */
    @Override
    public void getDeleteAccountManual(GetDeleteAccountManualParam param, RpcCallbacks.Callback<GetDeleteAccountManualResponse> callback) {
        rpcService.getDeleteAccountManual(param, callback);
    }

    @Override
    public void passkey4(PasskeyParam passkeyParam, RpcCallbacks.Callback<PasskeyResponse> callback) {
        rpcService.passkey4(passkeyParam, callback);
    }

    @Override
    public void passkey5(PasskeyParam passkeyParam, RpcCallbacks.Callback<PasskeyResponse> callback) {
        rpcService.passkey5(passkeyParam, callback);
    }

    @Override
    public void secondPhone8(SecondPhoneParam secondPhoneParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.secondPhone8(secondPhoneParam, callback);
    }

    /**
     * Forwards GateKeeperParam unchanged and reports through GateKeeperResponse.
     */
    @Override
    public void gateKeeper(GateKeeperParam gateKeeperParam, RpcCallbacks.Callback<GateKeeperResponse> callback) {
        rpcService.gateKeeper(gateKeeperParam, callback);
    }

    @Override
    public void authList(AuthParam param, RpcCallbacks.Callback<AuthListResponse> callback) {
        rpcService.authList(param, callback);
    }

    /**
     * The routing location lookup yields RoutingLocationResponse; nothing in this class caches or
     * reuses that result.
     */
    @Override
    public void routingLocation(RoutingLocationParam param, RpcCallbacks.Callback<RoutingLocationResponse> callback) {
        rpcService.routingLocation(param, callback);
    }

    /**
     * checkPwd takes a SimpleParam and delivers CheckPwdResponse.
     */
    @Override
    public void checkPwd(SimpleParam param, RpcCallbacks.Callback<CheckPwdResponse> callback) {
        rpcService.checkPwd(param, callback);
    }

    @Override
    public void secondPhone9(SecondPhoneParam secondPhoneParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.secondPhone9(secondPhoneParam, callback);
    }

    @Override
    public void emailInfo(SimpleParam param, RpcCallbacks.Callback<GetEmailInfoResponse> callback) {
        rpcService.emailInfo(param, callback);
    }

    @Override
    public void secondPhone10(SecondPhoneParam secondPhoneParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.secondPhone10(secondPhoneParam, callback);
    }

    /**
     * forgetPassword answers with BaseLoginSuccessResponse rather than a plain BaseResponse, so a
     * successful call hands the callback the same success type that the sign-in and registration
     * paths use.
     */
    @Override
    public void forgetPassword(ForgetPasswordParam forgetPasswordParam, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        rpcService.forgetPassword(forgetPasswordParam, callback);
    }

    /**
     * Forwards VerifyInfoParam and delivers VerifyInfoResponse, a type separate from
     * verifyPersonInfo's VerifyPersonInfoResponse.
     */
    @Override
    public void verifyInfo(VerifyInfoParam verifyInfoParam, RpcCallbacks.Callback<VerifyInfoResponse> callback) {
        rpcService.verifyInfo(verifyInfoParam, callback);
    }

    @Override
    public void passkeyLogin(PasskeyParam passkeyParam, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        rpcService.passkeyLogin(passkeyParam, callback);
    }

    /**
     * Registration through this path answers with SecondPhoneResponse, so its callback type
     * matches the secondPhone family rather than BaseLoginSuccessResponse.
     */
    @Override
    public void touchUserRegister(TouchUserRegisterParam touchUserRegisterParam, RpcCallbacks.Callback<SecondPhoneResponse> callback) {
        rpcService.touchUserRegister(touchUserRegisterParam, callback);
    }

    /**
     * codeMt forwards CodeMtParam and answers with CodeMtResponse.
     */
    @Override
    public void codeMt(CodeMtParam codeMtParam, RpcCallbacks.Callback<CodeMtResponse> callback) {
        rpcService.codeMt(codeMtParam, callback);
    }

    /**
     * The email-based password setter differs from setPassword in both request type,
     * SetPasswordParamByEmail, and result type, BaseLoginSuccessResponse.
     */
    @Override
    public void setPasswordByEmail(SetPasswordParamByEmail param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback) {
        rpcService.setPasswordByEmail(param,callback);
    }

    /**
     * Lets the caller supply the key instead of reading it from EventReporter, so two instances
     * can talk under different keys at once; the context must be non-null for the same reason as
     * in the other constructor.
     */
    public LoginRpcClient(Context context, String key) {
        appContext = context.getApplicationContext();
        // Builds the proxy exactly as the EventReporter-keyed constructor does, with only the
        // key's source different; afterwards every forwarded method behaves the same for both
        // kinds of instance.
        rpcService = new RpcClient(context).create(LoginService.class, key);
    }
}
