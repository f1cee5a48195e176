/*
 * Reacts to package broadcasts by reading the package name from the intent's data. A match with
 * this app's package name is only logged. Any other non-empty value, for a logged-in user, resets
 * the config manager's last request time to zero.
 */
package com.didiglobal.driver.core.support.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.facade.LoginLifecycleProxy;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.core.support.config.ConfigManager;

import util.StringUtils2;

public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are dropped before the data string is read.
        if (intent != null && intent.getAction() != null) {
            this.checkUpdate(context, intent);
        }
    }

    private void checkUpdate(final Context context, Intent intent) {
        String pkg = intent.getData().getSchemeSpecificPart();
        if (pkg.equals(context.getPackageName())) {
            DriverLogger.getInstance().logMessage("Update ---->>> Install Success  " + pkg);
        }
        if (!StringUtils2.isEmpty(pkg) && !pkg.equals(context.getPackageName())) {
            if (!LoginLifecycleProxy.getInstance().isLogin()) {
                return;
            }
            ConfigManager.getInstance().setLastRequestTime(0L);
        }
    }
}
