/*
 * Receives traffic-light countdown updates and reasons why a light is not shown.
 */
package com.fenrano.navigation.core.overlay.trafficlight;

import traffic.TrafficLightData;

public interface ITrafficNotifyListener {
    void notifyTrafficLightCountdown(int status, TrafficLightData tlData, String lable);

    void notifyNoShowReason(String reason, int status);

}
