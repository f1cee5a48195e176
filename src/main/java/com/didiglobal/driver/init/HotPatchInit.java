/*
 * Starts hot-patch downloading as a named init job, skipped entirely when isDebuggable2 reports
 * true. execute initializes tracking on the calling thread, then hands applyPatch to
 * ScheduleHelper instead of running it inline. applyPatch configures the DynamicManager singleton
 * with the app key, host and phone value, attaches a download listener and starts it.
 */
package com.didiglobal.driver.init;

import android.text.TextUtils;

import app.facade.SessionInfoProxy;

import com.didi.dynamic.manager.DynamicManager;
import com.didi.sdk.onehotpatch.commonstatic.PatchManager;
import com.didi.sdk.onehotpatch.downloader.HotPatchDownloadListener;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didichuxing.foundation.util.HashUtil;
import com.didiglobal.driver.core.init.InitJob;
import serviceannotation.ServiceAlias;
import tracking.TrackingUtil;

@ServiceAlias
public class HotPatchInit extends InitJob {

    @Override
    public String getName() {
        return "HotPatch";
    }

    @Override
    public void execute(final LifecycleHost host) {
        if (!DriverApplication.getInstance().isDebuggable2()) {
            TrackingUtil.init(host.getApplication());
            ScheduleHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    applyPatch(host);
                }
            });
        }
    }

    private void applyPatch(LifecycleHost host) {
        final String appKey = PatchManager.getAppKey(host.getApplication());
        // The host is set on DynamicManager before the instance is fetched and configured.
        DynamicManager.setHost(PatchManager.getHost(host.getApplication()));
        final DynamicManager dynamicManager = DynamicManager.getInstance(host.getApplication());
        final String phone = SessionInfoProxy.getInstance().getPhone();
        // A null or empty phone is passed through as is; otherwise a fixed suffix is appended and
        // the result hashed, so the raw number never reaches configure.
        dynamicManager.configure(appKey, TextUtils.isEmpty(phone) ? phone : HashUtil.hash(phone + "20200323"), -1, -1.0, -1.0, "");
        dynamicManager.setListener(1, new HotPatchDownloadListener(host.getApplication()));
        // Configuration and listener are both set before start, so the manager starts with them in
        // place.
        dynamicManager.start();
    }

}
