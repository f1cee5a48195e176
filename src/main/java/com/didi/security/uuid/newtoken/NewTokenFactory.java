/*
 * Keeps one NewTokenManager per business (BizType), on the application (DriverApplication); createManager
 * gives the default business's manager. The managers of other businesses take the callback of the
 * default one.
 */
package com.didi.security.uuid.newtoken;

import android.content.Context;

import com.didi.security.wireless.BizType;
import com.didichuxing.driver.sdk.DriverApplication;

import java.util.HashMap;
import java.util.Map;

public final class NewTokenFactory {
    private static final NewTokenFactory INSTANCE = new NewTokenFactory();

    private final Map<BizType, NewTokenManager> managers = new HashMap<>();
    private NewTokenManager defaultManager;

    private NewTokenFactory() {
    }

    public static NewTokenFactory getInstance() {
        return INSTANCE;
    }

    /** The default business's manager; null while the app has no context yet. */
    public synchronized NewTokenManager createManager() {
        defaultManager = getManager(BizType.DEFAULT);
        return defaultManager;
    }

    public synchronized NewTokenManager getManager(BizType bizType) {
        NewTokenManager manager = managers.get(bizType);
        if (manager == null) {
            Context context = DriverApplication.getInstance();
            if (context == null) {
                return null;
            }
            manager = new NewTokenManager(context, bizType);
            if (defaultManager != null) {
                manager.setCallBack(defaultManager.callBack());
            }
            managers.put(bizType, manager);
        }
        NewTokenManager defaultOne = managers.get(BizType.DEFAULT);
        if (defaultOne != null && manager != defaultOne
                && manager.callBack() == null && defaultOne.callBack() != null) {
            manager.setCallBack(defaultOne.callBack());
        }
        return manager;
    }
}
