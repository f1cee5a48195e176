/*
 * Stateless helpers for map settings: a fixed country-to-locale table, two installed-app checks
 * that require both package info and a launch intent, and a font-applying wrapper that never
 * throws.
 */
package app.mapsupport;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;
import com.didiglobal.font.base.GlobalTextHelper;

/**
 * setting 相关工具类
 */
public class MapSettingUtils {

    public static String getLocaleForCountry(String country) {
        if (TextUtils.isEmpty(country))
            return "en-US";
        // Matching is case-sensitive, so "br" falls to the default "en-US", as do null and empty
        // input.
        switch (country) {
            case "BR":
                return "pt-BR";
            case "JP":
                return "ja-JP";
            case "MX":
                return "es-MX";
            default:
                return "en-US";
        }
    }

    /**
     * 判断 pkg 是否已经安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName))
            return false;

        // The whole lookup, including context.getPackageManager(), sits inside the try, so a null
        // context also yields false instead of throwing.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = AssitHookUtil.getPackageInfo(packageManager, packageName, PackageManager.GET_ACTIVITIES);
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (packageInfo == null || intent == null)
                return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 根据 pkg 批量判断是否已安装
     */
    public static boolean isAnyPackageInstalled(Context context, String packageStr) {
        if (TextUtils.isEmpty(packageStr))
            return false;
        try {
            // Names are split on bare commas and are not trimmed, so "a, b" checks " b" with a
            // leading space.
            String[] packageNames = packageStr.split(",");
            PackageManager packageManager = context.getPackageManager();
            for (String className : packageNames) {
                try {
                    PackageInfo packageInfo = AssitHookUtil.getPackageInfo(packageManager, className, PackageManager.GET_ACTIVITIES);
                    Intent intent = packageManager.getLaunchIntentForPackage(className);
                    // The first name that has both package info and a launch intent returns true;
                    // an exception for one name is logged and the loop moves on to the next.
                    if (packageInfo != null && intent != null) {
                        return true;
                    }
                } catch (Exception e) {
                    MapSettingLog.log("MapSettingUtils isInstalledApp NameNotFoundException =  " + e + " pkg = " + packageStr);
                }
            }
        } catch (Exception e) {
            MapSettingLog.log("MapSettingUtils isInstalledApp exception =  " + e + " pkg = " + packageStr);
        }
        return false;
    }

    public static void applyFontSize(TextView tv, int resId) {
        try {
            // Any failure, even an Error, is swallowed here, so callers never learn whether the
            // typeface was applied.
            GlobalTextHelper.INSTANCE.applyTypeface(tv, resId, false);
        } catch (Throwable t) {

        }
    }
}
