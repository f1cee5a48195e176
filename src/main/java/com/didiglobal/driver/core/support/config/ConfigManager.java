/*
 * The driver's stored settings and session values, kept in the "driver_config" preferences of the
 * application: the signed-in driver (uid, token, driver token, ticket, phone, nickname, device id),
 * saved to disk at once by save(); the pending
 * login (uid, ticket, data, status), the legal notice the driver accepted (id, version, agreed),
 * the push host and IP, the frid from the device-token service, app state (foreground, launch and
 * last request times) and how often each tip was shown. getString/putString reach any other key.
 * A missing value reads as "" for text, 0 for numbers and false for flags. Subclasses keep the
 * same values in preferences of their own name (getConfigName).
 */
package com.didiglobal.driver.core.support.config;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class ConfigManager {

    private static final String NAME = "driver_config";
    private static volatile ConfigManager instance;

    private volatile boolean foreground;

    protected ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    protected String getConfigName() {
        return NAME;
    }

    private SharedPreferences preferences() {
        Application application = ActivityThread.currentApplication();
        return application.getSharedPreferences(getConfigName(), Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }

    private long getLong(String key) {
        try {
            return preferences().getLong(key, 0L);
        } catch (ClassCastException e) {
            String text = preferences().getString(key, "");
            try {
                return text.isEmpty() ? 0L : Long.parseLong(text);
            } catch (NumberFormatException notNumber) {
                return 0L;
            }
        }
    }

    private void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    // ---- signed-in driver

    public long getUid() {
        return getLong("uid");
    }

    public long getUserId() {
        return getUid();
    }

    public long getDriverId() {
        return getUid();
    }

    public String getToken() {
        return getString("token", "");
    }

    /** The login's ticket, which the login keeps as the token. */
    public String getTicket() {
        return getToken();
    }

    public String getPhone() {
        return getString("phone", "");
    }

    public String getDriverPhone() {
        return getPhone();
    }

    public String getDriverTicket() {
        return getTicket();
    }

    public void setDriverTicket(String ticket) {
        setToken(ticket);
    }

    public void setDriverId(String driverId) {
        setUid(driverId);
    }

    public String getFirebaseAnalyticsId() {
        return getString("firebase_analytics_id", "");
    }

    public void setFirebaseAnalyticsId(String firebaseAnalyticsId) {
        putString("firebase_analytics_id", firebaseAnalyticsId);
    }

    public String getNickname() {
        return getString("nickname", "");
    }

    public String getDid() {
        return getString("did", "");
    }

    public boolean isLoggedIn() {
        return preferences().getBoolean("logged_in", false);
    }

    /** Signing out (false) also forgets the signed-in driver's uid and token. */
    public void setLoggedIn(boolean loggedIn) {
        SharedPreferences.Editor editor = preferences().edit().putBoolean("logged_in", loggedIn);
        if (!loggedIn) {
            editor.remove("uid").remove("token");
        }
        editor.apply();
    }

    public void setUid(String uid) {
        putString("uid", uid);
    }

    public void setToken(String token) {
        putString("token", token);
    }

    public void setDriverToken(String driverToken) {
        putString("driver_token", driverToken);
    }

    public void setPhone(String phone) {
        putString("phone", phone);
    }

    /** Writes the values set so far to disk now rather than in the background. */
    public void save() {
        preferences().edit().commit();
    }

    // ---- pending login

    public void setLoginTicket(String ticket) {
        putString("login_ticket", ticket);
    }

    public void setPendingUid(String uid) {
        putString("pending_uid", uid);
    }

    public void setPendingData(String data) {
        putString("pending_data", data);
    }

    public void setStatus(String status) {
        putString("status", status);
    }

    // ---- frid from the device-token service

    public void saveValue(String frid) {
        putString("frid", frid);
    }

    public String getFrid() {
        return getString("frid", "");
    }

    // ---- legal notice

    public String getLawId() {
        return getString("law_id", "");
    }

    public void setLawId(String lawId) {
        putString("law_id", lawId);
    }

    public String getLawVersion() {
        return getString("law_version", "");
    }

    public void setLawVersion(String lawVersion) {
        putString("law_version", lawVersion);
    }

    public boolean isLawAgreed() {
        return preferences().getBoolean("law_agreed", false);
    }

    public void setLawAgreed(boolean agreed) {
        preferences().edit().putBoolean("law_agreed", agreed).apply();
    }

    // ---- push connection

    public String getPushHost() {
        return getString("push_host", "");
    }

    public String getPushIp() {
        return getString("push_ip", "");
    }

    // ---- app state

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setLaunchTime(long time) {
        putLong("launch_time", time);
    }

    public void setLastRequestTime(long time) {
        putLong("last_request_time", time);
    }

    // ---- tips shown

    public void addShowTimes(String key, int times) {
        SharedPreferences preferences = preferences();
        preferences.edit().putInt(key, preferences.getInt(key, 0) + times).apply();
    }

    public void resetShowTimes(String key, int times) {
        preferences().edit().putInt(key, times).apply();
    }

    public boolean isShowLimitReached(String key, int limit) {
        return preferences().getInt(key, 0) >= limit;
    }
}
