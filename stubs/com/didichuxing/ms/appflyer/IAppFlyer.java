/*
 * Stand-in for the maker's AppsFlyer wrapper contract (com.didichuxing.ms.appflyer.IAppFlyer, not
 * served by any registry): the store-specific attribution backend that DDAppFlyerLib hands its
 * calls to (DDGmsAppFlyer for Google builds).
 */
package com.didichuxing.ms.appflyer;

import android.app.Application;

public interface IAppFlyer {
    void delayInit(Application application, String language, DefaultAppsFlyerConversionListener listener);

    void delayUploadCustomerId(Application application, String customerId);

    void setDebuggable(boolean debuggable);
}
