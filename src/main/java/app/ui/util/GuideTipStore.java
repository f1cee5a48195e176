/*
 * Keeps two flags, whether the lane tip and the road-book tip have been shown, as booleans in
 * SharedPreferences behind one shared instance; the file is opened from the running application
 * when that instance is built. Every accessor checks preferences for null: reads then report false
 * and writes are skipped.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

public class GuideTipStore {

    private static final String KEY_HAS_SHOWN_LANE_TIP = "key_has_shown_lane_tip";
    private static final String KEY_HAS_SHOWN_ROAD_BOOK_TIP = "key_has_shown_road_book_tip";

    private SharedPreferences preferences = SharedPreferencesHookUtils.openPreferences(
            DriverApplication.getInstance(), "guide_tip_store", Context.MODE_PRIVATE);

    public static GuideTipStore getInstance() {
        return InstanceHolder.get();
    }

    public boolean isLaneTipShown() {
        return preferences != null ? preferences.getBoolean(KEY_HAS_SHOWN_LANE_TIP, false) : false;
    }

    public boolean isRoadBookTipShown() {
        return preferences != null ? preferences.getBoolean(KEY_HAS_SHOWN_ROAD_BOOK_TIP, false) : false;
    }

    public void setLaneTipShown(boolean shown) {
        if (preferences != null) {
            // apply() writes asynchronously, so the caller does not wait for disk.
            preferences.edit().putBoolean(KEY_HAS_SHOWN_LANE_TIP, shown).apply();
        }
    }

    public void setRoadBookTipShown(boolean shown) {
        if (preferences != null) {
            preferences.edit().putBoolean(KEY_HAS_SHOWN_ROAD_BOOK_TIP, shown).apply();
        }
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM runs that
     * initialisation once, so every caller gets the same instance.
     */
    private static class InstanceHolder {
        private static final GuideTipStore instance = new GuideTipStore();

        static GuideTipStore get() {
            return instance;
        }
    }
}
