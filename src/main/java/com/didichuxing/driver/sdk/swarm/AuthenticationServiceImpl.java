/*
 * Turns local login broadcasts into AuthenticationChangeEvents for registered listeners. The
 * constructor posts the registration of a receiver for the kick-off and login-success actions, so
 * broadcasts sent before that posted task runs are not seen. Each received broadcast builds one
 * event and hands it to a snapshot of the listener list. Authentication state is read from
 * SessionInfoProxy.
 */
package com.didichuxing.driver.sdk.swarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.facade.SessionInfoProxy;

import com.didi.sdk.util.ThreadUtils;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.swarm.toolkit.AuthenticationChangeEvent;

import java.util.Vector;

import services.AuthenticationChangeListener;
import services.AuthenticationService;

final class AuthenticationServiceImpl implements AuthenticationService {

    private final LocalBroadcastManager localBroadcastManager;
    /**
     * Vector keeps add and toArray synchronized, so registering from another thread during
     * dispatch does not corrupt the list.
     */
    private final Vector<AuthenticationChangeListener> listeners = new Vector<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null || listeners == null || listeners.size() <= 0) {
                return;
            }
            final String action = intent.getAction();
            // Copying into an array first lets listeners be added during the loop without
            // affecting this dispatch.
            AuthenticationChangeListener[] ls = listeners.toArray(new AuthenticationChangeListener[listeners.size()]);
            AuthenticationChangeEvent e;
            // Actions match case-insensitively. The kick-off action falls to the last branch and
            // reports whatever isAuthenticated returns at that moment.
            if ("didi.intent.action.loginOut_success".equalsIgnoreCase(action)) {
                e = new AuthenticationChangeEvent(AuthenticationServiceImpl.this, false);
            } else if ("didi.intent.action.login_success".equalsIgnoreCase(action)){
                e = new AuthenticationChangeEvent(AuthenticationServiceImpl.this, true);
            } else {
                // 其他广播按当前登录状态通知
                e = new AuthenticationChangeEvent(AuthenticationServiceImpl.this, isAuthenticated());
            }
            // Every listener receives the same event instance.
            for (AuthenticationChangeListener l : ls) {
                if (l != null) l.onAuthenticationChanged(e);
            }
        }
    };

    public AuthenticationServiceImpl(LifecycleHost client) {
        this.localBroadcastManager = LocalBroadcastManager.getInstance(client.getApplication());
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                IntentFilter filter = new IntentFilter();
                filter.addAction("didi.intent.action.KICK_OFF");
                filter.addAction("didi.intent.action.login_success");
                filter.addAction("didi.intent.action.loginOut_success");
                localBroadcastManager.registerReceiver(receiver, filter);
            }
        });
    }

    @Override
    public boolean isAuthenticated() {
        return SessionInfoProxy.getInstance().isAuthorized();
    }

    @Override
    public void addAuthenticationChangeListener(AuthenticationChangeListener listener) {
        // Null listeners are ignored. Duplicates are kept and notified once per copy.
        if (listener != null) listeners.add(listener);
    }
}
