/*
 * Builds the Glide singleton on a background thread during startup, so the first image load does
 * not pay for that setup.
 */
package com.didiglobal.driver.core.app.init.base;

import com.bumptech.glide.Glide;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitThread;
import com.didichuxing.driver.sdk.LifecycleHost;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class GlideInit extends InitJob {

    @Override
    public InitThread getThread() {
        return InitThread.BACKGROUND;
    }

    @Override
    public String getName() {
        return "Glide";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        Glide.get(lifecycleHost.getApplication());
    }
}
