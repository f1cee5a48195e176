/*
 * Reads one text parameter of a remote-config (Apollo) toggle: the parameter's value while the
 * toggle is on, the default while it is off or lacks the parameter.
 */
package com.didichuxing.driver.sdk.util;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle;

public final class ApolloToggleReader {

    private ApolloToggleReader() {
    }

    public static String getString(String toggleName, String paramName, String defaultValue) {
        ApolloToggle toggle = ApolloClient.getToggle(toggleName);
        if (toggle == null || !toggle.allow() || toggle.getParams() == null) {
            return defaultValue;
        }
        return toggle.getParams().getString(paramName, defaultValue);
    }
}
