/*
 * Acts as a pass-through launcher. onCreate times itself, runs resource-id diagnostics and makes
 * sure the incoming extras can be read. It then resolves this package's own launcher-style intent
 * and starts that activity with the same extras before finishing. Back presses are swallowed, and
 * on destroy the view tree may be recycled.
 */
package com.didichuxing.driver.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import app.diagnostics.ResourceIdDiagnostics;
import app.facade.PermissionCheckerProxy;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.metrics.StartupPerfNode;
import com.didichuxing.driver.sdk.metrics.StartupPerfTracker;
import com.didichuxing.driver.sdk.util.ViewRecycler;

/**
 * 提供单独的Activity，启动应用
 */
public class LauncherActivity extends Activity {

    /**
     * Resolves an implicit intent whose action and category are prefixed with the package name,
     * such as "<pkg>.intent.action.MAIN", then starts the match explicitly by class name. finish()
     * keeps this activity out of the back stack. When nothing resolves, only an error is logged
     * and this activity stays open.
     */
    private void redirectToMainActivity() {
        String packageName = getPackageName();
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.setAction(packageName + ".intent.action.MAIN");
        intent.addCategory(packageName + ".intent.category.LAUNCHER");

        ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
        if (info != null) {
            Intent intentStart = new Intent();
            ActivityInfo activityInfo = info.activityInfo;
            intentStart.setClassName(activityInfo.applicationInfo.packageName, activityInfo.name);
            intentStart.setPackage(packageName);
            intentStart.putExtras(getIntent());

            startActivity(intentStart);
            finish();
        } else {
            DriverLogger.getInstance().printError("LauncherActivity", "No activity found to handle " + intent.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long time = StartupPerfTracker.nowMillis();
        (new ResourceIdDiagnostics(this)).checkAndRecover();

        if (PermissionCheckerProxy.getInstance().isSupported(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        // extras 无法解析时清空全部数据
        try {
            // size() forces the Bundle to unparcel, so extras that cannot be unparcelled throw
            // here. An example is a Parcelable class this process does not know. Such extras are
            // replaced by an empty Bundle, so the putExtras copy in redirectToMainActivity does
            // not hit the same error.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                bundle.size();
            }
        } catch (Exception e) {
            getIntent().replaceExtras(new Bundle());
            DriverLogger.getInstance().logMessage("LauncherActivity: parse bundle exception! Clear all data.");
        }

        super.onCreate(savedInstanceState);

        StartupPerfTracker.trackNode(time, StartupPerfNode.LAUNCH_ACTIVITY_ON_CREATE);
        redirectToMainActivity();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ViewRecycler.shouldRecycle(this)) {
            ViewRecycler.recycleViewTree(true, ViewRecycler.getDecorView(this));
        }
    }
}
