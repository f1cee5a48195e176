/*
 * Startup job, run on the BACKGROUND thread at ON_ACTIVITY_CREATED, that reads the Omega ID and
 * hands it both to the AnalyticsApi provider for a delayed customer-id upload and to BenefitsUtil.
 */
package com.didiglobal.driver.core.app.init;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.omega.sdk.OmegaSDK;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitThread;
import com.didiglobal.driver.core.init.InitTime;
import app.bridge.AnalyticsApi;
import com.didiglobal.driver.core.support.util.BenefitsUtil;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class AppsFlyerConfigInitializer extends InitJob {

    private void uploadCustomerId() {
        // Starts empty, so an exception from OmegaSDK leaves "" as the ID, which is still passed
        // to both consumers.
        String omegaId = "";
        try {
            omegaId = OmegaSDK.getOmegaIdSafety();
        } catch (Exception e) {
            // ignore
        }

        // The provider is looked up through ServiceLoader on each run.
        AnalyticsApi api = ServiceLoader.create(AnalyticsApi.class).getProvider();
        api.delayUploadCustomerId(DriverApplication.getInstance(), omegaId);
        BenefitsUtil.setOmegaId(omegaId);
    }

    @Override
    public InitThread getThread() {
        return InitThread.BACKGROUND;
    }

    @Override
    public InitTime getTime() {
        return InitTime.ON_ACTIVITY_CREATED;
    }

    @Override
    public String getName() {
        return "AppsFlyerConfig";
    }

    @Override
    public void execute(LifecycleHost host) {
        uploadCustomerId();
    }
}
