/*
 * The remote "push_safe_config" switch: while it is on, the push messages that drive native
 * actions are only logged.
 */
package com.didiglobal.driver.core.support.config.Apollo.safe;

import com.didichuxing.apollo.sdk.ApolloClient;

public class SafeConfig {

    private static final SafeConfig INSTANCE = new SafeConfig();

    private SafeConfig() {
    }

    public static SafeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return ApolloClient.getToggle("push_safe_config", false).allow();
    }
}
