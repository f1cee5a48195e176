/*
 * Keeps the Application passed to init; getAppContext returns null until init has been called.
 */
package com.didi.payment.commonsdk.global;

import android.app.Application;

@Deprecated
public class WalletGlobal {
    private static Application mApp;

    @Deprecated
    public static Application getAppContext() {
        return mApp;
    }

    public static void init(Application app) {
        mApp = app;
    }
}
