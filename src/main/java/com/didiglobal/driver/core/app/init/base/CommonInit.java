/*
 * Applies the app theme style to the Application's theme at attach time, in every process.
 */
package com.didiglobal.driver.core.app.init.base;

import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitTime;
import com.didichuxing.driver.sdk.LifecycleHost;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class CommonInit extends InitJob {

    @Override
    public String getName() {
        return "Common";
    }

    @Override
    public InitTime getTime() {
        return InitTime.ON_APPLICATION_ATTACH;
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        // Passing force=true makes AppTheme's attributes replace any the theme already holds.
        lifecycleHost.getApplication().getTheme().applyStyle(R.style.AppTheme, true);
    }

    @Override
    public boolean isMultiProcess() {
        return true;
    }
}
