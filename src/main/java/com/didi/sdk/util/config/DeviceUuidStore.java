/*
 * Deprecated facade over the "didi_uuid" preference, read through a ConfigReader and written
 * through an AsyncConfigWriter. The instance comes from SingletonRegistry, and each method does
 * nothing, or returns null, while its field is null.
 */
package com.didi.sdk.util.config;

import android.annotation.SuppressLint;

import com.didi.sdk.util.SingletonRegistry;

@Deprecated
@SuppressLint("CommitPrefEdits")
public class DeviceUuidStore {
    private AsyncConfigWriter writer;
    private ConfigReader reader;

    private DeviceUuidStore() {
        
    }

    public static DeviceUuidStore getInstance() {
        return SingletonRegistry.get(DeviceUuidStore.class);
    }

    public String getUuid() {
        if (reader == null) {
            return null;
        }
        return reader.getString("didi_uuid", null);
    }

    /**
     * Buffers the uuid in the writer's shared map, then clears the stored preferences through the
     * editor; the buffered value stays in the map.
     */
    public void setUuid(String uuid) {
        if (writer == null) {
            return;
        }
        writer.putString("didi_uuid", uuid);
        writer.clearAll();
    }


}
