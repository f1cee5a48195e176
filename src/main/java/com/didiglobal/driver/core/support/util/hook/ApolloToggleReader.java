/*
 * Reads whether an Apollo toggle is on, with the caller's default when the toggle is unknown.
 */
package com.didiglobal.driver.core.support.util.hook;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;

final class ApolloToggleReader {

    private ApolloToggleReader() {
    }

    static boolean readToggle(String name, boolean defaultValue) {
        ApolloToggle2 toggle = ApolloClient.getToggle(name, defaultValue);
        return toggle == null ? defaultValue : toggle.isEnabled();
    }
}
