/*
 * Defines what trace code can ask about a driver's current state: raw and current positions, the
 * matched route point and its index, order stage, trip display state and order info. Every member
 * is a getter, so how each value is derived is left to implementations.
 */
package com.didi.map.sdk.sharetrack.trace;

import com.didi.common.map.model.GpsPoint;
import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.sharetrack.entity.OrderInfo;

public interface DriverTraceInfo {

    /**
     * 车辆是否与路线分离
     */
    boolean isVehicleRouteSeparated();

    /**
     * 返回原始的定位点坐标
     */
    LatLng getOriginLatLng();

    /**
     * 返回当前车辆位置坐标
     */
    LatLng getCurrentLatLng() ;

    /**
     * 返回对应的GpsPoint对象
     */
    GpsPoint getRouteInfo() ;

    /**
     * 返回匹配结果在路线轨迹上的索引
     */
    int getRouteIndex() ;

    /**
     * 订单Stage
     */
    int getOrderStage() ;

    /**
     * 返回行程的展示状态
     */
    int getTripState() ;

    /**
     * 返回订单信息
     */
    OrderInfo getOrderInfo() ;

}
