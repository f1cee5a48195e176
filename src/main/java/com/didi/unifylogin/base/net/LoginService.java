/*
 * The same login requests under the names LoginRpcClient gives them (the second-phone and passkey
 * requests numbered in the order LoginApi lists them: secondPhone is querySecondPhone,
 * secondPhone2 setSecondPhone ...); each posts to the path of its LoginApi counterpart.
 */
package com.didi.unifylogin.base.net;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.request.BindEmailByEmailCodeParam;
import com.didi.unifylogin.base.net.pojo.response.BindEmailByEmailCodeResponse;
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam;
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse;
import com.didi.unifylogin.base.net.pojo.response.CheckPwdResponse;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.request.ComboJudgeParam;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.net.pojo.request.CountryRequseParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.request.DeleteUserParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.GateKeeperParam;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.net.pojo.request.GetCaptchaParam;
import com.didi.unifylogin.base.net.pojo.response.GetCaptchaResponse;
import com.didi.unifylogin.base.net.pojo.request.GetDeleteAccountManualParam;
import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.GetSliderCaptchaConfigAntiParam;
import com.didi.unifylogin.base.net.pojo.response.GetSliderCaptchaConfigAntiResponse;
import com.didi.unifylogin.base.net.pojo.request.GetSliderCaptchaConfigParam;
import com.didi.unifylogin.base.net.pojo.response.GetSliderCaptchaConfigResponse;
import com.didi.unifylogin.base.net.pojo.response.GetWhatsAppKeyResponse;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.JudgeResponse;
import com.didi.unifylogin.base.net.pojo.request.ListDeleteAccountReasonsParam;
import com.didi.unifylogin.base.net.pojo.response.ListDeleteAccountReasonsResponse;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.LoginTypeParam;
import com.didi.unifylogin.base.net.pojo.response.LoginTypeResponse;
import com.didi.unifylogin.base.net.pojo.request.NewUserAppealParam;
import com.didi.unifylogin.base.net.pojo.response.NewUserAppealResponse;
import com.didi.unifylogin.base.net.pojo.request.PasskeyParam;
import com.didi.unifylogin.base.net.pojo.response.PasskeyResponse;
import com.didi.unifylogin.base.net.pojo.response.PopularCountryListResponse;
import com.didi.unifylogin.base.net.pojo.request.RegByKeyParam;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.RoutingLocationParam;
import com.didi.unifylogin.base.net.pojo.response.RoutingLocationResponse;
import com.didi.unifylogin.base.net.pojo.request.SecondPhoneParam;
import com.didi.unifylogin.base.net.pojo.response.SecondPhoneResponse;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParamByEmail;
import com.didi.unifylogin.base.net.pojo.response.SignByAuthResponse;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByPasswordResponse;
import com.didi.unifylogin.base.net.pojo.request.SignInByWhatsAppKeyParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.request.SyncOMGLogParam;
import com.didi.unifylogin.base.net.pojo.request.TouchUserRegisterParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyBankAccountParam;
import com.didi.unifylogin.base.net.pojo.response.VerifyBankAccountResponse;
import com.didi.unifylogin.base.net.pojo.request.VerifyCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.base.net.pojo.request.VerifyInfoParam;
import com.didi.unifylogin.base.net.pojo.response.VerifyInfoResponse;
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam;
import com.didi.unifylogin.base.net.pojo.response.VerifyPersonInfoResponse;
import com.didi.unifylogin.base.net.pojo.request.VerifySliderCaptchaAntiParam;
import com.didi.unifylogin.base.net.pojo.response.VerifySliderCaptchaAntiResponse;
import com.didi.unifylogin.base.net.pojo.request.VerifySliderCaptchaParam;
import com.didi.unifylogin.base.net.pojo.response.VerifySliderCaptchaResponse;
import com.didi.unifylogin.base.net.pojo.response.WhatsAppLoginSuccessResponse;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcService;

import rpcannotation.BodyParameter;
import rpcannotation.Post;

public interface LoginService extends RpcService {
    String JSON = "application/json";

    /**
     * This request and verifySliderCaptchaAnti form their own slider-captcha pair. Their param and
     * response classes differ from those of getSliderCaptchaConfig and verifySliderCaptcha, so
     * objects from one pair can't be passed to the other.
     */
    @Post(value = "/passport/login/v5/getSliderCaptchaConfigAnti", contentType = JSON)
    void getSliderCaptchaConfigAnti(@BodyParameter GetSliderCaptchaConfigAntiParam param, RpcCallbacks.Callback<GetSliderCaptchaConfigAntiResponse> callback);

    /**
     * verifyCode answers with VerifyCodeResponse. verifyCaptcha, verifyPersonInfo,
     * verifyBankAccount and verifyInfo each take their own param class.
     */
    @Post(value = "/passport/login/v5/verifyCode", contentType = JSON)
    void verifyCode(@BodyParameter VerifyCodeParam param, RpcCallbacks.Callback<VerifyCodeResponse> callback);

    @Post(value = "/passport/login/v5/changeCellByIdCard", contentType = JSON)
    void changeCellByIdCard(@BodyParameter ChangeCellByIdCardParam param, RpcCallbacks.Callback<ChangeCellResponse> callback);

    @Post(value = "/passport/login/v5/querySecondPhone", contentType = JSON)
    void secondPhone(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    @Post(value = "/passport/login/v5/getCaptcha", contentType = JSON)
    void getCaptcha(@BodyParameter GetCaptchaParam param, RpcCallbacks.Callback<GetCaptchaResponse> callback);

    /**
     * countryList posts to getCountryList, while popularCountryList posts to the path countryList
     * with a different reply class. A method name and the last segment of its path need not match,
     * so trace requests by path rather than by name.
     */
    @Post(value = "/passport/login/v5/getCountryList", contentType = JSON)
    void countryList(@BodyParameter CountryRequseParam param, RpcCallbacks.Callback<CountryListResponse> callback);

    /**
     * Same signature as secondPhone; only the setSecondPhone path differs.
     */
    @Post(value = "/passport/login/v5/setSecondPhone", contentType = JSON)
    void secondPhone2(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    @Post(value = "/passport/login/v5/verifySliderCaptcha", contentType = JSON)
    void verifySliderCaptcha(@BodyParameter VerifySliderCaptchaParam param, RpcCallbacks.Callback<VerifySliderCaptchaResponse> callback);

    @Post(value = "/passport/login/v5/deleteUser", contentType = JSON)
    void deleteUser(@BodyParameter DeleteUserParam param, RpcCallbacks.Callback<DeleteUserResponse> callback);

    @Post(value = "/passport/login/v5/verifyPersonInfo", contentType = JSON)
    void verifyPersonInfo(@BodyParameter VerifyPersonInfoParam param, RpcCallbacks.Callback<VerifyPersonInfoResponse> callback);

    /**
     * Posts to verifySecondPhone, which is not checkSecondPhone (secondPhone6) or
     * confirmSecondPhone (secondPhone10), though all three share param and reply classes.
     */
    @Post(value = "/passport/login/v5/verifySecondPhone", contentType = JSON)
    void secondPhone3(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    /**
     * The reply is read through a SecondPhoneResponse callback even though the path is not a
     * second-phone action. touchUserRegister does the same.
     */
    @Post(value = "/passport/login/v5/syncOmgLog", contentType = JSON)
    void syncOmgLog(@BodyParameter SyncOMGLogParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    /**
     * getIdentity, signOff, setPassword, verifyCaptcha, resetPassword, auth and simple hand their
     * reply as a plain BaseResponse. A callback for any of them is typed
     * RpcCallbacks.Callback<BaseResponse>.
     */
    @Post(value = "/passport/login/v5/getIdentity", contentType = JSON)
    void getIdentity(@BodyParameter GetIdentityParam param, RpcCallbacks.Callback<BaseResponse> callback);

    /**
     * WhatsApp sign-in has its own reply class, WhatsAppLoginSuccessResponse, instead of the
     * BaseLoginSuccessResponse used by regByKey, forgetPassword, passkeyLogin and
     * setPasswordByEmail.
     */
    @Post(value = "/passport/login/v5/signInByWhatsAppKey", contentType = JSON)
    void signInByWhatsAppKey(@BodyParameter SignInByWhatsAppKeyParam param, RpcCallbacks.Callback<WhatsAppLoginSuccessResponse> callback);

    /**
     * loginType drops the get prefix of its path, as do identityStatus, whatsAppKey, authList,
     * routingLocation and emailInfo, which post to getIdentityStatus, getWhatsAppKey, getAuthList,
     * getRoutingLocation and getEmailInfo.
     */
    @Post(value = "/passport/login/v5/getLoginType", contentType = JSON)
    void loginType(@BodyParameter LoginTypeParam param, RpcCallbacks.Callback<LoginTypeResponse> callback);

    @Post(value = "/passport/login/v5/bindEmailByEmailCode", contentType = JSON)
    void bindEmailByEmailCode(@BodyParameter BindEmailByEmailCodeParam param, RpcCallbacks.Callback<BindEmailByEmailCodeResponse> callback);

    @Post(value = "/passport/login/v5/signOff", contentType = JSON)
    void signOff(@BodyParameter SignOffParam param, RpcCallbacks.Callback<BaseResponse> callback);

    /**
     * setEmail and resetEmail take different param classes but share SetEmailResponse, so one
     * callback class can serve both.
     */
    @Post(value = "/passport/login/v5/setEmail", contentType = JSON)
    void setEmail(@BodyParameter SetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback);

    /**
     * passkey and passkey2 to passkey5 share PasskeyParam and PasskeyResponse, and the path alone
     * picks the action: passkey, deletePasskey, getPasskeys, getPasskeyOptions and verifyPasskey.
     * passkeyLogin takes the same param but answers with BaseLoginSuccessResponse.
     */
    @Post(value = "/passport/login/v5/passkey", contentType = JSON)
    void passkey(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback);

    @Post(value = "/passport/login/v5/newUserAppeal", contentType = JSON)
    void newUserAppeal(@BodyParameter NewUserAppealParam param, RpcCallbacks.Callback<NewUserAppealResponse> callback);

    @Post(value = "/passport/login/v5/getSliderCaptchaConfig", contentType = JSON)
    void getSliderCaptchaConfig(@BodyParameter GetSliderCaptchaConfigParam param, RpcCallbacks.Callback<GetSliderCaptchaConfigResponse> callback);

    @Post(value = "/passport/login/v5/signInByPassword", contentType = JSON)
    void signInByPassword(@BodyParameter SignInByPasswordParam param, RpcCallbacks.Callback<SignInByPasswordResponse> callback);

    @Post(value = "/passport/login/v5/listDeleteAccountReasons", contentType = JSON)
    void listDeleteAccountReasons(@BodyParameter ListDeleteAccountReasonsParam param, RpcCallbacks.Callback<ListDeleteAccountReasonsResponse> callback);

    /**
     * deleteAccount is separate from deleteUser: each has its own param and reply class.
     * listDeleteAccountReasons and getDeleteAccountManual are further separate requests with their
     * own classes.
     */
    @Post(value = "/passport/login/v5/deleteAccount", contentType = JSON)
    void deleteAccount(@BodyParameter DeleteAccountParam param, RpcCallbacks.Callback<DeleteAccountResponse> callback);

    @Post(value = "/passport/login/v5/verifySliderCaptchaAnti", contentType = JSON)
    void verifySliderCaptchaAnti(@BodyParameter VerifySliderCaptchaAntiParam param, RpcCallbacks.Callback<VerifySliderCaptchaAntiResponse> callback);

    @Post(value = "/passport/login/v5/setCell", contentType = JSON)
    void setCell(@BodyParameter SetCellParam param, RpcCallbacks.Callback<SetCellResponse> callback);

    /**
     * Posts to deletePasskey; the numeral in the name says nothing about the action.
     */
    @Post(value = "/passport/login/v5/deletePasskey", contentType = JSON)
    void passkey2(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback);

    @Post(value = "/passport/login/v5/signInByFace", contentType = JSON)
    void signInByFace(@BodyParameter SignInByFaceParam param, RpcCallbacks.Callback<SignInByFaceResponse> callback);

    /**
     * setPassword answers with BaseResponse, while setPasswordByEmail, at the end of the
     * interface, answers with BaseLoginSuccessResponse and takes SetPasswordParamByEmail instead.
     */
    @Post(value = "/passport/login/v5/setPassword", contentType = JSON)
    void setPassword(@BodyParameter SetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback);

    @Post(value = "/passport/login/v5/verifyBankAccount", contentType = JSON)
    void verifyBankAccount(@BodyParameter VerifyBankAccountParam param, RpcCallbacks.Callback<VerifyBankAccountResponse> callback);

    @Post(value = "/passport/login/v5/resetEmail", contentType = JSON)
    void resetEmail(@BodyParameter ResetEmailParam param, RpcCallbacks.Callback<SetEmailResponse> callback);

    @Post(value = "/passport/login/v5/signInByCode", contentType = JSON)
    void signInByCode(@BodyParameter SignInByCodeParam param, RpcCallbacks.Callback<SignInByCodeResponse> callback);

    @Post(value = "/passport/login/v5/loginAction", contentType = JSON)
    void loginAction(@BodyParameter LoginActionParam param, RpcCallbacks.Callback<ActionResponse> callback);

    @Post(value = "/passport/login/v5/verifyCaptcha", contentType = JSON)
    void verifyCaptcha(@BodyParameter VerifyCaptchaParam param, RpcCallbacks.Callback<BaseResponse> callback);

    /**
     * Posts to deleteSecondPhone. unbindSecondPhone (secondPhone8) is a different path with the
     * same classes.
     */
    @Post(value = "/passport/login/v5/deleteSecondPhone", contentType = JSON)
    void secondPhone4(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    @Post(value = "/passport/login/v5/getPasskeys", contentType = JSON)
    void passkey3(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback);

    @Post(value = "/passport/login/v5/resetPassword", contentType = JSON)
    void resetPassword(@BodyParameter ResetPasswordParam param, RpcCallbacks.Callback<BaseResponse> callback);

    /**
     * auth, signByAuth and authList all take AuthParam and differ only in path and reply class:
     * BaseResponse, SignByAuthResponse and AuthListResponse.
     */
    @Post(value = "/passport/login/v5/auth", contentType = JSON)
    void auth(@BodyParameter AuthParam param, RpcCallbacks.Callback<BaseResponse> callback);

    /**
     * SimpleParam is the body for identityStatus, simple (path sendSimpleRequest), checkPwd and
     * emailInfo. Each of these declares a different reply class.
     */
    @Post(value = "/passport/login/v5/getIdentityStatus", contentType = JSON)
    void identityStatus(@BodyParameter SimpleParam param, RpcCallbacks.Callback<IdentityStatusResponse> callback);

    @Post(value = "/passport/login/v5/changeSecondPhone", contentType = JSON)
    void secondPhone5(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    @Post(value = "/passport/login/v5/sendSimpleRequest", contentType = JSON)
    void simple(@BodyParameter SimpleParam param, RpcCallbacks.Callback<BaseResponse> callback);

    @Post(value = "/passport/login/v5/countryList", contentType = JSON)
    void popularCountryList(@BodyParameter CountryRequseParam param, RpcCallbacks.Callback<PopularCountryListResponse> callback);

    /**
     * Posts to checkSecondPhone.
     */
    @Post(value = "/passport/login/v5/checkSecondPhone", contentType = JSON)
    void secondPhone6(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    @Post(value = "/passport/login/v5/signByAuth", contentType = JSON)
    void signByAuth(@BodyParameter AuthParam param, RpcCallbacks.Callback<SignByAuthResponse> callback);

    @Post(value = "/passport/login/v5/regByKey", contentType = JSON)
    void regByKey(@BodyParameter RegByKeyParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback);

    /**
     * Posts to bindSecondPhone, the counterpart of unbindSecondPhone in secondPhone8.
     */
    @Post(value = "/passport/login/v5/bindSecondPhone", contentType = JSON)
    void secondPhone7(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    /**
     * The only request whose body is declared as BaseParam itself. Any BaseParam instance, or any
     * subclass of it, can be passed.
     */
    @Post(value = "/passport/login/v5/getWhatsAppKey", contentType = JSON)
    void whatsAppKey(@BodyParameter BaseParam param, RpcCallbacks.Callback<GetWhatsAppKeyResponse> callback);

    /**
     * comboJudge answers with JudgeResponse, a class whose name does not follow the method name.
     */
    @Post(value = "/passport/login/v5/comboJudge", contentType = JSON)
    void comboJudge(@BodyParameter ComboJudgeParam param, RpcCallbacks.Callback<JudgeResponse> callback);

    @Post(value = "/passport/login/v5/getDeleteAccountManual", contentType = JSON)
    void getDeleteAccountManual(@BodyParameter GetDeleteAccountManualParam param, RpcCallbacks.Callback<GetDeleteAccountManualResponse> callback);

    /**
     * Posts to getPasskeyOptions. verifyPasskey follows in passkey5, and both use the same param
     * and reply classes.
     */
    @Post(value = "/passport/login/v5/getPasskeyOptions", contentType = JSON)
    void passkey4(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback);

    @Post(value = "/passport/login/v5/verifyPasskey", contentType = JSON)
    void passkey5(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<PasskeyResponse> callback);

    /**
     * Posts to unbindSecondPhone.
     */
    @Post(value = "/passport/login/v5/unbindSecondPhone", contentType = JSON)
    void secondPhone8(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    @Post(value = "/passport/login/v5/gateKeeper", contentType = JSON)
    void gateKeeper(@BodyParameter GateKeeperParam param, RpcCallbacks.Callback<GateKeeperResponse> callback);

    @Post(value = "/passport/login/v5/getAuthList", contentType = JSON)
    void authList(@BodyParameter AuthParam param, RpcCallbacks.Callback<AuthListResponse> callback);

    @Post(value = "/passport/login/v5/getRoutingLocation", contentType = JSON)
    void routingLocation(@BodyParameter RoutingLocationParam param, RpcCallbacks.Callback<RoutingLocationResponse> callback);

    @Post(value = "/passport/login/v5/checkPwd", contentType = JSON)
    void checkPwd(@BodyParameter SimpleParam param, RpcCallbacks.Callback<CheckPwdResponse> callback);

    /**
     * Posts to sendSecondPhoneCode.
     */
    @Post(value = "/passport/login/v5/sendSecondPhoneCode", contentType = JSON)
    void secondPhone9(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    @Post(value = "/passport/login/v5/getEmailInfo", contentType = JSON)
    void emailInfo(@BodyParameter SimpleParam param, RpcCallbacks.Callback<GetEmailInfoResponse> callback);

    /**
     * Posts to confirmSecondPhone, the last of the ten second-phone requests.
     */
    @Post(value = "/passport/login/v5/confirmSecondPhone", contentType = JSON)
    void secondPhone10(@BodyParameter SecondPhoneParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    /**
     * forgetPassword shares BaseLoginSuccessResponse with regByKey, passkeyLogin and
     * setPasswordByEmail, so one handler typed on that class can serve all four.
     */
    @Post(value = "/passport/login/v5/forgetPassword", contentType = JSON)
    void forgetPassword(@BodyParameter ForgetPasswordParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback);

    @Post(value = "/passport/login/v5/verifyInfo", contentType = JSON)
    void verifyInfo(@BodyParameter VerifyInfoParam param, RpcCallbacks.Callback<VerifyInfoResponse> callback);

    /**
     * Uses the same PasskeyParam as the passkey requests but answers with
     * BaseLoginSuccessResponse, so its callback type differs from theirs.
     */
    @Post(value = "/passport/login/v5/passkeyLogin", contentType = JSON)
    void passkeyLogin(@BodyParameter PasskeyParam param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback);

    @Post(value = "/passport/login/v5/touchUserRegister", contentType = JSON)
    void touchUserRegister(@BodyParameter TouchUserRegisterParam param, RpcCallbacks.Callback<SecondPhoneResponse> callback);

    /**
     * The path segment is codeMT while the method is codeMt. The path keeps the casing written in
     * the annotation, so renaming the method does not change what is posted.
     */
    @Post(value = "/passport/login/v5/codeMT", contentType = JSON)
    void codeMt(@BodyParameter CodeMtParam param, RpcCallbacks.Callback<CodeMtResponse> callback);

    @Post(value = "/passport/login/v5/setPasswordByEmail", contentType = JSON)
    void setPasswordByEmail(@BodyParameter SetPasswordParamByEmail param, RpcCallbacks.Callback<BaseLoginSuccessResponse> callback);
}
