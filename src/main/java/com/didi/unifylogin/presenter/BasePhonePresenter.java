/*
 * Presenter of the phone-input page. next() keeps the typed number in the flow's messenger and
 * asks the login server to send a code to it (sendCode); once the server reports the code sent it
 * records the code's type, length, prompt and voice support and moves the flow to the code page
 * (STATE_CODE). A failed request or an error reply keeps the page and shows the error. The page's
 * other helpers (toast, keyboard, country picker) act on the page itself. A presenter made to bind
 * (the third-party phone page) keeps the third-party sign-in the number is for (bindParams) and
 * sends the code in the third-party sign-in scene.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.country.CountryListActivity;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.IOException;

import app.login.view.LoginBaseView;
import app.payment.PayChannel;
import app.view.GateKeeperView;
import loginrpc.LoginRpcService;

public class BasePhonePresenter extends AbstractLoginPresenter<GateKeeperView> implements LoginBaseView {

    public BasePhonePresenter(@NonNull GateKeeperView view, @NonNull Context context) {
        this(view, context, false, null);
    }

    private final boolean bind;
    /** The third-party sign-in the number is bound to (binding only). */
    private final AuthParam bindParams;

    public BasePhonePresenter(@NonNull GateKeeperView view, @NonNull Context context, boolean bind, AuthParam bindParams) {
        super(view, context);
        this.bind = bind;
        this.bindParams = bindParams;
    }

    /** Sends a code to the typed number; the code page follows once the server sent it. */
    public void next() {
        final String phone = view.getPhone();
        messenger.setCell(phone);
        messenger.setPhone(phone);
        if (bind) {
            // The code (and the sign-in it leads to) belongs to the third-party sign-in.
            messenger.setCurrentScene(LoginScene.SCENE_THIRD_LOGIN);
        }
        view.showLoading(null);
        CodeMtParam param = new CodeMtParam(context, getSceneNumber()).setCell(phone);
        LoginRpcService.getInstance(context).sendCode(param, new ResponseCallback<CodeMtResponse>() {
            @Override
            public void onFailure(RpcCall rpcCall, IOException e) {
                super.onFailure(rpcCall, e);
                view.hideLoading();
                view.showErrorRes(R.string.login_unify_net_error);
            }

            @Override
            public void onSuccess(RpcResponse<CodeMtResponse> rpcResponse) {
                super.onSuccess(rpcResponse);
                CodeMtResponse response = rpcResponse.getContent();
                view.hideLoading();
                if (response == null) {
                    view.showErrorRes(R.string.login_unify_net_error);
                    return;
                }
                if (response.errno != 0) {
                    view.showErrorMessage(TextUtils.isEmpty(response.error)
                            ? context.getString(R.string.login_unify_net_error) : response.error);
                    return;
                }
                messenger.setCodeType(response.code_type);
                messenger.setPrompt(response.prompt);
                messenger.setVoiceSupport(response.voiceSupport);
                if (response.pattern != null) {
                    messenger.setCodeLength(response.pattern.codeLen);
                }
                messenger.setCodeSendTime(System.currentTimeMillis());
                dispatchState(LoginState.STATE_CODE);
            }
        });
    }

    @Override
    public void showCountryPicker(PayChannel model) {
        Intent intent = new Intent(context, CountryListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setTitleMode(int navigationMode) {
    }

    @Override
    public void initTitleBar(@NonNull Context context) {
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissDialog() {
        view.hideLoading();
    }

    @Override
    public void hideKeyboard() {
        Activity activity = view.getActivity();
        View focus = activity == null ? null : activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
