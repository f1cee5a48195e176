/*
 * Drives a generic verification-code screen: submit() copies the code the user typed into the
 * shared messenger. In the sign-in scenes it signs in with that code, the flow's number and the
 * code's type (signInByCode): errno 0 goes on through onLoginSuccess, any other errno keeps the
 * screen with the server's message. Elsewhere it sends the code, with the stored phone and session
 * id, to the verifyCode RPC. On success it stores the returned access token and closes with
 * RESULT_OK; any failure keeps the screen open and shows an error. The code type and the list of
 * other delivery choices also live in the messenger, so other screens that share it see the same
 * values.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginTextProvider;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.utils.ChoiceHelper;

import app.view.AuthActionView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;
import com.didi.unifylogin.base.net.ResponseCallback;
import callback.BaseResponseCallback;
import loginrpc.LoginRpcService;

/**
 * 通用验证码页面
 */
public class VerifyCodePresenter extends BaseCodePresenter {

    public VerifyCodePresenter(@NonNull AuthActionView view, @NonNull Context context) {
        super(view, context);
    }


    /**
     * 确认验证码验证
     */
    private void submitVerifyCode() {
        // The typed code is saved to the messenger first and then read back, so the request and
        // anything else reading the messenger use the same value.
        messenger.setAuthToken(view.getAuthToken());
        String phone = messenger.getPhone();
        String authToken = messenger.getAuthToken();
        // Clears any earlier error before the new attempt.
        view.setErrorTip(null);
        VerifyCodeParam param = new VerifyCodeParam(context, messenger.getSceneNum());
        param.setCell(phone).setCode(authToken);
        LoginRpcService.getInstance(context).verifyCode(param, new ResponseCallback<VerifyCodeResponse>() {
            @Override
            public void onFailure(RpcCall call, IOException e) {
                super.onFailure(call, e);
                view.hideLoading();
                view.showError(R.string.login_unify_net_error);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcResponse<VerifyCodeResponse> response) {
                super.onSuccess(response);
                VerifyCodeResponse body = response.getContent();
                view.hideLoading();
                // A response without content is treated like a network failure.
                if (body == null) {
                    view.showError(R.string.login_unify_net_error);
                    return;
                }

                // Any non-zero errno shows the server's message, or the generic network text when
                // that message is empty, then calls showAuthDone; the access token is left unset.
                if (body.errno != 0) {
                    view.showErrorMessage(TextUtils.isEmpty(body.error) ? context.getString(R.string.login_unify_net_error) : body.error);
                    view.showAuthDone();
                    return;
                }
                // Only errno 0 reaches here.
                messenger.setAccessToken(body.access_token);
                view.finishWithResult(Activity.RESULT_OK);
            }
        });
    }

    @Override
    public void setCodeType(int codeType) {
        messenger.saveCodeType(codeType);
    }


    @Override
    public void onInit() {
        super.onInit();
        String title = LoginTextProvider.from(messenger).getVerifyTitle(context);
        if (!TextUtils.isEmpty(title)) {
            view.setTitle(title);
        }
    }

    @Override
    public int getCodeType() {
        return messenger.getCodeType();
    }

    @Override
    public void submit() {
        if (getCurrentScene() == LoginScene.SCENE_LOGIN || getCurrentScene() == LoginScene.SCENE_CODE_LOGIN) {
            signInByCode();
        } else {
            submitVerifyCode();
        }
    }

    /** Signs in with the flow's number, the typed code and the type of the code sent. */
    private void signInByCode() {
        messenger.setAuthToken(view.getAuthToken());
        view.setErrorTip(null);
        SignInByCodeParam param = new SignInByCodeParam(context, getSceneNumber()).setCell(messenger.getPhone())
                .setCode(messenger.getAuthToken()).setCodeType(messenger.getCodeType());
        LoginRpcService.getInstance(context).signInByCode(param, new BaseResponseCallback<SignInByCodeResponse>(view, true) {
            @Override
            protected boolean onResponse(SignInByCodeResponse response, int errno, String error) {
                if (errno != 0) {
                    view.showAuthDone();
                    return false;
                }
                onLoginSuccess(response);
                return true;
            }
        });
    }

    @Override
    public String getPhone() {
        return messenger.getPhone();
    }

    @Override
    public List<ChoiceHelper.Choice> getChoices() {
        // The list is built once and cached in choices, so later calls return the same list even
        // if voice support changes afterwards. With voice support it holds one choice, id 1;
        // otherwise it stays empty.
        if (choices == null) {
            choices = new ArrayList<>();
            if (messenger.isVoiceSupported()) {
                choices.add(new ChoiceHelper.Choice(1, context.getString(R.string.login_unify_choice_voice)));
            }
        }
        return choices;
    }

}
