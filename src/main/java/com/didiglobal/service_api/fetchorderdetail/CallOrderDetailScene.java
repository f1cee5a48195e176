/*
 * Maps each order-detail call site to the lowercase string it is sent as; getType returns that
 * string, and UNKNOWN_SCENE covers callers with no specific scene.
 */
package com.didiglobal.service_api.fetchorderdetail;

public enum CallOrderDetailScene {
    SPEED_BROAD_ORDER_SCENE("speed_broad_order_scene"),
    BROAD_ORDER_API_STRIVE_SCENE("broad_order_api_strive_scene"),
    BROAD_ORDER_PUSH_STRIVE_SCENE("broad_order_push_strive_scene"),
    BROAD_ORDER_PUSH_STRIVE_SCENE_TP("broad_order_push_strive_scene_tp"),
    TRIP_PICKER_PUSH_STRIVE_SCENE("trip_picker_push_strive_scene"),
    TRIP_PICKER_API_STRIVE_SCENE("trip_picker_api_strive_scene"),
    TRIP_END_SCENE("trip_end_scene"),
    /**
     * The wire string drops the trip prefix that the constant name carries.
     */
    TRIP_ORDER_HISTORY_SCENE("order_history_scene"),
    TRIP_BOOKING_ORDER_SCENE("booking_order_scene"),
    UNKNOWN_SCENE("unknown_scene");
    private final String type;

    CallOrderDetailScene(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
