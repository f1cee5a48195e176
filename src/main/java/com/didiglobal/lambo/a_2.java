/*
 * The named event channels of the Lambo monitors (a_2 is its obfuscated name): b(name) gives the
 * channel of that name, made once and shared. Events (a, d, h, c), errors (e) and plain log lines
 * (f, q) are written to the log under the channel's name.
 */
package com.didiglobal.lambo;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {

    private static final String TAG = "Lambo";
    private static final Map<String, a_2> CHANNELS = new ConcurrentHashMap<>();

    private final String name;

    private a_2(String name) {
        this.name = name;
    }

    public static a_2 b(String name) {
        String key = name == null ? "" : name;
        a_2 channel = CHANNELS.get(key);
        if (channel == null) {
            CHANNELS.putIfAbsent(key, new a_2(key));
            channel = CHANNELS.get(key);
        }
        return channel;
    }

    public String getName() {
        return name;
    }

    /** An event with its data. */
    public void a(String event, Map<String, Object> data) {
        Log.i(TAG, "[" + name + "] event " + event + " " + data);
    }

    /** A detail event with its data. */
    public void d(String event, Map<String, Object> data) {
        Log.d(TAG, "[" + name + "] detail " + event + " " + data);
    }

    /** A metric (timing) event with its data. */
    public void h(String event, Map<String, Object> data) {
        Log.i(TAG, "[" + name + "] metric " + event + " " + data);
    }

    /** An event of a given type. */
    public void c(String event, String type, Map<String, Object> data) {
        Log.i(TAG, "[" + name + "] " + type + " " + event + " " + data);
    }

    /** An error with its code and message. */
    public void e(String code, String message, Map<String, Object> data) {
        Log.e(TAG, "[" + name + "] error " + code + ": " + message + " " + data);
    }

    /** A log line. */
    public void f(String message) {
        Log.i(TAG, "[" + name + "] " + message);
    }

    /** A log line. */
    public void q(String message) {
        Log.i(TAG, "[" + name + "] " + message);
    }
}
