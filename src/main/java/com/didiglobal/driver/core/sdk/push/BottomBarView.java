/*
 * Remote settings of the push DNS refresh, read from the "push_dns_refresh" toggle each time they
 * are asked for: whether it runs, the refresh interval in seconds (null when not set), how many
 * forced restarts a failed reconnect gets, the delay before push restarts (ms) and the delay of
 * the restart check (seconds).
 */
package com.didiglobal.driver.core.sdk.push;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;

final class BottomBarView {

    private static final String TOGGLE = "push_dns_refresh";

    private BottomBarView() {
    }

    private static ApolloToggle2 toggle() {
        return ApolloClient.getToggle(TOGGLE);
    }

    static boolean isEnabled() {
        return toggle().allow();
    }

    static Integer getDnsRefreshInterval() {
        ApolloToggle2 toggle = toggle();
        if (!toggle.allow() || !toggle.getParams().containsKey("interval")) {
            return null;
        }
        return toggle.getParams().getInt("interval", 900);
    }

    static int getMaxRestartCount() {
        return toggle().getParams().getInt("max_restart_count", 3);
    }

    static long getStartPushDelay() {
        return toggle().getParams().getLong("start_push_delay", 1000L);
    }

    static long getRestartCheckDelay() {
        return toggle().getParams().getLong("restart_check_delay", 60L);
    }
}
