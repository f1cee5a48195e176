/*
 * Startup job named KotlinExt whose single step initializes the KotlinExt singleton with the
 * host's application.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import kotlinext.KotlinExt;

@ServiceAlias
public class KotlinExtInitializer extends InitJob {
    @Override
    public String getName() {
        return "KotlinExt";
    }

    @Override
    public void execute(LifecycleHost host) {
        KotlinExt.INSTANCE.init(host.getApplication());
    }
}
