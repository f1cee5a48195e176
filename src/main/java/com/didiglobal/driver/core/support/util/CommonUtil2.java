package com.didiglobal.driver.core.support.util;

import android.app.ActivityThread;
import android.app.Application;
import android.os.SystemClock;

import com.didiglobal.driver.core.support.config.ConfigManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Small app-wide helpers: the brand name texts are formatted with (the app's label), the signed-in
 * driver's token, a token made safe to put in a URL, and a guard that tells a second tap within
 * half a second from a real one.
 */
public class CommonUtil2 {

    private static final long DOUBLE_CLICK_MILLIS = 500;

    private static long lastClickMillis;

    public static String getBrandName() {
        Application application = ActivityThread.currentApplication();
        return application == null ? "" : String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
    }

    public static String getToken() {
        return ConfigManager.getInstance().getToken();
    }

    /** The token URL-encoded (UTF-8); null stays null. */
    public static String encodeToken(String token) {
        if (token == null) {
            return null;
        }
        try {
            return URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return token;
        }
    }

    /** True when the last call was less than half a second ago; each call counts as a tap. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickMillis != 0 && now - lastClickMillis < DOUBLE_CLICK_MILLIS;
        lastClickMillis = now;
        return fast;
    }
}
