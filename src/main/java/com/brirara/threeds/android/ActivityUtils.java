/*
 * Provides static helpers shared by the 3-D Secure SDK classes. One shared Gson instance is used
 * to build the outgoing extensions, and findAidExtension picks the incoming extension that
 * ChallengeResponse wraps. The theme-color readers resolve a theme attribute to a color and return
 * null on any failure, so callers must handle a missing color. The remaining helpers read
 * preferences, check whether the app is in the foreground, and scale an integer between two
 * ratios.
 */
package com.brirara.threeds.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ActivityUtils {
    private static final String LOG_TAG = "h0";
    /**
     * The service class's canonical name serves as the SharedPreferences file name.
     */
    private static final String SERVICE_CLASS_NAME = UsdkThreeDS2ServiceImpl.class.getCanonicalName();
    /**
     * A single Gson instance shared by all callers.
     */
    private static Gson gson = new Gson();

    static Gson getGson() {
        return gson;
    }

    /**
     * Builds a non-critical extension that carries the metrics string under the "metrics" key of
     * its data map.
     */
    static ExtensionData createBehavioralBioExtension(String metrics) {
        ExtensionData ed = new ExtensionData();
        ed.setExtensionId("usdk.behavioral-bio");
        ed.setName("usdk.behavioral-bio");
        ed.setCriticalityIndicator(Boolean.FALSE);

        Map<String, Object> data = new HashMap<>();
        data.put("metrics", metrics);
        ed.setData(data);

        return ed;
    }

    /**
     * The credential arrives as JSON text and is parsed into a Map, so it nests as an object and
     * not as a quoted string. The result has the shape data → webauthn → registration →
     * {registrationId, credential}. Malformed credential JSON makes Gson throw.
     */
    static ExtensionData createStrongCustomerAuthExtension(String registrationId, String credential) {
        ExtensionData ed = new ExtensionData();
        ed.setExtensionId("usdk.strong-customer-auth");
        ed.setName("usdk.strong-customer-auth");
        ed.setCriticalityIndicator(Boolean.FALSE);

        Map<String, Object> registration = new HashMap<>();
        registration.put("registrationId", registrationId);
        registration.put("credential", getGson().fromJson(credential, Map.class));

        Map<String, Object> webauthn = new HashMap<>();
        webauthn.put("registration", registration);

        Map<String, Object> data = new HashMap<>();
        data.put("webauthn", webauthn);

        ed.setData(data);

        return ed;
    }

    /**
     * Returns the first extension whose ID matches, ignoring case. A null list or no match gives
     * null.
     */
    static ExtensionData findAidExtension(List<ExtensionData> extensions) {
        if (extensions == null)
            return null;

        for (ExtensionData ed : extensions) {
            if ("A000000802-004".equalsIgnoreCase(ed.getExtensionId())) {
                return ed;
            }
        }

        return null;
    }

    /**
     * Resolves textColorPrimary from the action bar's themed context. It uses the support action
     * bar for AppCompat activities and the platform action bar otherwise. A missing action bar or
     * an unresolvable color is caught and gives null.
     */
    static Integer getActionBarTitleColor(Activity activity) {
        try {
            TypedValue typedValue = new TypedValue();
            if (activity instanceof AppCompatActivity) {
                Context actionBarToolbarContext = ((AppCompatActivity) activity).getSupportActionBar()
                        .getThemedContext();
                actionBarToolbarContext
                        .getTheme()
                        .resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
                return ContextCompat.getColor(activity, typedValue.resourceId);
            } else {
                Context actionBarToolbarContext = activity.getActionBar().getThemedContext();
                actionBarToolbarContext
                        .getTheme()
                        .resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);

                return ContextCompat.getColor(activity, typedValue.resourceId);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "Can't get default actionBarTitleTextColor");
            return null;
        }
    }

    static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    static SharedPreferences getAppPreferences(Context context) {
        // The file is opened through the hook helper and not directly on the context.
        return SharedPreferencesHookUtils.openPreferences(context, SERVICE_CLASS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Resolves the library's colorPrimary attribute through the activity theme. Any failure to
     * resolve it gives null.
     */
    static Integer getPrimaryColor(Activity activity) {
        try {
            TypedValue typedValue = new TypedValue();

            Resources.Theme theme = activity.getTheme();
            theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);

            return androidx.core.content.ContextCompat.getColor(activity, typedValue.resourceId);
        } catch (Exception e) {
            Log.w(LOG_TAG, "Can't get default colorPrimary");
            return null;
        }
    }

    /**
     * Resolves the platform status bar color attribute. Any failure to resolve it gives null.
     */
    static Integer getStatusBarColor(Activity activity) {
        try {
            TypedValue typedValue = new TypedValue();

            Resources.Theme theme = activity.getTheme();
            theme.resolveAttribute(android.R.attr.statusBarColor, typedValue, true);

            return ContextCompat.getColor(activity, typedValue.resourceId);
        } catch (Exception e) {
            Log.w(LOG_TAG, "Can't get default statusBarColor");
            return null;
        }
    }

    static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, and that case is treated as not in the
        // foreground.
        List<ActivityManager.RunningAppProcessInfo> processesList = am.getRunningAppProcesses();
        if (processesList == null) {
            return false;
        }
        String packageName = context.getPackageName();
        // Only a foreground process whose name equals the package name counts, so other processes
        // of the same app are ignored.
        for (ActivityManager.RunningAppProcessInfo ai : processesList)
            if (ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && ai.processName.equals(packageName))
                return true;
        return false;
    }

    /**
     * Divides first, rounding half up to one decimal place, then multiplies and truncates. For
     * example, value 100, source 3 and destination 2 give 33.3 × 2 = 66.6, which becomes 66.
     */
    static int scaleByRatio(int value, int sourceRatio, int destinationRatio) {
        return new BigDecimal(value)
                .divide(new BigDecimal(sourceRatio), 1, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(destinationRatio))
                .toBigInteger()
                .intValue();
    }
}
