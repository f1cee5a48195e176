/*
 * Init job "Fusion": the slot of the web (OneHybrid) engine in the start-up order. The bridge
 * modules that pages call by name are registered with FusionEngine by their own components
 * (wallet, cashier, camera); this job registers the driver core's named modules (their
 * HybridModuleName), the voice-call bridge under the name its events carry and the domain
 * processor's DomainModule (getPiiInfo).
 */
package app.startup;

import com.didi.onehybrid.FusionEngine;
import com.didiglobal.domainprocessor.module.DomainModule;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.sdk.hybrid.module.JavaScriptBridgeModule;
import com.didiglobal.driver.core.sdk.hybrid.module.NewPageModule;
import com.didiglobal.driver.core.support.webview.module.RussiaMapNavigationModule;
import com.didiglobal.driver.core.init.InitJob;
import com.didichuxing.mlcp.drtc.sdk.DRTCVOIPJSBridgeModule;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class FusionInit extends InitJob {

    @Override
    public String getName() {
        return "Fusion";
    }

    @Override
    public void execute(LifecycleHost sdkContext) {
        FusionEngine.registerModule("newPageModule", NewPageModule.class);
        FusionEngine.registerModule("RussiaMapNavigationModule", RussiaMapNavigationModule.class);
        FusionEngine.registerModule("DidiBridgeAdapter", JavaScriptBridgeModule.class);
        FusionEngine.registerModule("DRTCVOIPJSBridgeModule", DRTCVOIPJSBridgeModule.class);
        FusionEngine.registerModule("DomainModule", DomainModule.class);
    }
}
