/*
 * Parent of the presenters of code pages (verify, set cell, bind e-mail, delete account). It keeps
 * the code type the server last reported in the flow's messenger and offers the page actions a
 * subclass implements when its page has them: sending a code, submitting, binding an e-mail and
 * deleting the account. A page action that a presenter does not implement does nothing, except
 * sending a code: by default it asks the login server to send one to the flow's number (codeMt),
 * in the flow's scene, and keeps the type and length the server reports; an error is shown.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import app.view.AuthActionView;
import loginrpc.LoginRpcService;
import com.didi.unifylogin.utils.ChoiceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BaseCodePresenter extends AbstractLoginPresenter<AuthActionView> {

    public BaseCodePresenter(@NonNull AuthActionView view, @NonNull Context context) {
        super(view, context);
    }

    /** Records the kind of code the server actually sent (sms, voice, e-mail ...). */
    public void updateCodeType(int codeType) {
        if (messenger != null) {
            messenger.setCodeType(codeType);
        }
    }

    /** Sends a code of the given type for this page. */
    public void sendCode(int codeType) {
        CodeMtParam param = new CodeMtParam(context, getSceneNumber()).setCell(messenger.getPhone()).setCodeType(codeType);
        LoginRpcService.getInstance(context).sendCode(param, new ResponseCallback<CodeMtResponse>() {
            @Override
            public void onFailure(RpcCall rpcCall, IOException e) {
                super.onFailure(rpcCall, e);
                view.showErrorRes(R.string.login_unify_net_error);
            }

            @Override
            public void onSuccess(RpcResponse<CodeMtResponse> rpcResponse) {
                super.onSuccess(rpcResponse);
                CodeMtResponse response = rpcResponse.getContent();
                if (response == null || response.errno != 0) {
                    view.showErrorMessage(response == null || TextUtils.isEmpty(response.error)
                            ? context.getString(R.string.login_unify_net_error) : response.error);
                    return;
                }
                updateCodeType(response.code_type);
                if (response.pattern != null) {
                    messenger.setCodeLength(response.pattern.codeLen);
                }
                messenger.setCodeSendTime(System.currentTimeMillis());
            }
        });
    }

    /** Submits the code the user typed. */
    public void submit() {
    }

    /**
     * Other ways of getting the code (voice ...), built once by the presenter that offers them.
     * Raw, as the presenters keep their choices under either name (ChoiceHelper.Choice or its
     * LoginChoice) and hand the list out under that name.
     */
    @SuppressWarnings("rawtypes")
    protected List choices;

    public void setCodeType(int codeType) {
        updateCodeType(codeType);
    }

    public int getCodeType() {
        return messenger == null ? 0 : messenger.getCodeType();
    }

    /** The number the code went to. */
    public String getPhone() {
        return messenger == null ? null : messenger.getPhone();
    }

    @SuppressWarnings("unchecked")
    public List<ChoiceHelper.Choice> getChoices() {
        if (choices == null) {
            choices = new ArrayList<>();
        }
        return choices;
    }

    /** The other ways to verify the deletion code page offers (none unless its presenter says). */
    @SuppressWarnings("unchecked")
    public List<com.didi.unifylogin.utils.choice.LoginChoice> getVerifyOptions() {
        if (choices == null) {
            choices = new ArrayList<>();
        }
        return choices;
    }

    public void bindEmail() {
    }

    /** Sets the code page's title, when the presenter has one of its own (the page asks on opening). */
    public void initTitle() {
    }

    /** The code the user typed, kept in the flow as its auth token (what a reset sends as secret). */
    protected String getSecret() {
        return messenger == null ? null : messenger.getAuthToken();
    }

    public void deleteAccount() {
    }

    /** Sets the new number with the typed code (change phone). */
    public void changeCell(boolean isRealNameAuth, boolean alertConflict) {
    }
}
