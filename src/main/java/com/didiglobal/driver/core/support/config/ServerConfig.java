/*
 * The app's server-side settings as the last config response gave them, kept in the
 * "server_config" preferences of the application so they outlive a restart. update stores a
 * response; getValue reads one setting as text from the response's data object (or its top level
 * when it has none); clear forgets them all.
 */
package com.didiglobal.driver.core.support.config;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerConfig {

    private static final String NAME = "server_config";
    private static final String KEY_CONTENT = "content";
    private static volatile ServerConfig instance;

    private JSONObject settings;

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return ActivityThread.currentApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static JSONObject settingsOf(JSONObject config) {
        JSONObject data = config.optJSONObject("data");
        return data != null ? data : config;
    }

    private synchronized JSONObject settings() {
        if (settings == null) {
            String content = preferences().getString(KEY_CONTENT, "");
            try {
                settings = TextUtils.isEmpty(content) ? new JSONObject() : settingsOf(new JSONObject(content));
            } catch (JSONException e) {
                settings = new JSONObject();
            }
        }
        return settings;
    }

    public synchronized void update(String content, JSONObject config) {
        settings = settingsOf(config);
        preferences().edit().putString(KEY_CONTENT, content).apply();
    }

    public String getKey() {
        return NAME;
    }

    public int getSize() {
        return settings().length();
    }

    public boolean isEmpty() {
        return getSize() == 0;
    }

    public String getValue(String key) {
        if (key == null) {
            return null;
        }
        JSONObject values = settings();
        return values.has(key) && !values.isNull(key) ? values.optString(key) : null;
    }

    public synchronized void clear() {
        settings = new JSONObject();
        preferences().edit().clear().apply();
    }
}
