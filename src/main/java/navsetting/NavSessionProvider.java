/*
 * Gives the navigation settings screens the driver's navigation setting store: one store per
 * process, kept in the map settings preferences ("map_setting_common"). Day/night mode (0 follows
 * the night-mode SDK, 1 day, 2 night; the map colour mode is the same setting) starts at 0; voice
 * and the traffic bar start on; the chosen navigation app starts unset and may be changed. The
 * voice-mode and overspeed settings (getSpeedLimitSettings) are MapSettingStore on the same file.
 */
package navsetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

import app.settings.MapSettingStore;

/**
 * Builds one PrefsStore lazily and hands the same instance to every caller; each public getter
 * other than the two speed-limit ones just returns getSettingStore's result. Creation uses
 * double-checked locking on a volatile field, so only the first call opens the preferences file.
 * Contexts passed to later calls are ignored. The speed-limit getters wrap that shared store in a
 * new MapSettingStore on every call. Inside PrefsStore, each setting is one preferences key read
 * with a fixed default and written with apply, which updates memory at once and writes to disk
 * later.
 */
public final class NavSessionProvider {
    /**
     * Volatile so a thread that sees a non-null store also sees it fully built under the unlocked
     * first check.
     */
    private static volatile NavSettingStore store;

    private NavSessionProvider() {
    }

    public static NavSettingStore getSettingStore(Context context) {
        if (store == null) {
            synchronized (NavSessionProvider.class) {
                // Checked again under the lock so that two threads that both passed the first
                // check still build only one store.
                if (store == null) {
                    // The application context keeps the process-wide store from holding on to an
                    // activity.
                    store = new PrefsStore(SharedPreferencesHookUtils.openPreferences(
                            context.getApplicationContext(), "map_setting_common", Context.MODE_PRIVATE));
                }
            }
        }
        return store;
    }

    public static NavSettingStore getInstance(Context context) {
        return getSettingStore(context);
    }

    public static NavSettingStore getStore(Context context) {
        return getSettingStore(context);
    }

    public static NavSettingStore getSession(Context context) {
        return getSettingStore(context);
    }

    public static NavSettingStore getNavSettingStore(Context context) {
        return getSettingStore(context);
    }

    /** The speed-limit settings under the name the navigation settings page uses. */
    public static SpeedLimitSettings from(Context context) {
        return getSpeedLimitSettings(context);
    }

    /** The voice-mode and overspeed settings, kept in the same preferences. */
    public static SpeedLimitSettings getSpeedLimitSettings(Context context) {
        // A fresh wrapper on each call, but every wrapper reads and writes through the same
        // singleton store.
        return new MapSettingStore(context.getApplicationContext(), getSettingStore(context));
    }

    private static final class PrefsStore implements NavSettingStore {
        private static final String KEY_DAY_NIGHT = "map_setting_nav_day_night_mode";
        private static final String KEY_VOICE = "map_setting_nav_voice_enabled";
        private static final String KEY_TRAFFIC_BAR = "map_setting_nav_traffic_bar_visible";
        private static final String KEY_SELECTED_PKG = "map_setting_nav_selected_pkg";
        private static final String KEY_NAV_PATH = "map_setting_nav_path";
        private static final String KEY_SELECTION_ENABLED = "map_setting_nav_selection_enabled";
        private static final String KEY_ROUTE_OPTION = "map_setting_nav_route_option";
        private static final String KEY_NAV_SWITCH = "map_setting_nav_switch";
        private static final String KEY_AUTO_REOPEN = "map_setting_nav_auto_reopen";

        private final SharedPreferences prefs;

        PrefsStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public boolean isSelectionEnabled() {
            // Remembering the choice is on until setRememberNav(false) writes this same key.
            return prefs.getBoolean(KEY_SELECTION_ENABLED, true);
        }

        @Override
        public void setRememberNav(boolean remember) {
            prefs.edit().putBoolean(KEY_SELECTION_ENABLED, remember).apply();
        }

        @Override
        public boolean isNavOn() {
            // Navigation stays off until setNavSwitch(true) is called.
            return prefs.getBoolean(KEY_NAV_SWITCH, false);
        }

        @Override
        public void setNavSwitch(boolean on) {
            prefs.edit().putBoolean(KEY_NAV_SWITCH, on).apply();
        }

        @Override
        public void setAutoReopen(boolean autoReopen) {
            prefs.edit().putBoolean(KEY_AUTO_REOPEN, autoReopen).apply();
        }

        @Override
        public String getSelectedPkgName() {
            return prefs.getString(KEY_SELECTED_PKG, null);
        }

        @Override
        public boolean hasSelection() {
            String pkg = getSelectedPkgName();
            // An empty string counts as no selection, like a missing key: after
            // setSelectedPkg(""), hasSelection returns false.
            return pkg != null && !pkg.isEmpty();
        }

        @Override
        public void setSelectedPkg(String pkgName) {
            // One edit writes both keys, so getNavPath always follows the latest selection.
            // Passing null removes both keys, as SharedPreferences does for null strings.
            prefs.edit().putString(KEY_SELECTED_PKG, pkgName).putString(KEY_NAV_PATH, pkgName).apply();
        }

        @Override
        public String getNavPath() {
            return prefs.getString(KEY_NAV_PATH, null);
        }

        @Override
        public boolean isVoiceEnabled() {
            return prefs.getBoolean(KEY_VOICE, true);
        }

        @Override
        public void setVoiceEnabled(boolean enabled) {
            prefs.edit().putBoolean(KEY_VOICE, enabled).apply();
        }

        @Override
        public boolean hasVoiceSwitch() {
            // isVoiceEnabled cannot tell a stored true from the default true, so this checks
            // whether voice was ever set.
            return prefs.contains(KEY_VOICE);
        }

        @Override
        public int getMapColorMode() {
            // Colour mode has no key of its own. A setMapColorMode(2) call reads back as day/night
            // mode 2 (night).
            return getDayNightMode();
        }

        @Override
        public void setMapColorMode(int mode) {
            setDayNightMode(mode);
        }

        @Override
        public int getDayNightMode() {
            // 0 means follow the night-mode SDK until a mode is stored.
            return prefs.getInt(KEY_DAY_NIGHT, 0);
        }

        @Override
        public void setDayNightMode(int mode) {
            prefs.edit().putInt(KEY_DAY_NIGHT, mode).apply();
        }

        @Override
        public boolean isTrafficBarVisible() {
            return prefs.getBoolean(KEY_TRAFFIC_BAR, true);
        }

        @Override
        public void setTrafficBarVisible(boolean visible) {
            prefs.edit().putBoolean(KEY_TRAFFIC_BAR, visible).apply();
        }

        @Override
        public boolean isTrafficStatusBarEnabled() {
            // The status-bar query and the bar-visibility query share one key, so they never
            // disagree.
            return isTrafficBarVisible();
        }

        @Override
        public int readRouteOption() {
            // Route option 0 until a value is saved.
            return prefs.getInt(KEY_ROUTE_OPTION, 0);
        }

        @Override
        public void saveRouteOption(int option) {
            prefs.edit().putInt(KEY_ROUTE_OPTION, option).apply();
        }
    }
}
