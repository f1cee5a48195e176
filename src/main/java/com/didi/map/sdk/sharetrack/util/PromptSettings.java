/*
 * Reads and writes two prompt visibility switches in a private preferences file, and both switches
 * default to shown. create builds a new wrapper on every call. The listener map is static, so it
 * is shared by all instances and is notified only when the traffic-report switch actually changes,
 * never for the voice switch.
 */
package com.didi.map.sdk.sharetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

import java.util.HashMap;
import java.util.Map;

public class PromptSettings {

    public interface PromptListener {
        void onShowChanged(boolean isShow);
    }

    private final SharedPreferences prefs;

    private PromptSettings(Context context) {
        prefs = SharedPreferencesHookUtils.openPreferences(context.getApplicationContext(), "func_area_driver_config", Context.MODE_PRIVATE);
    }

    /**
     * Keyed by id, so registering an id again replaces the earlier listener. The map is a plain
     * HashMap, with no synchronization and no defined order of notification.
     */
    private final static Map<Integer, PromptListener> listeners = new HashMap<>();

    public static void registerListener(int id, PromptListener listener) {
        listeners.put(id, listener);
    }

    public static void clearListeners() {
        listeners.clear();
    }

    public static PromptSettings create(Context context) {
        return new PromptSettings(context);
    }

    public boolean isTrafficReportPromptShown() {

        // A null prefs, or a key that was never written, reads as shown.
        return prefs == null || prefs.getBoolean("traffic_report_prompt_show", true);

    }

    public boolean isVoicePromptShown() {

        return prefs == null || prefs.getBoolean("voice_prompt_show", true);

    }

    public void setTrafficReportPromptShown(boolean show) {

        // Writing the value already stored is skipped, so listeners fire only on a real change;
        // calling with false twice notifies once.
        if (prefs == null || show == isTrafficReportPromptShown()) {
            return;
        }
        // apply persists asynchronously, and listeners are called right away with the new value.
        prefs.edit().putBoolean("traffic_report_prompt_show", show).apply();
        for (PromptListener listener : listeners.values()) {
            if (listener != null) {
                listener.onShowChanged(show);
            }
        }
    }

    public void setVoicePromptShown(boolean show) {
        if (prefs == null || show == isVoicePromptShown()) {
            return;
        }
        prefs.edit().putBoolean("voice_prompt_show", show).apply();
    }
}
