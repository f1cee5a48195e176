/*
 * Shared helpers for the Zeus SDK: enums naming the tracking scene, component and event IDs, and
 * wrappers around Gson and Color parsing that never throw. Each wrapper catches any exception,
 * reports it through DriverLogger.logAndReport and returns a fallback instead. The fallback is
 * null for the three JSON methods and -1 for the color. Callers must therefore check for null or
 * -1 rather than catch errors.
 */
package com.didiglobal.driver.sdk.zeus.util;

import android.graphics.Color;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class Common {

    /**
     * 埋点的场景ID定义
     */
    public enum SCENE_ID {
        HOME("home"),               // 首页
        BROAD_SHOW("show"),         // 广播
        SERVING_PICKUP("pickup"),
        SERVING_WAIT("wait"),
        SERVING_PROC("proc");

        private String name;

        SCENE_ID(String name) {
            this.name = name;
        }
    }

    /**
     * 埋点的组件ID定义
     */
    public enum COMPONENT_ID {
        CONTROL_PANEL("CONTROL_PANEL"),
        SETTING_DRAWER("SETTING_DRAWER");

        private String name;

        COMPONENT_ID(String name) {
            this.name = name;
        }
    }

    /**
     * 埋点的事件ID定义
     */
    public enum EVENT_ID {
        BTN_STARTOFF_CK("BTN_STARTOFF_CK"),
        BTN_ENDOFF_CK("BTN_ENDOFF_CK");

        private String name;

        EVENT_ID(String name) {
            this.name = name;
        }
    }

    /**
     * Converts an already parsed JsonElement into classOfT. A null element returns null without
     * logging, and a type mismatch is logged and also returns null, so the two cases look the same
     * to the caller.
     */
    public static <T> T safeFromJsonAs(JsonElement element, Class<T> classOfT) {
        try {
            if (null != element) {
                Gson gson = new Gson();
                return gson.fromJson(element, classOfT);
            }
        } catch (Exception e) {
            DriverLogger.getInstance().logAndReport("Common safeFromJson fail " + e.toString());
        }
        return null;
    }

    /**
     * Same as safeFromJsonAs but takes a Type, so it can build generic targets such as a
     * parameterized Map or List.
     */
    public static <T> T safeFromJsonType(JsonElement element, Type typeOfT) {
        try {
            if (null != element) {
                Gson gson = new Gson();
                return gson.fromJson(element, typeOfT);
            }
        } catch (Exception e) {
            DriverLogger.getInstance().logAndReport("Common safeFromJson fail " + e.toString());
        }
        return null;
    }

    /**
     * Parses raw JSON text; malformed text is caught and logged, which gives null, and null input
     * returns null without logging.
     */
    public static <T> T safeFromJsonString(String json, Type typeOfT) {
        try {
            if (null != json) {
                Gson gson = new Gson();
                return gson.fromJson(json, typeOfT);
            }
        } catch (Exception e) {
            DriverLogger.getInstance().logAndReport("Common safeFromJson fail " + e.toString());
        }
        return null;
    }

    public static int safeParseColor(String colorString) {
        // Stays -1 when Color.parseColor throws, for example on a null string or an unknown color
        // name.
        int colorInt = -1;
        try {
            colorInt = Color.parseColor(colorString);
        } catch (Exception e) {
            DriverLogger.getInstance().logAndReport("Common safeParseColor fail " + e.toString());
        }
        return colorInt;
    }

}
