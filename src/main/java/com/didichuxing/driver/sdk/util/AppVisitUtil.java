/*
 * Two startup checks. The first tells, only once, whether this launch follows a fresh install or a
 * version change, by consuming two stored flags. The second tells whether the current UI locale
 * lays text out right to left.
 */
package com.didichuxing.driver.sdk.util;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didiglobal.driver.core.MmkvHelper;

import java.util.Locale;

public class AppVisitUtil {

    /**
     * 是否首次安装，或升级版本
     *
     * @return true是在bundle新装或新升级版本的当次启动返回true，
     * 其他时候是false
     */
    public static boolean isFirstLaunchOrUpgrade() {
        // 是否首次安装
        boolean isFirstInstall = MmkvHelper.getBoolean("app_visit_info",
                "app_first_install",
                true);
        // The default true means a missing value counts as a first install. Writing false right
        // away makes every later call see false.
        if (isFirstInstall) {
            MmkvHelper.putBoolean("app_visit_info",
                    "app_first_install",
                    false);
        }
        // 是否新升级版本
        boolean upgradeVersion = MmkvHelper.getBoolean("app_visit_info",
                "app_has_version_change",
                false);
        // A true value is reset at once, so a version change is reported only once.
        if (upgradeVersion) {
            MmkvHelper.putBoolean("app_visit_info",
                    "app_has_version_change",
                    false);
        }
        // Both flags are read and cleared before this line. A launch with both set returns true
        // once, and both are consumed in that call.
        return isFirstInstall || upgradeVersion;
    }

    /**
     * 判断系统是否AR
     *
     * @return true AR模式，false，非AR模式
     */
    public static boolean isRtlLayout() {
        Locale locale = null;
        try {
            locale = LanguageManager.getInstance().getLocale();
        } catch (Exception ignored) {

        }

        // Falls back to the JVM default locale when LanguageManager throws or returns null.
        if (locale == null) {
            locale = Locale.getDefault();
        }

        // An Arabic locale, for example, gives RTL and returns true.
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
