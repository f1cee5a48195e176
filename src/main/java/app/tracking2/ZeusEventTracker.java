/*
 * Turns map-shaped event payloads and UI interactions into analytics events sent through
 * OmegaSDKAdapter.trackEvent. Each method builds a fresh extra map and sends it under a fixed
 * event name; only trackRawEvent takes its name from the payload. trackRawEvent and
 * trackPopupClick share extractLogData to pull a nested log_data map and flatten its entries into
 * the top-level extras. All methods are static, and no state is kept between calls.
 */
package app.tracking2;

import android.text.TextUtils;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.sdk.zeus.model.ZeusModel;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * zeus 相关事件上报
 */
public class ZeusEventTracker {

    /**
     * extract log_data
     */
    private static Map<String, Object> extractLogData(Map<String, Object> eventData){
        if(eventData == null || eventData.isEmpty()){
            return null;
        }
        Object log_data = eventData.get("log_data");
        // A non-map log_data value is treated the same as a missing one, so callers never see a
        // cast failure here.
        if(log_data == null || !(log_data instanceof Map)){
            return null;
        }
        return (Map<String,Object>) log_data;
    }

    /**
     * 上报event事件
     * @param data 含event_id，以及可选的log_data
     */
    public static void trackRawEvent(Map<String, Object> data){
        if(data == null || data.isEmpty()){
            return;
        }
        // A non-String event_id throws ClassCastException, while a missing or empty one silently
        // drops the event.
        String eventId = (String)data.get("event_id");
        if(TextUtils.isEmpty(eventId)){
            return;
        }
        Map<String, Object> log_data = extractLogData(data);
        Map<String, Object> extra = new HashMap<>();
        // Top-level keys are copied first, so log_data entries overwrite them on clash. For
        // example, {event_id:"e", a:1, log_data:{a:2,b:3}} is sent as "e" with {a:2, b:3}.
        extra.putAll(data);
        if(log_data != null && !log_data.isEmpty()){
            extra.putAll(log_data);
        }
        // The two keys are removed after merging, so a log_data entry named event_id or log_data
        // is dropped as well.
        extra.remove("event_id");
        extra.remove("log_data");
        OmegaSDKAdapter.trackEvent(eventId, extra);
    }

    /**
     * button点击
     * @param id 元素id
     * @param text 文案
     * @param actions action list
     */
    public static void trackZeusButtonClick(String id, String text, ZeusModel[] actions){
        Map<String, Object> extra = new HashMap<>();
        extra.put("id", id);
        extra.put("text", text);
        // Action ids go under numbered keys in array order: action_id0, action_id1, and so on. A
        // null or empty array adds none.
        if(actions != null && actions.length > 0){
            int count = actions.length;
            for(int i = 0; i < count; i++){
                extra.put("action_id" + i, actions[i].id);
            }
        }
        OmegaSDKAdapter.trackEvent("tech_ibt_gd_zeus_ui_btn_ck", extra);
    }

    public static void trackZeusData(String source, String traceId, ZeusModel model){
        Map<String, Object> extra = new HashMap<>(1);
        extra.put("zeus_source", source);
        extra.put("trace_id", traceId);
        if(model != null){
            extra.put("id", model.id);
            extra.put("type", model.type);
        }
        OmegaSDKAdapter.trackEvent("tech_ibt_gd_zeus_data_bt", extra);
    }

    /**
     * 关闭事件
     * @param id 元素标识
     * @param type 元素类型
     */
    public static void trackZeusClose(String id, String type) {
        Map<String, Object> extra = new HashMap<>(2);
        extra.put("id", id);
        extra.put("type", type);
        OmegaSDKAdapter.trackEvent("tech_ibt_gd_zeus_ui_close_ck", extra);
        // Besides the analytics event, the close event name is also written to the driver log.
        DriverLogger.getInstance().info("tech_ibt_gd_zeus_ui_close_ck");
    }

    /**
     * 切换事件
     * @param id 元素标识
     * @param type 元素类型
     */
    public static void trackZeusSwitch(String id, String type) {
        Map<String, Object> extra = new HashMap<>(2);
        extra.put("id", id);
        extra.put("type", type);
        OmegaSDKAdapter.trackEvent("tech_ibt_gd_zeus_ui_sw", extra);
    }

    /**
     * 弹窗点击事件
     * @param popupId 弹窗id
     * @param isSheet true: bottomSheet、false alert
     * @param actionExtra action中携带的扩展
     */
    public static void trackPopupClick(String popupId, boolean isSheet, Map<String, Object> actionExtra, Map<String, Object> eventData) {
        Map<String, Object> extra = new HashMap<>();
        // A null or empty popupId is sent as an empty string instead.
        extra.put("id", TextUtils.isEmpty(popupId) ? "" : popupId);
        extra.put("type", isSheet ? "sheet" : "alert");
        // actionExtra is merged after id and type, and log_data after that, so a later map can
        // overwrite id, type or earlier keys.
        if(actionExtra != null && !actionExtra.isEmpty()){
            extra.putAll(actionExtra);
        }
        if(eventData != null && !eventData.isEmpty()){
            Map<String, Object> log_data = extractLogData(eventData);
            if(log_data != null && !log_data.isEmpty()){
                extra.putAll(log_data);
            }
        }
        OmegaSDKAdapter.trackEvent("ibt_gd_popup_btn_ck", extra);
    }
}
