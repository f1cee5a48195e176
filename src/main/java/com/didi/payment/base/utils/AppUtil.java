/*
 * Static helpers that read application meta-data values from the manifest through a process-wide
 * cache, and that return a device identifier with a random fallback.
 */
package com.didi.payment.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.didi.sdk.util.NumericUtils;
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

import java.util.HashMap;
import java.util.UUID;

public class AppUtil {

    private AppUtil() {
    }

    //缓存相关的数据
    private static HashMap<String, String> sHashMapMetaDataMap = new HashMap<>();

    public static String getMetaDataByKey(Context context, String key) {
        String val = "";
        // A cached entry counts as a hit only when it is non-empty, so a key that resolved to ""
        // is looked up again from the package manager on every call.
        if (!NumericUtils.isEmpty(sHashMapMetaDataMap.get(key))) {
            val = sHashMapMetaDataMap.get(key);
        } else {
            try {
                PackageInfo packInfo = AssitHookUtil.getPackageInfo(context.getPackageManager(), context.getPackageName(), 16512);
                ApplicationInfo applicationInfo = packInfo.applicationInfo;
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    Object value = applicationInfo.metaData.get(key);
                    if (null != value) {
                        val = value.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stores the result even when the lookup failed or found nothing, so the value saved
            // in that case is "".
            sHashMapMetaDataMap.put(key, val);
        }
        return val;
    }

    @SuppressLint("HardwareIds")
    public static String getSystemId(Context context) {
        // A fresh random UUID is made first and returned whenever ANDROID_ID is null or the lookup
        // throws, so in those cases every call returns a different value.
        String uuid = UUID.randomUUID().toString();
        try {
            String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidID != null) {
                uuid = androidID;
            }
        } catch (Exception e) {

        }
        return uuid;
    }
}
