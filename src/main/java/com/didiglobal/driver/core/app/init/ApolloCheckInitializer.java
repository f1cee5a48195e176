/*
 * Startup job that asks ApolloClient to check for configuration updates. It tells the InitJob
 * scheduler to run it on the ASYNC thread at ON_ACTIVITY_CREATED, and isRepeat returns true.
 */
package com.didiglobal.driver.core.app.init;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitThread;
import com.didiglobal.driver.core.init.InitTime;
import com.didiglobal.driver.core.init.InitJob;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class ApolloCheckInitializer extends InitJob {

    @Override
    public InitThread getThread() {
        return InitThread.ASYNC;
    }

    @Override
    public InitTime getTime() {
        return InitTime.ON_ACTIVITY_CREATED;
    }

    @Override
    public String getName() {
        return "ApolloCheck";
    }

    @Override
    public void execute(LifecycleHost host) {
        ApolloClient.checkUpdate();
    }

    @Override
    public boolean isRepeat() {
        return true;
    }
}
