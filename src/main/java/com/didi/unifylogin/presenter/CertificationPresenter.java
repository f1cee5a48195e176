/*
 * Opens the identity-certification page and queries whether certification is complete. showAccount
 * passes the URL, the stored token, a two-letter language and the country code to
 * CellChangeHelper.openCertification, and ignores repeat calls within 500 ms. clearAccount sends
 * the stored token to certify and calls applyViewState when the reply has errno 0 and status 0.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.EnvironmentInfo;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.presenter.LoginPresenterImpl;
import com.didi.unifylogin.utils.CellChangeHelper;
import com.didi.unifylogin.utils.LoginLogger;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import app.login.net.EnvironmentHolder;
import loginview.BasePresenter;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.login.view.LoginAccountView;

/**
 * 身份认证逻辑
 */
public class CertificationPresenter
        extends LoginPresenterImpl<BasePresenter> implements LoginAccountView {

    public CertificationPresenter(@NonNull BasePresenter view, @NonNull Context context) {
        super(view, context);
    }

    /**
     * Time of the last accepted showAccount call, in milliseconds. It starts at 0, so the first
     * call passes the 500 ms check.
     */
    private long lastRequestTime = 0;

    @Override
    public void showAccount(String url) {
        // An empty URL shows an error and logs it without updating lastRequestTime, so an
        // immediate retry with a valid URL is not blocked.
        if (TextUtils.isEmpty(url)) {
            view.showErrorRes(R.string.login_unify_net_error);
            LoginLogger.log(tag + "openCertification() url is empty");
            return;
        }
        // A call within 500 ms of the last accepted one is dropped silently. For example, a second
        // tap 200 ms later does nothing.
        if (System.currentTimeMillis() - lastRequestTime < 500) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        EnvironmentInfo environmentInfo = EnvironmentHolder.getEnvironment();
        String lang;
        if (environmentInfo != null) {
            lang = environmentInfo.getLanguage();
            // Keeps only the first two characters, so "en-US" becomes "en". A null or empty
            // language from the environment is passed on unchanged; "zh" is used only when there
            // is no environment at all.
            if (!TextUtils.isEmpty(lang) && lang.length() > 2) {
                lang = lang.substring(0, 2);
            }
        } else {
            lang = "zh";
        }
        CellChangeHelper.openCertification(view.getActivity(), url, LoginStore.getInstance().getToken(), lang, messenger.getCountryCode());
    }

    @Override
    public void clearAccount() {
        view.showLoading(null);
        SimpleParam request = new SimpleParam(context, getSceneNumber())
                .setToken(LoginStore.getInstance().getToken());
        LoginRpcService.getInstance(context).certify(request,
                new BaseResponseCallback<IdentityStatusResponse>(view) {

                    @Override
                    protected void onRequestFailed(RpcCall rpcCall) {

                    }

                    @Override
                    protected boolean onResponse(IdentityStatusResponse response, int requestCode, String requestMethod) {
                        // Any errno 0 reply returns true, but only status 0 advances the view. A
                        // nonzero errno returns false.
                        if (response.errno == 0) {
                            if (response.status == 0) {
                                applyViewState();
                            }
                            return true;
                        }
                        return false;
                    }

                });
    }

}
