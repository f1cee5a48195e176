/*
 * Provides static navigation calls that all take an AuthRequest first. Every method ignores its
 * arguments: setters and lifecycle calls return at once, queries give fixed values (null, 0 or
 * false), and createNavigator returns a new NoOpNavigator. Callers therefore get no map, activity
 * or route state back from it.
 */
package app.navigation2;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.sdk.sharetrack.external.view.INavSettingListener;

import app.navi.RouteListener;
import app.route.RouteStyle;

public final class NavigatorHelper {
    public static void setTrafficEnabled(AuthRequest authRequest, boolean enabled) {

    }

    public static void setCameraEnabled(AuthRequest authRequest, boolean enabled) {

    }

    public static void setMapMode(AuthRequest authRequest, int mode) {

    }

    @Deprecated
    public static BasePresenter createNavigator(AuthRequest authRequest, FragmentActivity fragmentActivity, @IdRes int containerId, INavSettingListener setting, Bundle arguments) {
        return new NoOpNavigator();
    }

    public static void destroy(AuthRequest authRequest) {

    }

    /**
     * This always returns null, so callers must check it before using the activity.
     */
    @Nullable
    public static Activity getActivity(AuthRequest authRequest) {
        return null;
    }

    /**
     * This always returns 0, whatever the request.
     */
    public static int getStatus(AuthRequest authRequest) {
        return 0;
    }

    @Nullable
    public static LocationConfigHolder getRouteInfo(AuthRequest authRequest) {
        return null;
    }

    /**
     * This returns 0 for every option, whatever value is asked for.
     */
    public static int getMapOption(AuthRequest authRequest, int option) {
        return 0;
    }

    /**
     * This always returns false, as do isRouting and isFeatureEnabled, so status checks built on
     * them never pass.
     */
    public static boolean isNavigating(AuthRequest authRequest) {
        return false;
    }

    public static boolean isRouting(AuthRequest authRequest) {
        return false;
    }

    public static boolean isFeatureEnabled(AuthRequest authRequest, int feature) {
        return false;
    }

    public static void setOverviewMode(AuthRequest authRequest, boolean overview, boolean reportEventEnabled) {

    }

    public static void attachActivity(AuthRequest authRequest, Activity activity) {

    }

    public static void setNightMode(AuthRequest authRequest, boolean nightMode) {

    }

    public static void setMapType(AuthRequest authRequest, int mapType) {

    }

    public static void setMargins(AuthRequest authRequest, int start, int end) {

    }

    public static void setTitleText(AuthRequest authRequest, String title) {

    }

    public static void setSubtitleText(AuthRequest authRequest, String subtitle) {

    }

    public static void setRouteListener(AuthRequest authRequest, RouteListener routeListener) {

    }

    public static void setSettingListener(AuthRequest authRequest, INavSettingListener setting) {

    }

    /**
     * The callback is neither stored nor called, so no navigation events reach it.
     */
    public static void setNavigationCallback(AuthRequest authRequest, EventReporter eventReporterCallback) {

    }

    public static void setVoiceLanguage(AuthRequest authRequest, String language) {

    }

    public static void setMuted(AuthRequest authRequest, boolean muted) {

    }

    public static void setAutoZoom(AuthRequest authRequest, boolean autoZoom) {

    }

    public static void setShowTraffic(AuthRequest authRequest, boolean showTraffic) {

    }

    public static void setRouteStyle(AuthRequest authRequest, RouteStyle routeStyle) {

    }

    public static void setCompass(AuthRequest authRequest, boolean compass) {

    }

    /**
     * Like every setter here, this returns without storing the value, so nothing read back
     * reflects it.
     */
    public static void setLocationVisible(AuthRequest authRequest, boolean visible) {

    }
}
