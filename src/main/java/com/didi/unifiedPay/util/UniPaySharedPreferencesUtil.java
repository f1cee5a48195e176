/*
 * Reads and writes the private "unipay" preferences file through one SharedPreferences instance
 * opened via SharedPreferencesHookUtils. Each method opens it lazily with the Context it receives
 * if no earlier call has done so. The static field keeps it, so the first Context decides which
 * file handle every later call uses.
 */
package com.didi.unifiedPay.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

public class UniPaySharedPreferencesUtil {
    /**
     * Shared by all methods and null until the first call of any of them.
     */
    private static SharedPreferences sp;
    private static String xml_name = "unipay";

    public static boolean exist(Context ctx, String key) {
        boolean exist = false;
        if (sp == null) {
            sp = SharedPreferencesHookUtils.openPreferences(ctx,xml_name, Context.MODE_PRIVATE);
        }
        exist = sp.contains(key);
        return exist;
    }

    public static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
        boolean value = false;
        if (sp == null) {
            sp = SharedPreferencesHookUtils.openPreferences(ctx,xml_name, Context.MODE_PRIVATE);
        }
        value = sp.getBoolean(key, defaultValue);
        return value;
    }

    public static String getString(Context ctx, String key, String defaultValue) {
        String value = "";
        if (sp == null) {
            sp = SharedPreferencesHookUtils.openPreferences(ctx,xml_name, Context.MODE_PRIVATE);
        }
        value = sp.getString(key, defaultValue);
        return value;
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        if (sp == null) {
            sp = SharedPreferencesHookUtils.openPreferences(ctx,xml_name, Context.MODE_PRIVATE);
        }
        // apply updates the in-memory values at once and writes to disk in the background. A read
        // right after sees the new value, but the write can be lost if the process dies first.
        sp.edit().putBoolean(key, value).apply();
    }

    public static void putString(Context ctx, String key, String value) {
        if (sp == null) {
            sp = SharedPreferencesHookUtils.openPreferences(ctx,xml_name, Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, value).apply();
    }

    /**
     * 移除已保存的数据
     */
    public static void remove(Context ctx,String key){
        if (sp == null) {
            sp = SharedPreferencesHookUtils.openPreferences(ctx,xml_name, Context.MODE_PRIVATE);
        }
        // Removing an absent key leaves the stored data unchanged.
        sp.edit().remove(key).apply();
    }
}
