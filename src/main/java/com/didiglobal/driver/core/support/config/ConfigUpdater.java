/*
 * Asks for the app's config again ("common/getConfig"): hands a ConfigResponseCallback, which
 * stores an answer in ServerConfig, to the StringCallback service through StringRequestProxy.
 * The service sends the request; the fleet's ConfigLoader sends its own and keeps the tab pages
 * in ImConfig.
 */
package com.didiglobal.driver.core.support.config;

import app.bridge.StringRequestProxy;

public class ConfigUpdater {

    public void update() {
        StringRequestProxy.getInstance().onStringResult(new ConfigResponseCallback<String>() {
        });
    }
}
