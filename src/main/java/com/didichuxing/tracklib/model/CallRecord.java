/*
 * Tracks one call's ring, connect and hang-up times and persists them in SharedPreferences under
 * SP_CALL_RECORD. The stored value is a JSON object that maps each record's id to that record's
 * own JSON string. updateField sets the in-memory field and also rewrites the stored map.
 * getStoredRecordsJson reads the map back and joins its values into a JSON array, and
 * clearStoredRecords removes the whole key.
 */
package com.didichuxing.tracklib.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.tracklib.util.Logger2;
import com.didichuxing.tracklib.util.TrackUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通话记录对象
 */
public class CallRecord {

    // 本次通话的标记id
    private String recordId;
    // 来电铃声响起时间
    private long inTime;
    // 通话接通时间
    private long conTime;
    // 挂断时间
    private long disConTime;

    public CallRecord() {
        Logger2.logSecurity("CallRecord create");
        // The id is the first six characters of a random UUID, all hex digits. If that id already
        // exists in the store, this record updates the existing entry.
        recordId = UUID.randomUUID().toString().substring(0, 6);
    }

    /**
     * 清除存储的通话记录
     */
    public static void clearStoredRecords(Context context) {
        SharedPreferences.Editor editor = TrackUtils.getPrefsEditor(context);
        editor.remove("SP_CALL_RECORD");
        editor.apply();
    }

    public static String getStoredRecordsJson(Context context) {
        SharedPreferences prefs = TrackUtils.getPrefs(context);
        String json = prefs.getString("SP_CALL_RECORD", "");
        // LinkedHashMap keeps the stored insertion order, so the array lists records in the order
        // they were first written; for example, two entries give [{...},{...}].
        if (!TextUtils.isEmpty(json)) {
            Map<String, String> records = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());

            StringBuilder builder = new StringBuilder();
            builder.append("[");
            String symbol = "";
            Collection<String> temp = records.values();
            for (String record : temp) {
                builder.append(symbol);
                builder.append(record);
                symbol = ",";
            }
            builder.append("]");
            json = builder.toString();
        } else {
            // When nothing is stored, a single all-zero record is returned instead of an empty
            // array.
            json = "[{\"inTime\":0, \"conTime\":0, \"disConTime\":0}]";
        }
        return json;
    }

    public long getConTime() {
        return conTime;
    }

    public long getDisConTime() {
        return disConTime;
    }

    public long getInTime() {
        return inTime;
    }

    /**
     * 设置字段并将记录写入本地缓存
     *
     * @param key   字段名：inTime、conTime 或 disConTime
     * @param value 字段值
     */
    public void updateField(Context context, String key, long value) {
        // An unknown key changes no field, but the stored map is still read and rewritten.
        switch (key) {
            case "inTime":
                inTime = value;
                break;
            case "conTime":
                conTime = value;
                break;
            case "disConTime":
                disConTime = value;
                break;
            default:
                break;
        }

        SharedPreferences prefs = TrackUtils.getPrefs(context);
        // A missing key reads as an empty map. Unparseable JSON wipes the stored key and restarts
        // from an empty map.
        String json = prefs.getString("SP_CALL_RECORD", "{}");

        LinkedHashMap<String, String> records;
        try {
            Gson gson = new Gson();
            records = gson.fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            clearStoredRecords(context);
            records = new LinkedHashMap<>();
        }

        // An existing entry is patched only at the given key, while a new entry stores the full
        // toString snapshot. For example, a fresh record given inTime 1000 stores
        // {"inTime":1000,"conTime":0,"disConTime":0}. If the stored entry is not valid JSON, the
        // patch is skipped and the old entry is kept.
        if (records.containsKey(recordId)) {
            String recordJson = records.get(recordId);
            try {
                JSONObject object = new JSONObject(recordJson);
                object.put(key, value);
                records.put(recordId, object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            records.put(recordId, toString());
        }

        json = new Gson().toJson(records);

        Logger2.logMessage("SecurityTracker", "store " + recordId + " " + json);
        SharedPreferences.Editor editor = TrackUtils.getPrefsEditor(context);
        editor.putString("SP_CALL_RECORD", json);
        editor.apply();
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("inTime", inTime);
            object.put("conTime", conTime);
            object.put("disConTime", disConTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
