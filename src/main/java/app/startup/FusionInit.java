/*
 * Init job "Fusion": the slot of the web (OneHybrid) engine in the start-up order. The bridge
 * modules that pages call by name are registered with FusionEngine by their own components
 * (wallet, cashier, camera); none is left for this job to register in this build.
 */
package app.startup;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class FusionInit extends InitJob {

    @Override
    public String getName() {
        return "Fusion";
    }

    @Override
    public void execute(LifecycleHost sdkContext) {
    }
}
