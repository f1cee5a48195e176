/*
 * Implements the ActivityNavigator service by handing each call to a shared helper. Intents come
 * from IntentLauncherProxy, pages open in a web view through WebUtils, and the top activity comes
 * from ActivityTracker.
 */
package com.didiglobal.fleet.spi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.bridge.IntentLauncherProxy;
import app.facade.ActivityNavigator;
import serviceannotation.ServiceAlias;

import com.didiglobal.driver.common.ActivityTracker;
import com.didiglobal.driver.core.gsui.main.StartActivity;
import com.didiglobal.driver.core.support.util.WebUtils;

@ServiceAlias
public class AppNavigator implements ActivityNavigator {
    @Override
    public Intent createIntent(Context context) {
        return IntentLauncherProxy.getInstance().createIntent(context);
    }

    @Override
    public void openPage(Context context, String url) {
        WebUtils.openWebView(context, url, false);
    }

    @Override
    public Activity getTopActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    @Override
    public boolean isActivityAlive(Activity activity) {
        // Treats an activity as alive only when it is a StartActivity. Any other activity gives
        // false, and so does null, because instanceof is false for null.
        return activity instanceof StartActivity;
    }
}
