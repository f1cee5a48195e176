/*
 * Starts the Omega SDK adapter, enabled only when the omegaAdapter_switch_toggle lookup is
 * non-null and reports true. It then registers an upload-rule interceptor with the shared
 * interceptor manager.
 */
package com.didiglobal.driver.core.support.util.hook;

import android.app.Application;
import android.content.Context;

import order.CurrentOrderHolder;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didiglobal.omegasdkadapter.OmegaAdapterInterceptorManager;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.example.uploadrule.OmegaUploadRuleInterceptor;

public class OmegaInitializer {

    static void initOmega(Application application) {
        com.didichuxing.apollo.sdk.k toggle = com.didichuxing.apollo.sdk.a_2.g("omegaAdapter_switch_toggle", false);
        OmegaSDKAdapter.init(application, toggle != null ? toggle.a() : false);

        // Each provider call reads DriverApplication and CurrentOrderHolder afresh, so the values
        // reflect the moment of the call, not the time initOmega ran.
        OmegaUploadRuleInterceptor interceptor = new OmegaUploadRuleInterceptor(new OmegaUploadRuleInterceptor.ParamsProvider() {
            @Override
            public Context getContext() {
                return DriverApplication.getInstance();
            }

            @Override
            public String getOrderId() {
                return CurrentOrderHolder.getInstance().getOrderId();
            }
        });
        OmegaAdapterInterceptorManager.getInstance().registerOmegaAdapterInterceptors(interceptor);
    }

}
