/*
 * Startup job that loads the InterceptManager configurations; a JSONException from loadConfigs is
 * not caught here and propagates to the caller of execute.
 */
package com.didiglobal.driver.core.app.init;

import org.json.JSONException;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import intercept.InterceptManager;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class ComponentLoaderInitializer extends InitJob {

    @Override
    public String getName() {
        return "ComponentLoader";
    }

    @Override
    public void execute(LifecycleHost host) throws JSONException {
        InterceptManager.INSTANCE.loadConfigs();
    }
}
