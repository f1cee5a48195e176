/*
 * Buffers preference writes and applies them to a SharedPreferences editor on its own background
 * thread. Each write puts the value in a map shared with ConfigReader and records the key's type
 * code in pendingTypes. When the handler thread gets a message, it drains every pending key into
 * the editor and calls apply once. setEditor and setValues must run before any write or flush,
 * since both fields start unset.
 */
package com.didi.sdk.util.config;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Set;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 使用方设置的值先存储在一个ConcurrentHashMap中，在后台线程中依次取出写入editor，之后再apply
 */
public class AsyncConfigWriter {

    /**
     * Runs on the handler thread after the pending writes have been applied.
     */
    public interface PersistCallback {
        void run();
    }


	private static volatile AsyncConfigWriter instance;


    /**
     * Double-checked creation; the HandlerThread starts once, along with the instance.
     */
    public static AsyncConfigWriter getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AsyncConfigWriter.class) {
            if (instance == null) {
                instance = new AsyncConfigWriter();
            }
        }
        return instance;
    }


    private ConcurrentHashMap<String, Integer> pendingTypes;
    private ConcurrentHashMap<String, Object> values;

    private SharedPreferences.Editor editor;

    private Handler handler;


    private AsyncConfigWriter() {
        pendingTypes = new ConcurrentHashMap<String, Integer>();
        HandlerThread handlerThread = new HandlerThread(AsyncConfigWriter.class.getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                // Flushes first, so the callback runs only after the values are handed to apply.
                flushPending();
                if (msg.obj == null) {
                    return;
                }
                PersistCallback callback = (PersistCallback) msg.obj;
                callback.run();
            }
        };

    }

    /**
     * Type codes are 0 int, 1 long, 2 float, 3 string and 4 boolean; any other code writes
     * nothing. Values pass through String.valueOf and are parsed back: 42 with code 1 becomes
     * "42", then putLong 42L. An unparsable number throws NumberFormatException, while
     * Boolean.parseBoolean yields false.
     */
    private void applyValue(String key, Object value, int valueType) {
        switch (valueType) {
            case 0: {
                editor.putInt(key, Integer.parseInt(String.valueOf(value)));
                break;
            }
            case 1: {
                editor.putLong(key, Long.parseLong(String.valueOf(value)));
                break;
            }
            case 2: {
                editor.putFloat(key, Float.parseFloat(String.valueOf(value)));
                break;
            }
            case 3: {
                editor.putString(key, String.valueOf(value));
                break;
            }
            case 4: {
                editor.putBoolean(key, Boolean.parseBoolean(String.valueOf(value)));
                break;
            }
            default: {
                break;
            }
        }
    }

    private void flushPending() {
        // The keySet view is weakly consistent, so keys added during the loop may be drained now
        // or on the next flush. Removing a key and taking its type in one step means a key queued
        // again after removal stays pending.
        Set<String> pendingKeys = pendingTypes.keySet();
        for (String key : pendingKeys) {
            Object value = values.get(key);
            Integer type = pendingTypes.remove(key);
            applyValue(key, value, type);
        }
        // One apply per flush, even when nothing was pending.
        editor.apply();
    }

    /**
     * Clears every stored preference through the editor. The pending and shared maps are left
     * untouched, so their values can still be read and flushed later.
     */
    public void clearAll() {
        editor.clear();
        editor.apply();
    }

    /**
     * Null becomes the empty string because ConcurrentHashMap rejects null values. The value is
     * visible to ConfigReader at once through the shared map, before any flush.
     */
    public void putString(String key, String value) {
        if (value == null) {
            value = "";
        }
        values.put(key, value);
        pendingTypes.put(key, 3);
        handler.sendEmptyMessage(0);
    }

    /**
     * Called by ConfigReader with its cache. Each new ConfigReader replaces both this map and the
     * editor on the singleton.
     */
    void setValues(ConcurrentHashMap<String, Object> values) {
        this.values = values;
    }

    void setEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }
}
