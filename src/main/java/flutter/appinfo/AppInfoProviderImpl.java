/*
 * Answers app and device queries for the Flutter bridge using package data from the application
 * context, Build constants, and reflective calls on CommonConstants, ActivityTracker and
 * TerminalInfoProxy. The lookups catch the failures they expect and return a fallback instead of
 * throwing: "" for strings, "0" for flavor, 0 for numbers and false for the background flag.
 * getAppInfo runs the other getters and packs their results into one DeviceInfo.
 */
package flutter.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.facade.TerminalInfoProxy;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didiglobal.driver.common.ActivityTracker;
import com.didiglobal.driver.core.CommonConstants;
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

import device.info.DeviceInfo;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class AppInfoProviderImpl implements AppInfoProvider {
    /**
     * Returns null when the application singleton is unavailable or throws; the package-based
     * getters then return "".
     */
    private Context getAppContext() {
        try {
            return DriverApplication.getInstance().getApplication();
        }catch (Exception e) {
            return null;
        }
    }
    @Override
    public String getVersionName() {
        // Stays "" when there is no context or the package lookup fails with
        // NameNotFoundException.
        String versionName = "";
        final Context context = getAppContext();
        if (context == null) {
            return versionName;
        }
        final PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = AssitHookUtil.getPackageInfo(packageManager, packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // ignored
        }
        return versionName;
    }

    @Override
    public long getHomeVersion() {
        try {
            int defaultValue = CommonConstants.defaultValue;
            // Resolved by reflection and invoked with a null receiver, so it has to be a public
            // static no-argument method. Any failure falls through to 0.
            Method getHomeVersionOmgField = CommonConstants.class.getMethod("getHomeVersionOmgField");
            Object invoke = getHomeVersionOmgField.invoke(null);
            // Accepts any Number, e.g. an Integer 7 becomes 7L. A null or non-numeric result also
            // yields 0.
            if (invoke instanceof Number) {
                return ((Number) invoke).longValue();
            }
        }catch (Exception e) {
            // ignore
        }
        return 0;
    }

    @Override
    public void popToRoot() {
        try {
            int defaultValue = ActivityTracker.DEFAULT_VALUE;
            // instance 方法
            Method getInstance = ActivityTracker.class.getMethod("getInstance");
            Object activityTracker = getInstance.invoke(null);
            // getActivityStack 方法
            Method getActivityStack = ActivityTracker.class.getMethod("getActivityStack");
            Object list = getActivityStack.invoke(activityTracker);
            // A result that is not a list, including null, means nothing is finished.
            if (!(list instanceof List)) {
                return;
            }
            // Walks from the last element toward index 0, finishing each activity until one whose
            // simple class name is MainActivity (the main page, the route main/homepageactivity)
            // is met; that one and everything before it stay. Example: [MainActivity, A, B]
            // finishes B, then A, and stops. A list without it finishes every entry.
            for (int i = ((List) list).size() - 1; i >= 0; i--) {
                Object activityObj = ((List) list).get(i);
                if (activityObj == null) {
                    continue;
                }
                if ("MainActivity".equals(activityObj.getClass().getSimpleName())) {
                    break;
                }
                // finish 方法
                Method finish = activityObj.getClass().getMethod("finish");
                finish.invoke(activityObj);
            }
        }catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> attributes) {
    }

    @Override
    public String getAppName() {
        // Returns "" without a context, on NameNotFoundException, or when the label is null.
        String appName = "";
        final Context context = getAppContext();
        if (context == null) {
            return appName;
        }
        final PackageManager packageManager = context.getPackageManager();
        CharSequence sequence;
        try {
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = AssitHookUtil.getApplicationInfo(packageManager, packageName, 0);
            sequence = packageManager.getApplicationLabel(applicationInfo);
            if (sequence != null) {
                appName = sequence.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // ignored
        }
        return appName;
    }

    @Override
    public String getFlavor() {
        String flavorString = "0";
        try {
            // instance 方法
            int defaultInt = TerminalInfoProxy.DEFAULT_INT;
            Method getInstance = TerminalInfoProxy.class.getMethod("getInstance");
            Object terminalInfo = getInstance.invoke(null);
            // getAppFlavor 方法
            Method getAppFlavor = TerminalInfoProxy.class.getMethod("getAppFlavor");
            // getAppFlavor is an instance method, so it is invoked on the object returned by the
            // static getInstance.
            Object flavor = getAppFlavor.invoke(terminalInfo, new Object[0]);
            if (!(flavor instanceof String)) {
                return flavorString;
            }
            // Maps flavor names to codes: "brazil" gives "1" and "australia" gives "2". Any other
            // string gives "0", including "Brazil", because matching is case-sensitive.
            switch ((String) flavor) {
                case "brazil":
                    return "1";
                case "australia":
                    return "2";
                default:
                    return flavorString;
            }
        }catch (Exception e) {
            // ignore
        }
        return flavorString;
    }

    @Override
    public String getPhoneBrandAndModel() {
        // Joins the two Build fields with an underscore, e.g. brand "acme" and model "X1" give
        // "acme_X1".
        return Build.BRAND + "_" + Build.MODEL;
    }

    @Override
    public String getVersionCode() {
        final Context context = getAppContext();
        if (context == null) {
            return "";
        }
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String code = "";
        try {
            String packageName = context.getPackageName();
            packageInfo = AssitHookUtil.getPackageInfo(packageManager, packageName, 0);
            // From API 28 on, the long code from getLongVersionCode is used; earlier releases read
            // the int versionCode field. Either way the number becomes a decimal string, e.g. 1234
            // gives "1234".
            code = String.valueOf(
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                            ? packageInfo.getLongVersionCode()
                            : packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return code;
    }

    @Override
    public DeviceInfo getAppInfo() {

        // Each getter already falls back on failure, so a failed lookup leaves "" or "0" in a
        // field instead of aborting the whole object.
        DeviceInfo appInfo = new DeviceInfo();
        appInfo.setAppName(getAppName());
        appInfo.setAppVersionCode(getVersionCode());
        appInfo.setAppVersionName(getVersionName());
        appInfo.setAppFlavor(getFlavor());
        appInfo.setDeviceSystemVersion(getDeviceSystemVersion());
        appInfo.setPhoneBrandAndModel(getPhoneBrandAndModel());

        return appInfo;
    }

    @Override
    public boolean isAppBackground() {
        try {
            int defaultValue = ActivityTracker.DEFAULT_VALUE;
            // getInstance 方法
            Method getInstance = ActivityTracker.class.getMethod("getInstance");
            Object activityTracker = getInstance.invoke(null);
            // isAppBackground 方法
            Method isAppBackground = ActivityTracker.class.getMethod("isAppBackground");
            // Only a Boolean result counts. A null result, any other type, or any reflection
            // failure reports false.
            Object o = isAppBackground.invoke(activityTracker);
            if (o instanceof Boolean) {
                return (Boolean)o;
            }
        }catch (Exception e) {
            // ignore
        }
        return false;
    }

    @Override
    public double getVolume() {
        return 0;
    }

    @Override
    public String getDeviceSystemVersion() {
        // The numeric API level as text, e.g. "33", not the release name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
