/*
 * The named event channels of the Lambo monitors: get(name) gives the channel of that name, made
 * once and shared. Events (event, detail, metric, typedEvent), errors (error) and plain log lines
 * (log) are written to the log under the channel's name.
 */
package com.didiglobal.lambo;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MonitorChannel {

    private static final String TAG = "Lambo";
    private static final Map<String, MonitorChannel> CHANNELS = new ConcurrentHashMap<>();

    private final String name;

    private MonitorChannel(String name) {
        this.name = name;
    }

    public static MonitorChannel get(String name) {
        String key = name == null ? "" : name;
        MonitorChannel channel = CHANNELS.get(key);
        if (channel == null) {
            CHANNELS.putIfAbsent(key, new MonitorChannel(key));
            channel = CHANNELS.get(key);
        }
        return channel;
    }

    public String getName() {
        return name;
    }

    /** An event with its data. */
    public void event(String event, Map<String, Object> data) {
        Log.i(TAG, "[" + name + "] event " + event + " " + data);
    }

    /** A detail event with its data. */
    public void detail(String event, Map<String, Object> data) {
        Log.d(TAG, "[" + name + "] detail " + event + " " + data);
    }

    /** A metric (timing) event with its data. */
    public void metric(String event, Map<String, Object> data) {
        Log.i(TAG, "[" + name + "] metric " + event + " " + data);
    }

    /** An event of a given type. */
    public void typedEvent(String event, String type, Map<String, Object> data) {
        Log.i(TAG, "[" + name + "] " + type + " " + event + " " + data);
    }

    /** An error with its code and message. */
    public void error(String code, String message, Map<String, Object> data) {
        Log.e(TAG, "[" + name + "] error " + code + ": " + message + " " + data);
    }

    /** A log line. */
    public void log(String message) {
        Log.i(TAG, "[" + name + "] " + message);
    }
}
