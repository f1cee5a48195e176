/*
 * Classifies the running app by the package name of the application held by Membership. Each check
 * calls isPackageMatch, which accepts a name that equals or starts with a target, so suffixed
 * variants such as a ".beta" build still match. isNinetyNineApp is the only check that returns
 * false when no application is set; the driver, wallet and customer checks expect the application
 * to be present.
 */
package com.didi.global.fintech.membership.utils;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.didi.global.fintech.membership.Membership;

@MainThread
public class AppPackageUtils {


    private static boolean isAnyBrandPackage() {
        Application application = Membership.getApplication();
        if (application == null) return false;
        String packageName = Membership.getApplication().getPackageName();
        return isPackageMatch(packageName, "com.taxis99")
                || isPackageMatch(packageName, "com.pribeno.wallet")
                || isPackageMatch(packageName, "com.xiaojukeji.didi.brazil.customer")
                || isPackageMatch(packageName, "com.app99.driver");
    }

    /**
     * Null or empty names never match.
     */
    private static boolean isPackageMatch(String packageName, String target) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // This is a plain prefix test, so "com.taxis99.beta" matches "com.taxis99", and so does
        // "com.taxis99x".
        return TextUtils.equals(packageName, target) || packageName.startsWith(target);
    }


    /**
     * com.taxis99
     * com.pribeno.wallet
     * com.xiaojukeji.didi.brazil.customer
     * com.app99.driver
     * 通过 startWith 来判断是否命中这些包名
     */
    public static boolean isNinetyNineApp() {
        return isAnyBrandPackage();
    }


    // 用来区分 Customer app 和 Driver app
    public static boolean isDriverApp() {
        String packageName = Membership.getApplication().getPackageName();
        return isPackageMatch(packageName, "com.didiglobal.driver")
                || isPackageMatch(packageName, "com.app99.driver");
    }

    public static boolean isWalletApp() {
        String packageName = Membership.getApplication().getPackageName();
        return isPackageMatch(packageName, "com.pribeno.wallet")
                || isPackageMatch(packageName, "com.didiglobal.cashloan");
    }

    public static boolean isCustomerApp() {
        String packageName = Membership.getApplication().getPackageName();
        return isPackageMatch(packageName, "com.xiaojukeji.didi.global.customer");
    }

    /**
     * True inside the ride-hailing host apps (the 99 brand apps, the driver and the customer app),
     * which use the SDKs' default channel; standalone fintech apps use their own channel.
     */
    public static boolean isDefaultChannel() {
        return isNinetyNineApp() || isDriverApp() || isCustomerApp();
    }
}
