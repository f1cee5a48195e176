/*
 * Asks the server for the app's config again ("common/getConfig") and stores the answer in
 * ServerConfig through ConfigResponseCallback.
 */
package com.didiglobal.driver.core.support.config;

import com.garvidor.didi.tnet.NetRequest;
import com.garvidor.didi.tnet.TheOneNetProxy;

public class ConfigUpdater {

    public void update() {
        NetRequest request = new NetRequest.NetRequestBuilder()
                .setIncludeTicket(true)
                .setApiName("common/getConfig")
                .build();
        TheOneNetProxy.getInstance().send(request, new ConfigResponseCallback<String>() {
        });
    }
}
