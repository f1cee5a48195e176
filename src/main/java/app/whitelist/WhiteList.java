/*
 * The domain monitor's host white list: loadWhiteList reads the hosts from the named Apollo
 * toggle's "hosts" parameter (comma separated; none when the toggle is off), and the start-up job
 * switches the list on only once the driver is ready.
 */
package app.whitelist;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class WhiteList {
    private static volatile Set<String> hosts = Collections.emptySet();
    private static volatile boolean enabled;

    public static void loadWhiteList(String toggleName) {
        ApolloToggle2 toggle = ApolloClient.getToggle(toggleName);
        ApolloParams params = toggle == null || !toggle.isAllow() ? null : toggle.getParams();
        Set<String> set = new HashSet<>();
        if (params != null) {
            for (String host : params.getStringParam("hosts", "").split(",")) {
                if (!host.trim().isEmpty()) {
                    set.add(host.trim());
                }
            }
        }
        hosts = set;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
