/*
 * Stores the in-app navigation voice mode and the overspeed alert settings in the
 * "map_setting_common" preferences. Each getter returns the stored value if there is one, and
 * otherwise a default. For the voice mode that default comes from the navigation store's voice
 * switch or from VoiceDefaults; for overspeed it comes from the shared overspeed reminder
 * instance. Each setter compares with that current value and writes only on a change, so unset
 * keys keep following their defaults. Mode 1 means mute, and muting saves the previous mode so
 * that setVoiceEnabled(true) can bring it back.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.map.common.apollo.OverspeedReminderApollo;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import f9.VoiceDefaults;
import f9.VoiceDefaultsProvider;
import navsetting.NavSettingStore;
import navsetting.SpeedLimitSettings;

public class MapSettingStore implements SpeedLimitSettings {
    private final VoiceDefaults defaults;
    private final SharedPreferences prefs;
    /**
     * This may be null; it is consulted only while no voice mode is stored.
     */
    private final NavSettingStore navStatus;

    public MapSettingStore(Context context, NavSettingStore st) {
        prefs = SharedPreferencesHookUtils.openPreferences(context, "map_setting_common", Context.MODE_PRIVATE);
        defaults = VoiceDefaultsProvider.instance().defaults();
        navStatus = st;
    }

    @Override
    public int getVoiceMode() {
        // contains() is needed because getInt alone cannot tell a missing key from a stored value,
        // and the switch fallback would never run.
        if (prefs != null && prefs.contains("map_setting_in_app_nav_voice_mode")) {
            return prefs.getInt("map_setting_in_app_nav_voice_mode", defaults.defaultVoiceMode());
        }
        // No stored mode yet: derive it from the other voice switch (3 = on, 1 = mute)
        if (navStatus != null && navStatus.hasVoiceSwitch()) {
            return navStatus.isVoiceSwitchOn() ? 3 : 1;
        }
        return defaults.defaultVoiceMode();
    }

    public void saveLastNonMuteVoiceMode(int status) {
        if (prefs != null) {
            prefs.edit().putInt("map_setting_in_app_nav_voice_last_non_mute_mode", status).apply();
        }
    }

    @Override
    public void setVoiceMode(int mode) {
        if (prefs != null) {
            // old is the current value, possibly derived from the switch. With no stored mode and
            // the switch on, old is 3, so setVoiceMode(3) stores nothing and later reads still
            // follow the switch.
            int old = getVoiceMode();
            if (mode == old) {
                return;
            }
            // Muting: remember the previous mode so it can be restored later
            if (mode == 1) {
                // The saved mode is written even if it equals the one already saved.
                saveLastNonMuteVoiceMode(old);
            }
            prefs.edit().putInt("map_setting_in_app_nav_voice_mode", mode).apply();
        }
    }

    @Override
    public boolean isVoiceModeOn() {
        // Every mode other than 1 counts as on, including modes taken from the defaults.
        return getVoiceMode() != 1;
    }

    @Override
    public void setVoiceEnabled(boolean isOn) {
        if (isOn) {
            // Restores the mode saved at the last mute, or 3 if none was saved. For example, from
            // mode 2, disabling stores last=2 and mode=1, and enabling then sets 2.
            if (!isVoiceModeOn()) {
                setVoiceMode(getLastNonMuteVoiceMode());
            }
        } else {
            setVoiceMode(1);
        }
    }

    @Override
    public boolean isVoiceModePromptEnabled() {
        return prefs != null ? prefs.getBoolean("map_nav_voice_mode_setting_prompt", true) : true;
    }

    @Override
    public boolean isOverSpeedAlertEnabled() {
        // While no switch is stored, the result follows the shared overspeed instance's current
        // setting rather than a fixed value.
        return prefs != null ? prefs.getBoolean("map_nav_over_speed_alert_switch", OverspeedReminderApollo.instance.isAlertOn()) : OverspeedReminderApollo.instance.isAlertOn();
    }

    @Override
    public boolean isOverSpeedRedFlashing() {
        return prefs != null ? prefs.getBoolean("map_nav_over_speed_red_flashing", OverspeedReminderApollo.instance.isFlashingOn()) : OverspeedReminderApollo.instance.isFlashingOn();
    }

    @Override
    public boolean isOverSpeedSettingPrompt() {
        return prefs != null ? prefs.getBoolean("map_nav_over_speed_setting_prompt", true) : true;
    }

    @Override
    public int getOverSpeedThreshold() {
        // An unset threshold reads the shared default each time, so it changes whenever that
        // default does.
        return prefs != null ? prefs.getInt("map_nav_over_speed_threshold", OverspeedReminderApollo.instance.getSpeedThreshold()) : OverspeedReminderApollo.instance.getSpeedThreshold();
    }

    @Override
    public int getLastNonMuteVoiceMode() {
        return prefs != null ? prefs.getInt("map_setting_in_app_nav_voice_last_non_mute_mode", 3) : 3;
    }

    @Override
    public void setVoiceModePrompt(boolean prompt) {
        if (prefs != null) {
            if (prompt == isVoiceModePromptEnabled()) {
                return;
            }
            prefs.edit().putBoolean("map_nav_voice_mode_setting_prompt", prompt).apply();
        }
    }

    @Override
    public void setOverSpeedRedFlashing(boolean flashing) {
        if (prefs != null) {
            if (flashing == isOverSpeedRedFlashing()) {
                return;
            }
            prefs.edit().putBoolean("map_nav_over_speed_red_flashing", flashing).apply();
        }
    }

    @Override
    public void setOverSpeedSettingPrompt(boolean prompt) {
        if (prefs != null) {
            if (prompt == isOverSpeedSettingPrompt()) {
                return;
            }
            prefs.edit().putBoolean("map_nav_over_speed_setting_prompt", prompt).apply();
        }
    }

    @Override
    public void setOverSpeedThreshold(int threshold) {
        if (prefs != null) {
            // Setting the threshold to the current default stores nothing, so the stored value
            // keeps tracking the default.
            if (threshold == getOverSpeedThreshold()) {
                return;
            }
            prefs.edit().putInt("map_nav_over_speed_threshold", threshold).apply();
        }
    }

    @Override
    public void setOverSpeedAlertEnabled(boolean enabled) {
        if (prefs != null) {
            if (enabled == isOverSpeedAlertEnabled()) {
                return;
            }
            prefs.edit().putBoolean("map_nav_over_speed_alert_switch", enabled).apply();
        }
    }
}
