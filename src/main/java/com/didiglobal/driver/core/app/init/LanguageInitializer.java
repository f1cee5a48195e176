/*
 * Startup job that asks the language manager to register its locale receiver. It runs once and
 * uses nothing from the host.
 */
package com.didiglobal.driver.core.app.init;

import serviceannotation.ServiceAlias;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didiglobal.driver.core.init.InitJob;

/**
 * 语言切换的初始化
 */
@ServiceAlias
public class LanguageInitializer extends InitJob {
    @Override
    public String getName() {
        return "Language";
    }

    @Override
    public void execute(LifecycleHost host) {
        LanguageManager.getInstance().registerLocaleReceiver();
    }
}
