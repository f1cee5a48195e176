/*
 * Lists the map elements checked on in-app pages. Each element carries a check tag, an error code
 * and a description, grouped by home, broadcast order, light navigation and full-screen navigation
 * pages. Tags and codes repeat across pages. HomePageCar and LightCar are both ("location", 2), so
 * neither field alone nor the pair identifies an entry.
 */
package com.didi.map.global.component.driveromega.element.model

enum class InnerCheckElement(
    val tag: String,
    val errorCode: Int,
    val errDesc: String = ""
) {
    //首页自车
    HomePageCar("location", 2, "首页自车点异常"),

    //播单
    BroadcastOrderLine("broadcast_route", 1, "播单页路线异常"),
    /**
     * Within the broadcast group, codes run 1 to 5 without repeats.
     */
    BroadcastOrderStartIcon("pickup_point", 2, "播单起点icon异常"),
    BroadcastOrderEndIcon("destination_point", 3, "播单终点icon异常"),
    BroadcastOrderCar("location", 4, "播单页自车点异常"),
    BroadcastOrderViaIcon("pass_point", 5, "播单页途经点icon异常"),

    //轻导航
    LightStartIcon("pickup_point", 1, "行程中轻导航页上车点icon异常"),
    LightCar("location", 2, "行程中轻导航页自车点异常"),
    LightLine("trip_route", 4, "行程中轻导航页路线异常"),
    /**
     * Shares ("destination_point", 6) with FullEndIcon.
     */
    LightEndIcon("destination_point", 6, "行程中轻导航页下车点icon"),
    LightViaIcon("pass_point", 8, "行程中轻导航页途经点icon"),

    //全屏导航
    FullStartIcon("pickup_point", 1, "行程中全屏导航页上车点icon异常"),
    FullEndIcon("destination_point", 6, "行程中全屏导航页下车点icon异常"),
    ;
}
