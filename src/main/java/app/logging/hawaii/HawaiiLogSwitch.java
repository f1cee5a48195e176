/*
 * Reads the apollo_hawaii_log_sdk_select toggle once at class load, so isEnabled never sees later
 * toggle changes.
 */
package app.logging.hawaii;

import com.didichuxing.apollo.sdk.ApolloClient;

public final class HawaiiLogSwitch {

    private static final boolean enabled = readSwitch();

    private static boolean readSwitch() {
        return ApolloClient.getToggle("apollo_hawaii_log_sdk_select").isAllowed();
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
