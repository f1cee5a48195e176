/*
 * Stand-in for the push SDK's manager (com.didi.sdk.push.PushManager, part of the maker's native
 * push connection, absent). Written from its caller: getConfig() is the configuration the push
 * connection was last started with, its context and its token (taken from the connection
 * controller's last start; before one, the application and no token).
 */
package com.didi.sdk.push;

import android.app.ActivityThread;
import android.content.Context;

import com.didi.sdk.tpush.contrl.TpushController;

import sdk.request.RequestParams;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        RequestParams params = TpushController.getInstance().getRequestParams();
        if (params == null || params.context == null) {
            return new Config(ActivityThread.currentApplication(), params == null ? null : params.token);
        }
        return new Config(params.context, params.token);
    }

    public static final class Config {
        private final Context context;
        private final String token;

        Config(Context context, String token) {
            this.context = context;
            this.token = token;
        }

        public Context getContext() {
            return context;
        }

        public String getToken() {
            return token;
        }
    }
}
