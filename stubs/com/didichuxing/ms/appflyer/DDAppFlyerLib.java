/*
 * Stand-in for the maker's AppsFlyer wrapper facade (com.didichuxing.ms.appflyer.DDAppFlyerLib, not
 * served by any registry): hands each call to the Google-build backend.
 */
package com.didichuxing.ms.appflyer;

import android.app.Application;

import com.didichuxing.gms.appflyer.DDGmsAppFlyer;

public final class DDAppFlyerLib {
    private static final IAppFlyer APP_FLYER = new DDGmsAppFlyer();

    private DDAppFlyerLib() {
    }

    public static void delayInit(Application application, String language,
                                 DefaultAppsFlyerConversionListener listener) {
        APP_FLYER.delayInit(application, language, listener);
    }

    public static void delayUploadCustomerId(Application application, String customerId) {
        APP_FLYER.delayUploadCustomerId(application, customerId);
    }

    public static void setDebuggable(boolean debuggable) {
        APP_FLYER.setDebuggable(debuggable);
    }
}
