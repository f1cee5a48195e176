/*
 * Sets up the security wrapper on a background thread, in this order: mode, user-info provider,
 * user agent, then start. After that it initialises OneSdk. The provider's getters read
 * SessionInfoProxy on every call, so they return the current session rather than the one present
 * at init.
 */
package com.didiglobal.driver.core.app.init.base;

import app.facade.AppInfoProxy;
import app.facade.SessionInfoProxy;

import com.didi.security.onesdk.OneSdk;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didi.security.wireless.adapter.UserInfoProvider;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitThread;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class SecurityInit extends InitJob {

    @Override
    public InitThread getThread() {
        return InitThread.BACKGROUND;
    }

    @Override
    public String getName() {
        return "Security";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        SecurityWrapper.setMode(lifecycleHost.getApplication(), SecurityWrapper.uMode.COM);
        SecurityWrapper.setUserInfoProvider(lifecycleHost.getApplication(), new UserInfoProvider() {
            @Override
            public void onInit(final int code) {

            }

            @Override
            public String getUid() {
                return SessionInfoProxy.getInstance().getUserId();
            }

            @Override
            public String getPhone() {
                return SessionInfoProxy.getInstance().getPhone();
            }

            @Override
            public String getTicket() {
                return SessionInfoProxy.getInstance().getTicket();
            }
        });
        SecurityWrapper.setUserAgent(AppInfoProxy.getInstance().getUserAgent());
        // start runs only after the mode, provider and user agent are all in place.
        SecurityWrapper.start();

        OneSdk.init(lifecycleHost.getApplication());
    }
}
