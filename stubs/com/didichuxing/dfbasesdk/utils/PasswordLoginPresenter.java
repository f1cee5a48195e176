/*
 * Stand-in for the preferences store of the maker's face/OCR base SDK (dfbasesdk, absent; it
 * carries this name there): a named SharedPreferences file whose edits chain and are written on
 * apply.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PasswordLoginPresenter {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PasswordLoginPresenter(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public synchronized PasswordLoginPresenter putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    /** A stored string, or the default when nothing is stored under the key. */
    public synchronized Object get(String key, Object defaultValue) {
        Object value = prefs.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    /** Everything stored, by key. */
    public synchronized java.util.Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public synchronized PasswordLoginPresenter put(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public synchronized PasswordLoginPresenter put(String key, Boolean value) {
        edit().putBoolean(key, value != null && value);
        return this;
    }

    public synchronized PasswordLoginPresenter remove(String key) {
        edit().remove(key);
        return this;
    }

    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
