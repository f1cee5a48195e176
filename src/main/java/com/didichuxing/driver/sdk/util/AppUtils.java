/*
 * Static helpers for the app's own process. They start the launcher activity, switch on automatic
 * time settings, and read package name, PackageInfo, version code and version name. The package
 * values are cached in static fields once found. Other helpers build random ints and strings,
 * check whether any of several packages is installed, report whether the app has started
 * activities, and open a store details page from the top activity.
 */
package com.didichuxing.driver.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.didichuxing.driver.sdk.BaseRawActivity;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.LauncherActivity;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

import java.util.Random;

public final class AppUtils {


    private AppUtils() {

    }

    public static void startLauncher(Context mContext) {
        startLauncherWithBundle(mContext, null);
    }

    /**
     * LauncherActivity starts only if the package manager resolves the intent. A SecurityException
     * from startActivity is logged instead of thrown.
     */
    public static void startLauncherWithBundle(Context mContext, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(mContext, LauncherActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // NEW_TASK lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (mContext != null && mContext.getPackageManager().resolveActivity(intent, 0) != null) {
            try {
                mContext.startActivity(intent);
            } catch (SecurityException e) {
                DriverLogger.getInstance().logMessage(
                        "Not allowed to start activity Intent{ act=android.intent.action.MAIN cat=[android.intent.category.LAUNCHER]");
            }
        }
    }

    /**
     * 开启自动更新时间
     */
    public static void enableAutoTime(Context mContext) {
        // Each setting sits in its own try, so failing to write AUTO_TIME does not stop the
        // attempt on AUTO_TIME_ZONE.
        try {
            Settings.System.putInt(mContext.getContentResolver(), Settings.System.AUTO_TIME, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Settings.System.putInt(mContext.getContentResolver(), Settings.System.AUTO_TIME_ZONE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static caches filled on first successful lookup and shared for the life of the process.
     */
    private static PackageInfo packageInfo;
    private static String packageName;
    private static String versionName;
    private static int versionCode;
    public static PackageInfo getPackageInfo(Context context) {
        if (packageInfo == null) {

            try {
                // A value is cached only when the lookup succeeds. After an exception packageInfo
                // stays null, and the next call tries again.
                packageInfo = AssitHookUtil.getPackageInfo(context.getPackageManager(), getPackageName(context), 16384);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return packageInfo;
    }

    public static String getPackageName(Context context) {
        if (!TextUtils.isEmpty(packageName) || !TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        // Cached, so later calls return this name without touching the context.
        packageName = context.getPackageName();
        return packageName;
    }

    /**
     * The arguments are max then min, and both bounds are included: max=5, min=2 gives
     * nextInt(4)+2, so 2..5. If max < min the bound is not positive, and Random.nextInt throws
     * IllegalArgumentException.
     */
    public static int randomInt(final int max, final int min) {
        int randBetween = new Random().nextInt((max - min) + 1) + min;
        return randBetween;
    }

    /**
     * Each character is drawn independently from 26 lowercase letters and 10 digits, 36 in all.
     * Length 0 gives an empty string.
     */
    public static String randomString(int length) {
        if (length < 0) {
            throw new IllegalArgumentException("length < 0");
        }

        final String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        final int N = alphabet.length();

        Random r = new Random();

        char[] chars = new char[length];

        for (int i = 0; i < length; i++) {
            final int charAt = r.nextInt(N);
            chars[i] = alphabet.charAt(charAt);
        }

        return new String(chars);
    }

    public static int getVersionCode(Context context) {
        // 0 is treated as "not yet read". If no PackageInfo is found, 1 is cached. A real
        // versionCode of 0 is looked up again on every call.
        if (versionCode == 0) {
            PackageInfo packageInfo = getPackageInfo(context);
            versionCode = packageInfo != null ? packageInfo.versionCode : 1;
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        // An empty name is never cached, so the missing-info fallback "" leads to a fresh lookup
        // on each call.
        if (TextUtils.isEmpty(versionName)) {
            PackageInfo packageInfo = getPackageInfo(context);
            versionName = packageInfo != null ? packageInfo.versionName : "";
        }
        return versionName;
    }

    /**
     * 判断多个包名里面是否有已安装的,英文逗号分隔
     *
     * @param packageNames 英文逗号分隔的包名
     * @return boolean
     */
    public static boolean isAnyPackageInstalled(String packageNames) {

        if (TextUtils.isEmpty(packageNames)) {
            return false;
        }

        try {
            // Names are split on commas without trimming. For "a, b" the second lookup is for "
            // b", with the leading space.
            String pkgNames[] = packageNames.split(",");
            PackageManager manager = DriverApplication.getInstance().getPackageManager();
            if (pkgNames != null) {
                int length = pkgNames.length;
                for (int i = 0; i < length; i++) {
                    try {
                        // The first name that resolves returns true. A NameNotFoundException only
                        // skips that name. Any other exception leaves the outer try, and the
                        // method returns false.
                        PackageInfo packageInfo = AssitHookUtil.getPackageInfo(manager, pkgNames[i], PackageManager.GET_ACTIVITIES);
                        if (packageInfo != null) {
                            return true;
                        }
                    } catch (PackageManager.NameNotFoundException e) {

                    }
                }
            }

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 返回app当前是否处于活动状态
     */
    public static boolean isAppActive(Context context) {
        // The context argument is not used; the answer comes from the DriverApplication singleton.
        DriverApplication app = DriverApplication.getInstance();
        return app.hasStartedActivities();
    }

    /**
     * 打开Google Play的应用详情页面
     */
    public static void openMarketPage(String packageName) {

        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        try {
            // Needs a live top activity to start from. With none, or if it is finishing, the
            // method returns without doing anything.
            Activity lastActivity = BaseRawActivity.getTopActivity();
            if (lastActivity == null || lastActivity.isFinishing()) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            // Errors such as no app handling the market URI are printed and not thrown.
            lastActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
