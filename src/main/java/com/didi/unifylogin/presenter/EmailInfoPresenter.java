/*
 * Fetches the account's email status and requests email activation. showAgreement calls
 * getEmailInfo. On errno 0 it stores the returned email in the messenger as the activation email
 * and passes the email status and activation time to view.showRetryError. hideAgreement calls
 * activateEmail. Both requests put the uid from LoginStore into the token field.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.login.view.LoginAgreementView;
import app.view.ErrorView;

/**
 * 邮箱信息查询与激活逻辑
 */
public class EmailInfoPresenter
        extends AbstractLoginPresenter<ErrorView> implements LoginAgreementView {

    public EmailInfoPresenter(@NonNull ErrorView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void showAgreement() {
        view.showLoading(null);
        SimpleParam request = new SimpleParam(context, getSceneNumber())
                .setToken(LoginStore.getInstance().getUid());
        LoginRpcService.getInstance(context).getEmailInfo(request,
                new BaseResponseCallback<GetEmailInfoResponse>(view) {

                    @Override
                    protected void onRequestFailed(RpcCall rpcCall) {
                        // A network failure hides loading and shows the error view.
                        view.hideLoading();
                        EmailInfoPresenter.this.view.showErrorView();
                    }

                    @Override
                    protected boolean onResponse(GetEmailInfoResponse response, int requestCode, String requestMethod) {
                        // A nonzero errno shows the error view and returns false. Unlike the
                        // network-failure path, loading is not hidden here.
                        if (response.errno != 0) {
                            EmailInfoPresenter.this.view.showErrorView();
                            return false;
                        }
                        // The activation email is saved to the messenger before the view is
                        // updated with its status.
                        messenger.setActivationEmail(response.email);
                        EmailInfoPresenter.this.view.showRetryError(response.emailStatus, response.activationTime);
                        return true;
                    }

                });
    }

    @Override
    public void hideAgreement() {
        view.showLoading(null);
        SimpleParam request = new SimpleParam(context, getSceneNumber())
                .setToken(LoginStore.getInstance().getUid());
        LoginRpcService.getInstance(context).activateEmail(request,
                new BaseResponseCallback<BaseResponse>(view) {

                    @Override
                    protected void onRequestFailed(RpcCall rpcCall) {

                    }

                    @Override
                    protected boolean onResponse(BaseResponse response, int requestCode, String requestMethod) {
                        // A nonzero errno returns false without touching the view. Errno 0 reports
                        // success through showNetworkError and returns true.
                        if (response.errno != 0) {
                            return false;
                        }
                        EmailInfoPresenter.this.view.showNetworkError();
                        return true;
                    }

                });
    }

}
