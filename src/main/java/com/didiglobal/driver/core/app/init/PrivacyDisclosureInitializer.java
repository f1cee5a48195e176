/*
 * Startup job named PrivacyDisclosure whose single step calls
 * PrivacyDialogHelper.initPrivacyDisclosure, using nothing from the host.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.privacy.PrivacyDialogHelper;

/**
 * 隐私披露的初始化
 */
@ServiceAlias
public class PrivacyDisclosureInitializer extends InitJob {

    @Override
    public String getName() {
        return "PrivacyDisclosure";
    }

    @Override
    public void execute(LifecycleHost host) {
        PrivacyDialogHelper.initPrivacyDisclosure();
    }
}
