/*
 * Stand-in for the jolt (road-bump warning) SDK's monitor state (com.kuaidadi.wanxiang.jolt.bean,
 * the maker's library, not served by any registry): the place and warning type of the last alert
 * the SDK's check raised (none yet: null and 0).
 */
package com.kuaidadi.wanxiang.jolt.bean;

public class BicycleMonitorContext {
    private String lastAlertGeo;
    private int lastWarnType;

    public String getLastAlertGeo() {
        return lastAlertGeo;
    }

    public int getLastWarnType() {
        return lastWarnType;
    }
}
