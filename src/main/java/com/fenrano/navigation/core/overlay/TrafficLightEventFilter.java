/*
 * Decides whether a traffic light event may drive the bubble: null events are rejected, and while
 * the traffic check toggle is on, four dictionary types are rejected too; with the toggle off
 * every non-null event passes.
 */
package com.fenrano.navigation.core.overlay;

import com.fenrano.navigation.engine.event.TrafficLightEvent;
import com.fenrano.navigation.utils.NaviApolloToggles;

public class TrafficLightEventFilter {

    public static boolean isDisplayable(TrafficLightEvent msg) {
        if (msg == null) return false;

        if (NaviApolloToggles.INSTANCE.isEnableTrafficCheck()) {
            int trafficLightDicType = msg.getTrafficLightDicType();
            // 这些类型不展示气泡
            if (trafficLightDicType == 1
                    || trafficLightDicType == 5
                    || trafficLightDicType == 7
                    || trafficLightDicType == 8) {
                return false;
            }
        }
        return true;
    }
}
