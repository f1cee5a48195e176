/*
 * Reads the group value once, at class load, from a remote toggle and exposes it through getGroup.
 */
package map.multiwindow;

import com.didi.common.map.util.DLog;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;

public class MultiWindowConfig {
    /**
     * Stays 1 when the toggle is missing or off or has no params, and also when the "group" param
     * is absent.
     */
    private static int group = 1;

    static {
        ApolloToggle2 toggle = ApolloClient.getToggle("map_global_multi_window_toggle");
        if (toggle != null && toggle.isAllowed()) {
            // Toggle is allowed
            ApolloParams params = toggle.getParams();
            if (params != null) {
                // Get group from params
                group = params.getInteger("group", 1);
            }
            DLog.d("MultiWindowApollo", "map_global_multi_window_toggle is allowed, group = " + group);
        }
    }

    public static int getGroup() {
        return group;
    }
}
