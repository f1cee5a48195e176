/*
 * Maps the LoginLifecycle callbacks onto the DriverLoginHelper singleton. isLogin reads the stored
 * session, and onCreate and onResume hand a bundle (or null) to the helper's login path.
 * onRestoreInstanceState passes returned login data, and onSaveInstanceState runs the full logout
 * sequence. Read each body rather than its name to see what it triggers.
 */
package com.didiglobal.driver.core.sdk.login;

import android.content.Context;
import android.os.Bundle;

import app.analytics4.SimpleEventProxy;
import app.facade.LoginLifecycle;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.core.MmkvHelper;
import com.didiglobal.driver.core.app.base.RawActivity;

import order.OrderCacheUpdater;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class DriverLoginFacade implements LoginLifecycle {

    @Override
    public boolean isLogin() {
        return DriverLoginHelper.getInstance().hasValidSession();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loginWithBundle(savedInstanceState);
        // Every activity tracked by RawActivity is finished right after the bundle is handed over.
        RawActivity.finishAllActivities();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        DriverLoginHelper.getInstance().handleLoginFromJs(savedInstanceState);

    }

    public void loginWithBundle(Bundle savedInstanceState) {
        DriverLoginHelper.getInstance().loginWithBundle(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Passes null, so no saved state reaches the helper's login path on resume.
        loginWithBundle(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // 退出登录
        try {
            // All logout steps share one try block, so a failure skips the remaining steps and is
            // only logged.
            SimpleEventProxy.getInstance().onEvent();
            DriverLoginHelper.getInstance().handleLogout(outState);
            RawActivity.finishAllActivities();
            MmkvHelper.putBoolean("app_visit_info", "driver_online_status", false);
            OrderCacheUpdater.getInstance().updateOrder(null);
        } catch (Exception e) {
            DriverLogger.getInstance().logError("loginOut exception " + e);
        }
    }

    @Override
    public void onDestroy() {
        // Re-runs onCreate with a null bundle: a login hand-off, then finishing all activities.
        onCreate(null);
    }

    @Override
    public void attachContext(Context context) {
        DriverLoginHelper.getInstance().updatePassword(context);
    }

    @Override
    public void detachContext(Context context) {
        DriverLoginHelper.getInstance().updatePhoneNumber(context);
    }
}
