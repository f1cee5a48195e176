/*
 * Startup job, marked for background delay, that starts deferred deep-link handling. It prepares
 * DeferLinkOperation, then builds a LinkTaskDispatcher with Facebook, DeferLink and
 * install-referrer app-start tasks whose results go to DeferredDeeplinkDispatcher.
 */
package com.didiglobal.driver.core.app.init;

import android.app.Application;

import app.bridge.FeatureFlagProxy;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.CoreReporter;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.sdk.deferlink.DeferLinkTask;
import com.didiglobal.driver.core.sdk.deferlink.DeferredDeeplinkDispatcher;
import com.didiglobal.driver.core.sdk.deferlink.FacebookDeferTask;
import com.didiglobal.driver.core.sdk.deferlink.InstallReferrerTask;
import com.didi.globallink.dispatcher.LinkTaskDispatcher;
import com.didi.sdk.deferlink.operation.DeferLinkOperation;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class DAdjustInitializer extends InitJob {

    private void initDeferLink(Application application) {
        // Nothing at all is started when FeatureFlagProxy is not ready at the time the job runs.
        if (FeatureFlagProxy.getInstance().isReady()) {
            try {
                DeferLinkOperation.prepare();
                LinkTaskDispatcher.create()
                        .addAppStartTask2(new FacebookDeferTask())
                        .addAppStartTask2(new DeferLinkTask())
                        .addAppStartTask2(new InstallReferrerTask())
                        .setCallback(new DeferredDeeplinkDispatcher())
                        .start(application);
            } catch (Exception e) {
                // Any exception from prepare or the dispatcher chain stops the remaining setup and
                // is only reported through CoreReporter with the exception text.
                CoreReporter.reportError("延迟深链SDK初始化异常", e.toString());
            }
        }
    }

    @Override
    public boolean isBackgroundDelay() {
        return true;
    }

    @Override
    public String getName() {
        return "DAdjust";
    }

    @Override
    public void execute(LifecycleHost host) {
        initDeferLink(host.getApplication());
    }
}
