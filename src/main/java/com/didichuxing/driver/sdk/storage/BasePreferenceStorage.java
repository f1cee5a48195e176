/*
 * Gives subclasses key-value storage over one named SharedPreferences file, opened on first use.
 * Reads go straight to the preferences, and all writes go through one cached editor. The put*2 and
 * clear2 methods apply at once. The NoApply methods only stage changes until commit or the next
 * applying call writes them.
 */
package com.didichuxing.driver.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

public abstract class BasePreferenceStorage {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * A null or empty name falls back to the subclass's simple class name, so each such subclass
     * gets its own file.
     */
    protected abstract String getName();

    private void applyChanges() {
        SharedPreferences.Editor editor = getEditor();
        editor.apply();
    }

    private SharedPreferences.Editor getEditor() {
        // One editor is kept for the object's life, so staged NoApply changes and later puts share
        // it and are written together by the next apply.
        if (editor == null) {
            editor = getPreferences().edit();
        }
        return editor;
    }

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            String name = getName();
            if (TextUtils.isEmpty(name)) {
                name = getClass().getSimpleName();
            }
            // The context comes from DriverApplication.getInstance() at first access, and the file
            // is opened in MODE_PRIVATE.
            Context context = DriverApplication.getInstance();
            preferences = SharedPreferencesHookUtils.openPreferences(context, name, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void clear2() {
        SharedPreferences.Editor editor = getEditor();
        // Clears through the shared editor, so any changes staged by the NoApply methods are
        // applied in this same call.
        editor.clear();
        applyChanges();
    }

    public void commit() {
        // Writes whatever the NoApply methods staged. Apply updates memory at once and writes to
        // disk in the background.
        applyChanges();
    }

    /**
     * @see SharedPreferences#getBoolean(String, boolean)
     */
    public boolean getBoolean2(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * @see SharedPreferences#getInt(String, int)
     */
    public int getInt2(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    /**
     * @see SharedPreferences#getLong(String, long)
     */
    public long getLong2(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    /**
     * @see SharedPreferences#getString(String, String)
     */
    public String getString2(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putBoolean2(String key, boolean value) {
        getEditor().putBoolean(key, value);
        applyChanges();
    }

    public void putFloat2(String key, float value) {
        getEditor().putFloat(key, value);
        applyChanges();
    }

    public void putInt2(String key, int value) {
        getEditor().putInt(key, value);
        applyChanges();
    }

    public void putLong2(String key, long value) {
        getEditor().putLong(key, value);
        applyChanges();
    }

    public void putString2(String key, String value) {
        // A null or empty value removes the key instead of storing it, so a later getString2
        // returns the caller's default.
        if (!TextUtils.isEmpty(value)) {
            getEditor().putString(key, value);
        } else {
            getEditor().remove(key);
        }
        applyChanges();
    }

    /**
     * Only stages the value. Nothing reaches the preferences until commit or another applying
     * method runs.
     */
    public void putIntNoApply(String key, int value) {
        getEditor().putInt(key, value);
    }

    public void putStringNoApply(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            getEditor().putString(key, value);
        } else {
            getEditor().remove(key);
        }
    }
}
