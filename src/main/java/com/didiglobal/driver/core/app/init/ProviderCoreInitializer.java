/*
 * Startup job that initializes ProviderCore with the host cast to Context. The host passed in must
 * therefore also be a Context, or the cast throws.
 */
package com.didiglobal.driver.core.app.init;

import android.content.Context;

import serviceannotation.ServiceAlias;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import providercore.ProviderCore;

@ServiceAlias
public class ProviderCoreInitializer extends InitJob {

    @Override
    public String getName() {
        return "ProviderCore";
    }

    @Override
    public void execute(LifecycleHost host) {
        ProviderCore.init((Context) host);
    }
}
