/*
 * Reads values from the application's manifest metadata and memoises them per key in a static map.
 */
package com.didi.unifiedPay.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.didi.sdk.util.NumericUtils;
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

import java.util.HashMap;

public class UnipayAppUtil {
    private static HashMap<String, String> sHashMapMetaDataMap = new HashMap<>();

    private UnipayAppUtil() {}

    public static String getMetaDataByKey(Context context, String metaKey) {
        // The cache is checked first, and an entry that NumericUtils.isEmpty rejects triggers a
        // fresh package lookup.
        if (!NumericUtils.isEmpty(sHashMapMetaDataMap.get(metaKey))) {
            return sHashMapMetaDataMap.get(metaKey);
        }
        String value = "";
        try {
            PackageInfo packageInfo = AssitHookUtil.getPackageInfo(context.getPackageManager(), context.getPackageName(),
                    16512);
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if (appInfo != null && appInfo.metaData != null) {
                Object objValue = appInfo.metaData.get(metaKey);
                if (objValue != null) {
                    value = objValue.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Misses are stored as the empty string, and non-string metadata such as numbers are
        // stored as their toString form.
        sHashMapMetaDataMap.put(metaKey, value);
        return value;
    }
}
