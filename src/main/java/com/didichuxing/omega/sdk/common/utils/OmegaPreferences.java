/*
 * Wraps one SharedPreferences file behind a shared editor and a lock, so each write and its commit
 * or apply happen as one step. Keys are passed through unchanged; the prefix only names the file.
 * The Async put variants run the write on a ThreadTask unless OmegaConfig.SWITCH_SAVED_STATE_SYNC
 * is set, in which case they write on the caller's thread.
 */
package com.didichuxing.omega.sdk.common.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.omega.sdk.analysis.AnalysisHelper;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

import app.thread.ThreadPoolFactory;
import app.thread.ThreadTask;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class OmegaPreferences {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    private String keyPrefix;

    //lock properties
    private final Lock lock = new ReentrantLock();

    public OmegaPreferences(Context context) {
        // The file name is storage name + "_omega_sdk" + storage name, e.g. "app" gives
        // "app_omega_sdkapp".
        keyPrefix = AnalysisHelper.getStorageName(context) + "_omega_sdk";
        preferences = SharedPreferencesHookUtils
                .openPreferences(context, prefixKey(AnalysisHelper.getStorageName(context)), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private String prefixKey(String str) {
        return keyPrefix + str;
    }

    public int getInt(String keyword) {
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return preferences.getInt(keyword, 0);
    }

    public long getLong(String keyword) {
        return preferences.getLong(keyword, 0L);
    }

    public String getString(String keyword) {
        // Returns null when the key is absent, not an empty string.
        if (preferences.contains(keyword)) {
            return preferences.getString(keyword, null);
        }
        return null;
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @TargetApi(9)
    public void remove(String keyword) {
        // remove uses apply, which writes to disk asynchronously, unlike the blocking commit in
        // the put methods.
        lock.lock();
        try {
            editor.remove(keyword);
            editor.apply();
        } finally {
            lock.unlock();
        }
    }

    @TargetApi(9)
    public void putIntAsync(final String key, final int value) {
        // When async, the method returns before the value is stored, so an immediate read may
        // still see the old value.
        if (!OmegaConfig.SWITCH_SAVED_STATE_SYNC) {
            new ThreadTask() {
                @Override
                public void run() {
                    // Renames the worker thread after the anonymous task class before writing.
                    ThreadPoolFactory.setThreadName(Thread.currentThread(), this.getClass().getName());
                    OmegaPreferences.this.putInt(key, value);
                }
            }.start();
        } else {
            putInt(key, value);
        }
    }

    @TargetApi(9)
    public void putLongAsync(final String key, final long value) {
        if (!OmegaConfig.SWITCH_SAVED_STATE_SYNC) {
            new ThreadTask() {
                @Override
                public void run() {
                    ThreadPoolFactory.setThreadName(Thread.currentThread(), this.getClass().getName());
                    OmegaPreferences.this.putLong(key, value);
                }
            }.start();
        } else {
            putLong(key, value);
        }
    }

    @TargetApi(9)
    public void putStringAsync(final String key, final String value) {
        if (!OmegaConfig.SWITCH_SAVED_STATE_SYNC) {
            new ThreadTask() {
                @Override
                public void run() {
                    ThreadPoolFactory.setThreadName(Thread.currentThread(), this.getClass().getName());
                    OmegaPreferences.this.putString(key, value);
                }
            }.start();
        } else {
            putString(key, value);
        }
    }

    public void putInt(String key, int value) {
        lock.lock();
        // The lock keeps two threads from interleaving edits on the single shared editor between
        // put and commit.
        try {
            editor.putInt(key, value);
            // commit writes synchronously and blocks the calling thread until the file is saved.
            editor.commit();
        } finally {
            lock.unlock();
        }
    }

    public void putLong(String key, long value) {
        lock.lock();
        try {
            editor.putLong(key, value);
            editor.commit();
        } finally {
            lock.unlock();
        }
    }

    public void putString(String key, String value) {
        lock.lock();
        try {
            editor.putString(key, value);
            editor.commit();
        } finally {
            lock.unlock();
        }
    }

    public OmegaPreferences(Context context, String spName) {
        // spName replaces "_omega_sdk", so the file name becomes storage name + spName + storage
        // name.
        keyPrefix = AnalysisHelper.getStorageName(context) + spName;
        preferences = SharedPreferencesHookUtils
                .openPreferences(context, prefixKey(AnalysisHelper.getStorageName(context)), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
