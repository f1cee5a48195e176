/*
 * Drives phone-and-password sign-in. At init it reads a server hint and the app config to decide
 * which alternate route the link beside the password field opens. On submit it builds a sign-in
 * request from the messenger's phone number and password and sends it through LoginRpcService. The
 * response errno picks the next step: success finishes login, one code detours to a captcha scene,
 * another shows a three-button dialog, and anything else clears the field and logs the failure.
 * The pendingCaptcha flag links the captcha detour back, so a verified captcha resubmits the
 * stored password when the password page reappears.
 * On the e-mail password page (STATE_EMAIL_REGISTER_OR_LOGIN) the account and password sign in
 * instead: the typed password is stored in the messenger, and the request is built from the
 * messenger's account and country. The result sends success through onLoginSuccess and moves one
 * code to the captcha state. Another code offers a dialog to switch to code login or to the
 * forgotten-password flow, which there starts with an e-mail code (STATE_EMAIL_REGISTER_CODE). Any
 * other code clears the password field and is tracked. onLoginResponse additionally keeps the last
 * login response in LoginStore.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.login.callback.LoginRegistry;
import app.login.view.LoginPasswordView;
import app.view.PasswordView;
import callback.BaseResponseCallback;
import com.didi.sdk.util.NumericUtils;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.CountryCodes;
import com.didi.unifylogin.api.LoginApiParams;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByPasswordResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.base.view.AlertButton;
import com.didi.unifylogin.base.view.DialogButton;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.PasswordEncoder;
import com.didi.unifylogin.view.CaptchaFragment;
import com.didichuxing.foundation.rpc.RpcCall;
import loginrpc.LoginRpcService;
import store.LoginStore;

/**
 * 密码登录 Presenter
 */
public class PasswordLoginPresenter extends AbstractLoginPresenter<PasswordView> implements LoginPasswordView {
    private static LoginState defaultState = LoginState.STATE_PASSWORD;
    /**
     * 等待图形验证码时置位，返回密码页后重新提交密码
     */
    private boolean pendingCaptcha = false;
    /**
     * 根据配置情况来决定vCode登录，人脸登录，是否显示。
     * 优先级由高到低：密码右侧文字type = 2 > 验证码登录type = 1 > 不显示type = 0.
     */
    private int fallbackType = 0;

    public PasswordLoginPresenter(@NonNull PasswordView passwordView, @NonNull Context context) {
        super(passwordView, context);
    }

    @Override
    public void onInit() {
        super.onInit();
        String error = null;
        // A non-empty hint wins over the code-login option: with hint text present fallbackType
        // becomes 2 and that text is shown; otherwise, with code login enabled, it becomes 1 with
        // the code-login string; otherwise error stays null and the type stays 0.
        if (messenger.getPasswordHint() != null && !NumericUtils.isEmpty(messenger.getPasswordHint().text)) {
            error = messenger.getPasswordHint().text;
            fallbackType = 2;
        } else if (LoginApiConfig.isCodeLoginEnabled()) {
            error = context.getString(R.string.login_unify_login_by_code);
            fallbackType = 1;
        }
        // Called in every case, including with null when neither source applies.
        view.showPasswordError(error);
    }

    @Override
    public void showPasswordPage() {
        // Resubmits only if this presenter started the captcha detour, CaptchaFragment's static
        // flag says it was verified, and a password is still stored. The flag is then cleared
        // either way, so a later return to the page does not resubmit.
        if (pendingCaptcha && CaptchaFragment.captchaVerified && !NumericUtils.isEmpty(messenger.getPassword())) {
            showPasswordTip(messenger.getPassword());
        }
        pendingCaptcha = false;
    }

    /** Whether the page is the e-mail password page (the account signs in by e-mail). */
    private boolean isEmailPage() {
        return view.getCurrentState() == LoginState.STATE_EMAIL_REGISTER_OR_LOGIN;
    }

    @Override
    protected void onLoginResponse(BaseLoginSuccessResponse body) {
        super.onLoginResponse(body);

        // Stored after the base handling has run.
        LoginStore.getInstance().setLastResponse(body);
    }

    @Override
    public void clearPassword() {
        if (isEmailPage()) {
            // Switches the scene, shows it, then dispatches, so the email-register-code state starts
            // under SCENE_FORGETPWD; the dialog's forgot-password button reuses this.
            switchScene(LoginScene.SCENE_FORGETPWD);
            showScene(LoginScene.SCENE_FORGETPWD);
            dispatchState(LoginState.STATE_EMAIL_REGISTER_CODE);
            return;
        }
        // Moves to the forgot-password scene but dispatches the code state; the dialog's
        // forgot-password button also lands here.
        switchScene(LoginScene.SCENE_FORGETPWD);
        showScene(LoginScene.SCENE_FORGETPWD);
        dispatchState(LoginState.STATE_CODE);
    }

    @Override
    public void showForgotPassword() {
        // The value is set once in onInit. Type 1 opens code login, type 2 opens face login with
        // the pre-face state, and 0 does nothing.
        switch (fallbackType) {
            case 1:
                new EventTracker("tone_p_x_login_pw_sms_ck").send();
                switchScene(LoginScene.SCENE_CODE_LOGIN);
                showScene(LoginScene.SCENE_CODE_LOGIN);
                dispatchState(LoginState.STATE_CODE);
                break;
            case 2:
                EventTracker.trackEvent("tone_p_x_login_face_ck");
                switchScene(LoginScene.SCENE_FACE_LOGIN);
                showScene(LoginScene.SCENE_FACE_LOGIN);
                dispatchState(LoginState.STATE_PRE_FACE);
                break;
            default:
        }
    }

    @Override
    public void showPasswordTip(String password) {
        if (isEmailPage()) {
            showEmailPasswordTip(password);
            return;
        }
        // Clears the previous error, and the scene is switched before the request parameters are
        // built from getSceneNumber().
        view.setErrorText(null);
        switchScene(LoginScene.SCENE_PWD_LOGIN);

        // Storing the password on the messenger lets showPasswordPage resubmit it after a captcha;
        // the request below reads it back from there.
        messenger.setPassword(password);
        LoginRegistry.resetLoginFlow();

        // TextUtils.isEmpty(null) is true, so this always yields CountryCodes.DEFAULT.
        String countryCode = TextUtils.isEmpty(null) ? CountryCodes.DEFAULT
                : null;
        SignInByPasswordParam param = new SignInByPasswordParam(context, getSceneNumber())
                .setPhone(messenger.getPhoneNumber())
                .setCountryCode(countryCode);
        // With encryption enabled the password is encoded by PasswordEncoder and encrypt type 1 is
        // sent; otherwise the plain password goes into the request.
        if (LoginApiConfig.isPasswordEncryptEnabled()) {
            // 启用安全密码加密登录
            param.setEncryptType(1)
                    .setPassword(PasswordEncoder.encode(context, messenger.getPassword()));
        } else {
            param.setPassword(messenger.getPassword());
        }
        LoginRpcService
                .getService(context)
                .signInByPassword(param, new BaseResponseCallback<SignInByPasswordResponse>(view, false) {
                    @Override
                    protected boolean onResponse(SignInByPasswordResponse response, int errorId, String errorMsg) {
                        // Only errno 0 completes login, recording "password" as the last login
                        // type before onLoginSuccess.
                        switch (response.errno) {
                            case 0:
                                messenger.setLastLoginType("password");
                                onLoginSuccess(response);
                                return true;
                            case 41002:
                                view.hideLoading();
                                messenger.setCaptcha(null);
                                messenger.setPhoneNumber(messenger.getPhoneNumber());
                                // Old captcha input is cleared first. Setting pendingCaptcha is
                                // what makes showPasswordPage resubmit once the captcha is
                                // verified.
                                showScene(FragmentMessenger.getCaptchaScene());
                                dispatchState(LoginState.STATE_CAPTCHA);
                                pendingCaptcha = true;
                                return true;
                            case 41020:
                                view.hideLoading();
                                // Empties the field, then offers three choices: switch to code
                                // login, enter the forgot-password flow through clearPassword, or
                                // just dismiss.
                                view.setPassword("");
                                view.showAlertDialog(view.getFragmentManager(), null, response.error, new AlertButton(context.getString(R.string.login_unify_switch_code_login),
                                        new AlertDialogFragment.OnButtonClickListener() {
                                            @Override
                                            public void onClick(AlertDialogFragment alertDialogFragment, View view) {
                                                alertDialogFragment.dismiss();
                                                switchScene(LoginScene.SCENE_CODE_LOGIN);
                                                showScene(LoginScene.SCENE_CODE_LOGIN);
                                                dispatchState(LoginState.STATE_CODE);
                                            }
                                        }), new AlertButton(context.getString(R.string.login_unify_switch_forget_pwd),
                                        new AlertDialogFragment.OnButtonClickListener() {
                                            @Override
                                            public void onClick(AlertDialogFragment alertDialogFragment, View view) {
                                                alertDialogFragment.dismiss();
                                                clearPassword();
                                            }
                                        }), new AlertButton(context.getString(R.string.login_unify_switch_cancel),
                                        new AlertDialogFragment.OnButtonClickListener() {
                                            @Override
                                            public void onClick(AlertDialogFragment alertDialogFragment, View view) {
                                                alertDialogFragment.dismiss();
                                            }
                                        }));
                                return true;
                            default:
                                // Any other errno hides loading, empties the password field and
                                // sends a failure event carrying the errno.
                                view.hideLoading();
                                view.setPassword("");
                                new EventTracker("tone_p_x_login_fail_sw")
                                        .addParam("errno", response.errno)
                                        .send();
                        }
                        // Only the default branch reaches this return false; every handled code
                        // returns true.
                        return false;
                    }

                    @Override
                    protected void onStart(RpcCall call) {

                    }
                });
    }

    /** The e-mail password page's sign-in: the account and password. */
    private void showEmailPasswordTip(String pwd) {
        view.setErrorTip(null);
        // The scene is switched before the request is built, and the request reads getSceneNumber.
        switchScene(LoginScene.SCENE_PWD_LOGIN);
        messenger.setLoginPassword(pwd);
        LoginRegistry.resetLoginFlow();
        SignInByPasswordParam param = new SignInByPasswordParam(context, getSceneNumber())
                .setAccount(messenger.getLoginAccount())
                .setPassword(pwd)
                .setCountryCode(messenger.getLoginCountry())
                .setLoginType(1)
                .setEncodeKey(TextUtils.isEmpty(null) ? LoginApiParams.encodeKey : null);

        LoginRpcService.getInstance(context).signInByPassword(param, new BaseResponseCallback<SignInByPasswordResponse>(view, false) {
            @Override
            protected void onError(RpcCall call) {

            }

            @Override
            protected boolean onResult(SignInByPasswordResponse body, int code, String message) {
                switch (body.errno) {
                    case 0:
                        // Returns true after handing the body to onLoginSuccess.
                        onLoginSuccess(body);
                        return true;
                    case 41002:
                        view.hideLoading();
                        // Clears any old captcha token and copies the messenger phone as the
                        // captcha phone before moving to the captcha state in the current scene.
                        messenger.setCaptchaToken(null);
                        messenger.setCaptchaPhone(messenger.getPhone());
                        showScene(messenger.getCurrentScene());
                        dispatchState(LoginState.STATE_CAPTCHA);
                        return true;
                    case 41020:
                        view.hideLoading();
                        // The password field is cleared before the dialog, which has no title and
                        // uses the server error as its message.
                        view.setPassword("");
                        view.showOptionsDialog(view.getActivity(),
                                null,
                                body.error,
                                new DialogButton(context.getString(R.string.login_unify_switch_code_login), new AlertDialogFragment.OnButtonClickListener() {
                                    @Override
                                    public void onClick(AlertDialogFragment fragment, View content) {
                                        fragment.dismiss();
                                        // Switches and shows the code-login scene, then dispatches
                                        // the code state, after dismissing the dialog.
                                        switchScene(LoginScene.SCENE_CODE_LOGIN);
                                        showScene(LoginScene.SCENE_CODE_LOGIN);
                                        dispatchState(LoginState.STATE_CODE);
                                    }
                                }),
                                new DialogButton(context.getString(R.string.login_unify_switch_forget_pwd), new AlertDialogFragment.OnButtonClickListener() {
                                    @Override
                                    public void onClick(AlertDialogFragment fragment, View content) {
                                        fragment.dismiss();
                                        clearPassword();
                                    }
                                }),
                                new DialogButton(context.getString(R.string.login_unify_switch_cancel), new AlertDialogFragment.OnButtonClickListener() {
                                    @Override
                                    public void onClick(AlertDialogFragment fragment, View content) {
                                        fragment.dismiss();
                                    }
                                }));

                        return true;

                    default:
                        view.hideLoading();
                        view.setPassword("");
                        // Unrecognised codes clear the password and are tracked with their errno;
                        // this path is the only one that reaches the final return false.
                        new EventTracker("tone_p_x_login_fail_sw").put("errno", body.errno).send();
                        break;
                }
                return false;
            }
        });
    }
}
