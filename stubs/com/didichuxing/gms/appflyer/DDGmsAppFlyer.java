/*
 * Stand-in for the maker's AppsFlyer backend for Google builds
 * (com.didichuxing.gms.appflyer.DDGmsAppFlyer, not served by any registry). No attribution service
 * is reached: it keeps the settings it is given and reports no conversion data.
 */
package com.didichuxing.gms.appflyer;

import android.app.Application;

import com.didichuxing.ms.appflyer.DefaultAppsFlyerConversionListener;
import com.didichuxing.ms.appflyer.IAppFlyer;

public class DDGmsAppFlyer implements IAppFlyer {
    private volatile String language;
    private volatile String customerId;
    private volatile boolean debuggable;

    @Override
    public void delayInit(Application application, String language, DefaultAppsFlyerConversionListener listener) {
        this.language = language;
    }

    @Override
    public void delayUploadCustomerId(Application application, String customerId) {
        this.customerId = customerId;
    }

    @Override
    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }
}
