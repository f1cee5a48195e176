/*
 * The car left the route (yaw): the fix it was bound at and its route-point index, the main/side
 * road yaw flag, the yaw kind, the time the matching stacked up successful points (seconds), and
 * how the reroute toast should behave (handed to the planner callback's onBegin).
 */
package com.fenrano.navigation.engine.event;

import com.fenrano.navigation.base.location.INaviLocation;

public class YawEvent extends NaviEvent {

    private final INaviLocation bindLocation;
    private final int bindIndex;
    private final int mainSideYaw;
    private final int currentYawType;
    private final int matchSuccStackingPointTime;
    private final int toastBehavior;

    public YawEvent(INaviLocation bindLocation, int bindIndex, int mainSideYaw, int currentYawType, int matchSuccStackingPointTime, int toastBehavior) {
        this.bindLocation = bindLocation;
        this.bindIndex = bindIndex;
        this.mainSideYaw = mainSideYaw;
        this.currentYawType = currentYawType;
        this.matchSuccStackingPointTime = matchSuccStackingPointTime;
        this.toastBehavior = toastBehavior;
    }

    public INaviLocation getBindLocation() {
        return bindLocation;
    }

    public int getBindIndex() {
        return bindIndex;
    }

    public int getMainSideYaw() {
        return mainSideYaw;
    }

    public int getCurrentYawType() {
        return currentYawType;
    }

    public int getMatchSuccStackingPointTime() {
        return matchSuccStackingPointTime;
    }

    public int getToastBehavior() {
        return toastBehavior;
    }

    @Override
    public String toString() {
        return "YawEvent{bindIndex=" + bindIndex + ", mainSideYaw=" + mainSideYaw + ", currentYawType=" + currentYawType + '}';
    }
}
