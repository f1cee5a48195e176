/*
 * Keeps one last-known position as a JSON string under the key "driver_position" in the
 * "locate_data" storage. `savePosition` overwrites that entry with the coordinates and the current
 * time. `loadPosition` returns the entry only while it is fresh, and removes it once stale. Both
 * methods catch every exception, so a parse or storage failure yields null or a skipped save
 * instead of an error.
 */
package com.didichuxing.driver.sdk.location;

import android.text.TextUtils;

import com.didichuxing.driver.sdk.storage.StorageFactory;
import com.didichuxing.driver.sdk.util.TimeUtils;

import org.json.JSONObject;

final class PositionCache {

    /**
     * Created eagerly when the class loads, so `getInstance` needs no locking.
     */
    private final static PositionCache instance = new PositionCache();

    public static PositionCache getInstance() { return PositionCache.instance; }

    private PositionCache(){}

    private final LocateDataStore store = new LocateDataStore();

    public CachedPosition loadPosition() {

        try {
            String cachePos = store.getString("driver_position", "");
            // An empty or missing entry skips parsing and returns null.
            if (!TextUtils.isEmpty(cachePos)) {
                JSONObject json = new JSONObject(cachePos);
                CachedPosition dummy = new CachedPosition();

                dummy.saveTime = json.optLong("driver_position_save_time", 0);
                long delta = TimeUtils.getNowSeconds() - dummy.saveTime;
                // The entry is accepted only if its age in seconds is between 0 and 1800 (30 minutes): a
                // save time later than now gives a negative delta and is rejected. Example: saved
                // at 1000 and read at 1500 gives a delta of 500, so it is returned.
                if (delta < 1800000 / 1000 && delta >= 0) {
                    dummy.latitude = json.optDouble("driver_position_lat", 0.);
                    dummy.longitude = json.optDouble("driver_position_lng", 0.);
                    dummy.altitude = json.optDouble("driver_position_asl", -1);
                    dummy.accuracy = json.optDouble("driver_position_accuracy", -1);
                    return dummy;
                }
                // A stale entry is overwritten with "", so later reads return null without parsing
                // it again.
                store.putString("driver_position", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void savePosition(double lat, double lng, double alt, float acc) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("driver_position_lat", lat);
            obj.put("driver_position_lng", lng);
            obj.put("driver_position_asl", alt);
            // The float accuracy widens to double here and reads back through `optDouble`.
            obj.put("driver_position_accuracy", acc);
            obj.put("driver_position_save_time", TimeUtils.getNowSeconds());

            store.putString("driver_position", obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin wrapper that pins all reads and writes to the "locate_data" storage created once per
     * cache instance.
     */
    private final static class LocateDataStore {

        private final StorageFactory prefs;
        public LocateDataStore() {
            this.prefs = StorageFactory.create("locate_data");
        }
        public String getString(String key, String def) {
            return this.prefs.getString(key, def);
        }
        public void putString(String key, String value) {
            this.prefs.putString(key, value);
        }
    }
}
