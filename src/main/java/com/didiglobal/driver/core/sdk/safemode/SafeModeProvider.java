/*
 * Supplies the safe-mode SDK with its loading text, its configuration and its enabled flag, and
 * lets a caller wait until setup has finished. The configuration and the enabled state come from
 * the SafeModeManager singleton, and the loading text is read from string resources through the
 * stored Context. prepare refreshes the ApolloClient toggles. Once they report an update, it
 * registers a completion callback on SafeModeController, and that callback notifies one thread
 * waiting on the lock object the caller passed in.
 */
package com.didiglobal.driver.core.sdk.safemode;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import apollo.ToggleUpdateListener;
import com.didiglobal.driver.core.R;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.zaldanix.safemodesdk.SafeModeCallback;
import com.zaldanix.safemodesdk.SafeModeConfig;
import com.zaldanix.safemodesdk.SafeModeController;
import com.zaldanix.safemodesdk.SafeModeDelegate;
import safemode3.SafeModeManager;

public class SafeModeProvider extends SafeModeDelegate {
    private Context context;

    /**
     * Leaves context null, so getLoadingText works only on instances built with the Context
     * constructor.
     */
    public SafeModeProvider() {
        super();
    }

    public SafeModeProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getLoadingText() {
        return context.getResources().getString(R.string.system_error_loading);
    }

    @Override
    public SafeModeConfig getSafeModeConfig() {
        return SafeModeManager.getInstance().getSafeModeConfig();
    }

    @Override
    public boolean isSafeModeEnabled() {
        return SafeModeManager.getInstance().isSafeModeEnabled();
    }

    @Override
    public void prepare(final Object lock) {
        ApolloClient.refresh();
        ApolloClient.addUpdateListener(new ToggleUpdateListener() {
            private final AtomicBoolean callbackAdded = new AtomicBoolean(false);

            @Override
            public void onUpdated() {
                if (!callbackAdded.compareAndSet(false, true)) {
                    return;
                }
                // Wake up the thread waiting on the lock once the safe-mode SDK has finished
                SafeModeController.INSTANCE.addCallback(new SafeModeCallback() {
                    @Override
                    public void onComplete() {
                        synchronized (lock) {
                            lock.notify();
                        }
                    }
                });
            }
        });
    }

}
