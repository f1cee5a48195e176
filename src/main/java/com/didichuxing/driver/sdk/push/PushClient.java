/*
 * Singleton entry point for the push connection service. startPushConnection wraps a PushConnParam
 * in a Bundle under "conn_param" and starts PushConnManager.PushService with it as intent extras.
 * stopPushService stops that same service. Exceptions from starting or stopping are logged and
 * swallowed, so callers get no sign of failure.
 */
package com.didichuxing.driver.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.didi.sdk.push.tencent.control.PushConnManager;
import com.didi.sdk.push.tencent.control.PushConnParam;

public final class PushClient {

    public static final PushClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class loads on the first getInstance call, which creates the single instance once
     * without explicit locking.
     */
    private static final class SingletonHolder {
        static final PushClient instance = new PushClient();
    }

    /**
     * 启动推送服务
     */
    public void startPushService(Context context, Bundle params) {
        Intent intent = new Intent(context, PushConnManager.PushService.class).putExtras(params);
        try {
            context.startService(intent);
        } catch (Exception ex) {
            Log.e("PushClient", ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * 建立推送连接
     */
    public void startPushConnection(Context context, PushConnParam connParam) {
        Bundle params = new Bundle();
        params.putSerializable("conn_param", connParam);
        startPushService(context, params);
    }

    /**
     * 关闭推送服务
     */
    public void stopPushService(Context context) {
        Intent intent = new Intent(context, PushConnManager.PushService.class);
        try {
            context.stopService(intent);
        } catch (Exception ex) {
            Log.e("PushClient", ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private PushClient() {
    }

}
