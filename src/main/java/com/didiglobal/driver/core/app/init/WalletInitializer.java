/*
 * Startup job, marked for background delay, that first initializes the wallet SDK through
 * WalletComponentSwitch and then runs WalletApplicationDelegate.onCreate with the same
 * LifecycleHost.
 */
package com.didiglobal.driver.core.app.init;

import com.didi.payment.diff_driver.WalletApplicationDelegate;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import serviceannotation.ServiceAlias;
import wallet.WalletComponentSwitch;

@ServiceAlias
public class WalletInitializer extends InitJob {

    @Override
    public boolean isBackgroundDelay() {
        return true;
    }

    @Override
    public String getName() {
        return "Wallet";
    }

    @Override
    public void execute(LifecycleHost host) {
        WalletComponentSwitch.getInstance().initSDK(host.getApplication());
        new WalletApplicationDelegate().onCreate(host);
    }
}
