/*
 * Signs the current user out by sending a sign-off request with the stored token and an optional
 * reason, then clearing local login data without waiting for the reply. Registered success
 * listeners are notified unless the logout is forced. Each reply, success or failure, is reported
 * as a tracking event: a user-initiated logout gets one event name, and a kick gets another that
 * also carries url and trace. The three public entry points differ only in the flags they pass and
 * any state they set before calling signOff.
 */
package com.didi.unifylogin.externalfunction;

import android.content.Context;
import android.text.TextUtils;

import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.api.LoginApiConfig2;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.utils.EventTracker;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.IOException;

import app.login.callback.LoginRegistry;
import app.login.callback.SimpleSuccessListener;
import loginrpc.LoginRpcService;
import store.LoginStore;

public class LogoutManager {
    private final Context context;
    private final String action;
    /**
     * url and trace stay null until logoutWithUrl sets them, and they persist for later calls on
     * the same instance.
     */
    private String url;
    private String trace;

    public LogoutManager(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    /**
     * logoutForced suppresses listener callbacks; isPositive picks the tracking event that the
     * reply produces.
     */
    private void signOff(final boolean logoutForced, final boolean isPositive) {

        // When no one is logged in, nothing happens: no request, no clearing, no callbacks and no
        // tracking event.
        if (!LoginApiConfig2.getInstance().isLoggedIn()) {
            return;
        }

        SignOffParam param = new SignOffParam(
            this.context, LoginScene.SCENE_LOGINOUT.getSceneNum())
            .setToken(LoginStore.getInstance().getToken());
        if (!TextUtils.isEmpty(this.action)) {
            param.setReason(this.action);
        }

        LoginRpcService.getInstance(this.context).signOff(param, new ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure(RpcCall call, IOException e) {
                super.onFailure(call, e);
                // A network failure is tracked with errno -1, since there is no server code.
                reportResult(LogoutManager.this, -1, isPositive);
            }

            @Override
            public void onSuccess(RpcResponse<BaseResponse> response) {
                super.onSuccess(response);
                BaseResponse baseResponse = response.getContent();
                reportResult(LogoutManager.this, baseResponse.errno, isPositive);
            }
        });

        //请求发出后清除本地登录数据
        if (!TextUtils.isEmpty(this.action)) {
            if ("privacy_agreement_recall".equals(action)) {
                // 隐私协议撤回退出登录时记录当前隐私协议版本
                LoginStore.getInstance().setRecalledPrivacyVersion(LoginApiConfig.getPrivacyVersion());
            }

            if ("deleteAccount".equals(action)) {
                LoginStore.getInstance().clearDeletedAccount();
            }
        }
        // Runs right after the request is issued, not in the callback, so local data is cleared
        // whatever the server later answers.
        LoginStore.getInstance().clearLoginInfo();
        // A forced logout clears data silently; only normal logouts and logouts with a url notify
        // listeners.
        if (!logoutForced) {
            for (SimpleSuccessListener successListener : LoginRegistry.getSuccessListeners()) {
                successListener.onSuccess();
            }
        }
    }

    private void trackLogout(int errno, boolean isPositive) {
        EventTracker tracker = null;

        if (isPositive) {
            tracker = new EventTracker("tech_passport_logout_positive");
        } else {
            // A kick event adds url and trace, which logoutWithUrl stores just before signOff.
            tracker = new EventTracker("tech_passport_logout_kick");
            tracker.add("url", url);
            tracker.add("trace", trace);
        }

        tracker.add("errno", errno);
        tracker.add("reason", action);
        tracker.send();
    }

    /**
     * 正常退出，回调退出监听
     */
    public void logout() {
        // Only a normal logout records the logout time; forced and url-driven logouts leave it
        // unchanged.
        LoginStore.getInstance().setLogoutTime(System.currentTimeMillis());
        signOff(false, true);
    }

    public void logoutWithUrl(String logoutUrl, String traceId) {
        url = logoutUrl;
        trace = traceId;
        signOff(false, false);
    }

    /**
     * 强制退出，不回调退出监听
     */
    public void logoutForced() {
        signOff(true, true);
    }

    static void reportResult(LogoutManager logoutManager, int errno, boolean isPositive) {
        logoutManager.trackLogout(errno, isPositive);
    }
}
