/*
 * Maps each report entry point to its integer code, with -1 for unknown and 0 to 5 for the
 * entrances. getType returns that code, and nothing here maps a code back to a constant.
 */
package com.didi.map.sdk.trafficreport;

/**
 * 参数含义：上报入口
 */
public enum ITrafficReportDelegate$ReportSourceType {
    UNKNOWN(-1),
    HOME_PAGE(0), //首页入口
    FIXED_ENTRANCE(1), //固定入口
    SCENE_ENTRANCE(2), //场景化入口
    HOME_SCENE_ENTRANCE(3),//首页场景化入口
    NON_ORDER_NAV_FIXED(4),//免应答固定入口
    NON_ORDER_NAV_SCENE(5);//免应答场景化入口
    private final int type;

    private ITrafficReportDelegate$ReportSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
