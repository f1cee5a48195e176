/*
 * Implements Storage over one SharedPreferences file opened in the constructor, with a single
 * editor that is created there and reused. The set* methods only stage a value on that editor and
 * return this for chaining, and apply(callback) writes the batch. The put* methods stage and apply
 * in one call, which also writes anything staged before.
 */
package com.didichuxing.driver.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

/**
 * 基于SharePreferences的存储实现
 *
 */
public class SharedPreferencesStorage extends StorageFactory {

    private final String name;
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Not final, but both constructors assign it, and every set* and put* call writes into this
     * same editor.
     */
    private SharedPreferences.Editor editor;

    protected SharedPreferencesStorage(String name) {
        this.name = name;
        context = DriverApplication.getInstance();
        // Uses the application instance as context. The other constructor takes one from the
        // caller.
        preferences = SharedPreferencesHookUtils.openPreferences(context, name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private void applyEditor(SharedPreferences.Editor editor) {
        applyEditorWithCallback(editor, null);
    }

    private void applyEditorWithCallback(SharedPreferences.Editor editor, final ApplyCallback applyCallback) {
        // Apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        if (applyCallback != null) {
            applyCallback.onResult(true);
        }
        DriverLogger.getInstance().debug("spsdk apply");
    }

    @Override
    public Storage setLong(String key, long value) {
        editor.putLong(key, value);
        return this;
    }

    @Override
    public void apply(ApplyCallback applyCallback) {
        // With no editor, a non-null callback is told false and nothing is written.
        if (editor == null) {
            if (applyCallback != null) {
                applyCallback.onResult(false);
            }
            return;
        }
        try {
            applyEditorWithCallback(editor, applyCallback);
        } catch (Exception e) {
            // 忽略 apply 过程中的异常
        }
    }

    @Override
    public Storage setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    @Override
    public void clear() {
        DriverLogger.getInstance().info4("SharedPreferencesStorage clear() mName=" + name);
        // Clears through a fresh editor from preferences.edit() rather than the shared field, then
        // applies it after logging the file name.
        applyEditor(preferences.edit().clear());
    }

    @Override
    public Storage setInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Not part of Storage, so callers need the concrete type to read ints.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putIntAndApply(String key, int value) {
        // Also writes anything that earlier set* calls staged on the shared editor.
        applyEditor(editor.putInt(key, value));
    }

    @Override
    public void putBoolean(String key, boolean value) {
        applyEditor(editor.putBoolean(key, value));
    }

    @Override
    public void putLong(String key, long value) {
        applyEditor(editor.putLong(key, value));
    }

    @Override
    public void putString(String key, String value) {
        // Logs the file name and key, but not the value, before staging and applying.
        DriverLogger.getInstance().info4("SharedPreferencesStorage putString mName=" + name + " key=" + key);
        applyEditor(editor.putString(key, value));
    }

    @Override
    public Storage setString(String key, String value) {
        // Only stages the value. It is written on the next apply or put* call.
        DriverLogger.getInstance().info4("SharedPreferencesStorage setString mName=" + name + " key=" + key);
        editor.putString(key, value);
        return this;
    }

    protected SharedPreferencesStorage(String name, Context context) {
        this.name = name;
        this.context = context;
        preferences = SharedPreferencesHookUtils.openPreferences(context, name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
