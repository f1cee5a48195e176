/*
 * Debug logging helpers that do nothing unless LamboSDK.isDebuggable() returns true, plus a
 * converter that turns an exception into its printed stack trace.
 */
package com.didiglobal.lambo.utils;

import android.util.Log;

import com.didiglobal.lambo.LamboSDK;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import trace3.TraceEvent;

public class LogUtils {
    
    public static void logVerbose(String log) {
        if (!LamboSDK.isDebuggable()) {
            return;
        }
    }

    public static void logInfo(String log) {
        if (!LamboSDK.isDebuggable()) {
            return;
        }
        Log.i("Lambo", log);
    }
    
    /**
     * Prints the trace into an in-memory writer and returns its text. If anything throws along the
     * way, a fixed placeholder string is returned instead.
     */
    public static String getStackTraceText(Exception e) {
        StringWriter stringWriter = new StringWriter();
        try {
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            stringWriter.close();
            printWriter.close();
            return stringWriter.toString();
        } catch (Exception exception) {
            return "ErrorInfoFromException";
        }
    }

    public static void logEvent(TraceEvent event) {
        if (!LamboSDK.isDebuggable()) {
            return;
        }
        String msg = event.name;
    }

    public static void logPrettyJson(String tag, String title, Map<String, Object> attributes) {
        if (attributes == null) {
            return;
        }
        if (!LamboSDK.isDebuggable()) {
            return;
        }
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String data = gson.toJson(attributes);

    }

    public static void logMap(String title, Map<String, Object> attrMap) {
        if (attrMap == null) {
            return;
        }
        if (!LamboSDK.isDebuggable()) {
            return;
        }
        // Builds a copy in which string values starting with { or [ are parsed into JsonElements,
        // so they serialize as nested JSON rather than quoted text. Other strings are left out,
        // and non-string values are kept as they are.
        Map<String, Object> map = new HashMap<>(attrMap.size());
        for (Map.Entry<String, Object> entry : attrMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                String str = (String) value;
                if (!(str.startsWith("{") || str.startsWith("["))) {
                    continue;
                }
                // A string that starts with a bracket but is not valid JSON is kept as plain text.
                try {
                    map.put(entry.getKey(), JsonParser.parseString(str));
                } catch (JsonParseException parseException) {
                    map.put(entry.getKey(), str);
                }
                continue;
            }
            map.put(entry.getKey(), value);
        }
        String message = title + " - " + JsonUtils.toJson(map);
    }
}
