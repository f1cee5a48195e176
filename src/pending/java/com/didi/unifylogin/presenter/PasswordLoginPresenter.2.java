/*
 * Signs in with an account and password and routes the result. The typed password is stored in the
 * messenger, and the request is built from the messenger's account and country. onResult sends
 * success through onLoginSuccess and moves one code to the captcha state. Another code offers a
 * dialog to switch to code login or to the forgotten-password flow. Any other code clears the
 * password field and is tracked. onLoginResponse additionally keeps the last login response in
 * LoginStore.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiParams;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByPasswordResponse;
import com.didi.unifylogin.base.view.DialogButton;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcCall;
import app.login.callback.LoginRegistry;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.PasswordView;
import callback.BaseResponseCallback;

public class PasswordLoginPresenter extends BasePasswordPresenter {

    public PasswordLoginPresenter(@NonNull PasswordView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    protected void onLoginResponse(BaseLoginSuccessResponse body) {
        super.onLoginResponse(body);

        // Stored after the base handling has run.
        LoginStore.getInstance().setLastResponse(body);
    }

    @Override
    public void clearPassword() {
        // Switches the scene, shows it, then dispatches, so the email-register-code state starts
        // under SCENE_FORGETPWD; the dialog's forgot-password button reuses this.
        switchScene(LoginScene.SCENE_FORGETPWD);
        showScene(LoginScene.SCENE_FORGETPWD);
        dispatchState(LoginState.STATE_EMAIL_REGISTER_CODE);

    }

    @Override
    public void showPasswordTip(String pwd) {
        view.setErrorTip(null);
        // The scene is switched before the request is built, and the request reads getSceneNumber.
        switchScene(LoginScene.SCENE_PWD_LOGIN);
        messenger.setLoginPassword(pwd);
        LoginRegistry.resetLoginFlow();
        SignInByPasswordParam param = new SignInByPasswordParam(context, getSceneNumber())
                .setAccount(messenger.getLoginAccount())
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
