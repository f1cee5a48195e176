/*
 * Startup job that initializes SafeModeSdk with the Application and then gives it a
 * SafeModeProvider; init runs first, so the provider is set on an already initialized SDK.
 */
package com.didiglobal.driver.core.app.init;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.sdk.safemode.SafeModeProvider;
import com.zaldanix.safemodesdk.SafeModeSdk;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class SafeModeInitializer extends InitJob {

    @Override
    public String getName() {
        return "SafeMode";
    }

    @Override
    public void execute(LifecycleHost host) {
        SafeModeSdk.INSTANCE.init(host.getApplication());
        SafeModeSdk.INSTANCE.setProvider(new SafeModeProvider(host.getApplication()));
    }
}
