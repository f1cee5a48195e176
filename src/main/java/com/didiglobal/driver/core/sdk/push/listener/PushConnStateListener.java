/*
 * Reacts to response codes from the push connection engine. Every code is first rebroadcast
 * locally as push_connect_state_action, and a few codes then choose between reconnecting, logging
 * the driver out, or announcing that push is online. For codes -21, 110 and 130, when the
 * isUsePushKickAndAddPush toggle allows, it first asks the server for a push ticket through the
 * RPC PushTicketApi. Success restarts push through PushManager with the session phone and ticket,
 * and failure falls through to the kick-off path. Kick-off clears the notification, saves a logout
 * reason for LoginLifecycleProxy, and may stop navigation and reset ServiceFacade. The outcome of
 * the ticket path is tracked through OmegaSDKAdapter.
 */
package com.didiglobal.driver.core.sdk.push.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.facade.AppInfoProxy;
import app.facade.LoginLifecycleProxy;
import app.facade.SessionInfoProxy;
import app.facade.TerminalInfoProxy;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.AppUtils;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.push.PushManager;
import com.didiglobal.driver.core.sdk.push.PushNotifications;
import com.didiglobal.driver.core.support.util.BenefitsUtil;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.google.gson.annotations.SerializedName;
import com.garvidor.didi.util.ToastUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rpcannotation.Path;
import rpcannotation.CallbackThread;
import rpcannotation.Deserialization;
import rpcannotation.Param;
import rpcannotation.Serialization;

import rpcannotation.Post;

import pushconn.PushConnStateCallback;

import spi.ServiceFacade;

public class PushConnStateListener implements PushConnStateCallback {
    /**
     * Counts ticket retries within the handling of one code. It is reset to 0 before each request
     * chain and allows at most one retry.
     */
    private int retryCount;

    /**
     * RPC definition whose callback is delivered on the main thread; the request map is sent under
     * the q parameter.
     */
    interface PushTicketApi extends RpcCallbacks {
        @Post
        @Serialization(GsonSerializer.class)
        @Path("/passport/login/v5/pushTicket")
        @Deserialization(PushTicketDeserializer.class)
        void getPushTicket(@Param("q") Map<String, Object> map, @CallbackThread(ThreadType.MAIN) RpcCallbacks.RpcCallback<Result> rpcCallback);
    }

    /**
     * Only errno and error are read from the ticket response, and requestPushTicket treats errno 0
     * as success.
     */
    static class Result implements Serializable {
        @SerializedName("errno")
        public int errno;
        @SerializedName("error")
        public String error;

        @Override
        public String toString() {
            return "Result{errno=" + this.errno + "error='" + this.error + "'}";
        }
    }

    interface PushCallback {
        void onFail(int errno);

        void onSuccess();
    }

    /**
     * Each response that reaches onSuccess ends in one callback call: onSuccess, onFail with the
     * server errno, or another request.
     */
    private void requestPushTicket(PushConnStateListener.PushCallback callback) {
        PushTicketApi api = new RpcClient(DriverApplication.getInstance()).create(PushTicketApi.class, AppInfoProxy.getInstance().getLogTag());
        Map<String, Object> params = new HashMap<>();
        params.put("appid", TerminalInfoProxy.getInstance().getScreenWidth());
        params.put("ticket", SessionInfoProxy.getInstance().getTicket());
        api.getPushTicket(params, new RpcCallbacks.RpcCallback<PushConnStateListener.Result>() {
            @Override
            public void onSuccess(PushConnStateListener.Result obj) {
                if (callback != null) {
                    // Trace with errno 50000 twice: retryCount is 0, which is below 1, so it
                    // becomes 1 and a second request reuses the same callback. The second 50000
                    // finds retryCount at 1 and calls onFail(50000). Any other non-zero errno
                    // fails at once.
                    int i = obj.errno;
                    if (i == 0) {
                        callback.onSuccess();
                    } else if (i == 50000) {
                        // Retry the ticket request once before giving up
                        if (retryCount < 1) {
                            retryCount = retryCount + 1;
                            PushConnStateListener.this.requestPushTicket(callback);
                        } else {
                            callback.onFail(obj.errno);
                        }
                    } else {
                        callback.onFail(i);
                    }
                }
            }

            @Override
            public void onFailure(IOException exception) {
                if (callback != null) {
                    callback.onFail(-1);
                }
            }
        });
    }

    /**
     * Does nothing unless a user is logged in, so kick-off codes that arrive after logout have no
     * effect.
     */
    private void handleKickOff(Context context, boolean ticketInvalid) {
        if (LoginLifecycleProxy.getInstance().isLogin()) {
            DriverLogger.getInstance().logAndReport("KickOff-pusher token expired, current Application is running foreground ? " + AppUtils.isAppActive(context) + ", current process is main process ? " + DriverApplication.getInstance().isDebuggable());
            PushNotifications.cancelNotification();
            Bundle bundle = new Bundle();
            bundle.putString("login_out_text", context.getResources().getString(R.string.driver_sdk_ticket_expired));
            // ticketInvalid separates a failed ticket refresh from a direct kick-off in the saved
            // reason.
            bundle.putString("login_out_reason", ticketInvalid ? "kickOffByLongLink_TicketInvalid" : "kickOffbyLongLink");
            LoginLifecycleProxy.getInstance().onSaveInstanceState(bundle);
            // The order-serving screen is told to finish only when this remote toggle exists and
            // is allowed.
            ApolloToggle2 apollo0 = ApolloClient.getToggle("global_driver_stop_map_navigation_when_kickoff");
            if (apollo0 != null && apollo0.isAllowed()) {
                LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(new Intent("action_order_serving_activity_finished"));
            }
            if (ServiceFacade.getInstance().isRunning()) {
                ServiceFacade.getInstance().reset();
            }
        }
    }

    /**
     * is_valid is 0 when reconnected is true and 1 otherwise. For example, reportKickOff(false,
     * 50000) sends is_valid 1 and ret_code 50000.
     */
    private void reportKickOff(boolean reconnected, int retCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SessionInfoProxy.getInstance().getPhone());
        params.put("ip", AppInfoProxy.getInstance().getAppName());
        params.put("port", AppInfoProxy.getInstance().getAppVersionCode());
        params.put("is_valid", reconnected ? 0 : 1);
        params.put("ret_code", Integer.valueOf(retCode));
        OmegaSDKAdapter.trackEvent("push_kick_and_addpush", params);
    }

    @Override
    public void onPushConnRspCode(final int code) {
        DriverLogger.getInstance().info4(" KickOff-PushEngine ret:" + code);
        final Context appContext = DriverApplication.getInstance();
        Intent intent = new Intent("push_connect_state_action");
        intent.putExtra("code", code);
        LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
        if (code == -21 || code == 110 || code == 130) {
            Map extras = new HashMap<>();
            extras.put("code", code);
            if (code == 110 && DriverApplication.getInstance().isDebuggable2()) {
                ToastUtil.showToast("错误码110，push验证重连");
            }
            if (ApolloClient.getToggle("isUsePushKickAndAddPush").isAllowed()) {
                // Reset so that each new code gets its own single retry.
                retryCount = 0;
                requestPushTicket(new PushConnStateListener.PushCallback() {
                    @Override
                    public void onSuccess() {
                        // Phone and ticket are read from the session when the callback runs, after
                        // the ticket request has succeeded.
                        String str = SessionInfoProxy.getInstance().getPhone();
                        String ticket = SessionInfoProxy.getInstance().getTicket();
                        DriverLogger.getInstance().info4("PushConnStateListener.onPushConnRspCode:" + code + " startPush");
                        PushManager.getInstance(appContext).startPush(str, ticket);
                        PushConnStateListener.this.reportKickOff(true, 0);
                    }

                    @Override
                    public void onFail(int errno) {
                        // A failed ticket refresh is handled as a kick-off with ticketInvalid set
                        // to true, then reported with the server errno.
                        BenefitsUtil.reportEvent(2, extras);
                        PushConnStateListener.this.handleKickOff(appContext, true);
                        PushConnStateListener.this.reportKickOff(false, errno);
                    }
                });
            } else {
                // With the toggle off, these codes log the driver out directly, with no ticket
                // request.
                BenefitsUtil.reportEvent(2, extras);
                handleKickOff(appContext, false);
            }
        } else if (code == -17) {
            // Code -17 always takes the kick-off path, with no reconnect attempt.
            Map params = new HashMap<>();
            params.put("code", code);
            BenefitsUtil.reportEvent(2, params);
            handleKickOff(appContext, false);
        } else if (code == 0) {
            // Code 0 announces the online state both over push and by local broadcast; all other
            // codes get only the earlier broadcast.
            PushNotifications.showOnlineNotification();
            LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(new Intent("PushOnlineSuccess"));
        }
    }
}
