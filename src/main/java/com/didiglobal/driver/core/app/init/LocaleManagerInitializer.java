/*
 * Startup job that sets the locale manager's locale to the one LocaleUtils reports for Elvish,
 * then applies it.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.locale.LocaleManager;
import com.didiglobal.driver.core.support.util.LocaleUtils;

/**
 * locale manager 的初始化
 */
@ServiceAlias
public class LocaleManagerInitializer extends InitJob {

    @Override
    public String getName() {
        return "LocaleManager";
    }

    @Override
    public void execute(LifecycleHost host) {
        LocaleManager.getInstance().setLocale(LocaleUtils.getElvishLocale());
        // apply runs after setLocale, so the locale just set is the one that takes effect.
        LocaleManager.getInstance().apply();
    }
}
