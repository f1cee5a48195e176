/*
 * Base for traffic-light overlays that holds a state code, a static tag cache shared by every
 * instance, and an optional listener. Subclasses forward countdown and no-show notifications
 * through the listener, and a notification is dropped while no listener is set.
 */
package com.fenrano.navigation.core.overlay.trafficlight;

import traffic.TrafficLightData;

import java.util.ArrayList;
import java.util.List;

abstract class AbstractTrafficLight {
    @interface HideReason {
        String HIDE = "hide";
        String OTHER = "other";
        String CLEAR = "clear";
        String PASS = "pass";
        String OUT = "out";
        String REFRESH = "refresh";
        String NORMAL = "normal";
        String EXPIRE = "expire";
        String UPDATE = "update";
    }

    /**
     * Static, so the cache is shared by all subclasses and instances, not just one overlay.
     */
    protected static List<String> cachedTags = new ArrayList<>();
    /**
     * The state starts at 4, which is outside the active set of 0 and 1.
     */
    protected int state = 4;
    private ITrafficNotifyListener listener = null;

    protected final boolean isInActiveState() {
        return 0 == state || 1 == state;
    }

    protected void notifyCountdown(int result, TrafficLightData tlData, String showInfo) {
        if (listener != null) {
            listener.notifyTrafficLightCountdown(result, tlData, showInfo);
        }
    }

    protected void notifyNoShow(String reason, int showInfo) {
        if (listener != null) {
            listener.notifyNoShowReason(reason, showInfo);
        }
    }

    public void setListener(ITrafficNotifyListener listener) {
        this.listener = listener;
    }
}
