/*
 * Exposes settings through static getters backed by one lazily created instance that holds a
 * pluggable SettingsSource. Until setSource supplies a non-null source, every getter returns a
 * fixed default. After that it returns the source's value unchanged, for example a timeout of 0
 * stays 0. Only getThreshold filters: it rejects non-positive values. Calling setSource again
 * replaces the source, and passing null restores the defaults.
 */
package app.settings2;

public class SettingsFacade {
    /**
     * Null until setSource is called. Every getter reads it anew, so a replacement takes effect on
     * the next call.
     */
    private SettingsSource source;

    private SettingsFacade() {
    }

    /**
     * Holder idiom: the nested class is initialized on the first static call, and that creates the
     * single instance.
     */
    private static class SettingsHolder {
        public static SettingsFacade instance = new SettingsFacade();
    }

    public static boolean isSoundEnabled() {
        SettingsFacade facade = SettingsHolder.instance;
        // With no source, sound is reported as enabled.
        boolean soundEnabled = true;
        if (facade != null && facade.source != null) {
            soundEnabled = facade.source.isSoundEnabled();
        }
        return soundEnabled;
    }

    public static int getZoomLevel() {
        SettingsFacade facade = SettingsHolder.instance;
        int zoomLevel = 1;
        if (facade != null && facade.source != null) {
            zoomLevel = facade.source.getZoomLevel();
        }
        return zoomLevel;
    }

    public static int getTimeout() {
        SettingsFacade facade = SettingsHolder.instance;
        // The default timeout is 15 and the default max count is 10; zoom level and quality
        // default to 1.
        int timeout = 15;
        if (facade != null && facade.source != null) {
            timeout = facade.source.getTimeout();
        }
        return timeout;
    }

    /**
     * Accepts any value without validation; null sends every getter back to its default.
     */
    public static void setSource(SettingsSource source) {
        SettingsFacade facade = SettingsHolder.instance;
        if (facade != null) {
            facade.source = source;
        }
    }

    public static int getMaxCount() {
        SettingsFacade facade = SettingsHolder.instance;
        int maxCount = 10;
        if (facade != null && facade.source != null) {
            maxCount = facade.source.getMaxCount();
        }
        return maxCount;
    }

    public static int getQuality() {
        SettingsFacade facade = SettingsHolder.instance;
        int quality = 1;
        if (facade != null && facade.source != null) {
            quality = facade.source.getQuality();
        }
        return quality;
    }

    public static float getRatio() {
        SettingsFacade facade = SettingsHolder.instance;
        // With no source the ratio defaults to 10.0 and the offset to 0.
        float ratio = 10.0f;
        if (facade != null && facade.source != null) {
            ratio = facade.source.getRatio();
        }
        return ratio;
    }

    public static int getOffset() {
        SettingsFacade facade = SettingsHolder.instance;
        int offset = 0;
        if (facade != null && facade.source != null) {
            offset = facade.source.getOffset();
        }
        return offset;
    }

    public static float getThreshold() {
        SettingsFacade facade = SettingsHolder.instance;
        float treshold = 0.4f;
        if (facade != null && facade.source != null) {
            float value = facade.source.getThreshold();
            // Values of zero or less, and NaN, keep the 0.4 default. A source returning 0.0 yields
            // 0.4, while 0.7 yields 0.7.
            if (value > 0.0f) {
                treshold = value;
            }
        }
        return treshold;
    }

    public static boolean isSmoothing() {
        SettingsFacade facade = SettingsHolder.instance;
        boolean isSmoothing = false;
        if (facade != null && facade.source != null) {
            isSmoothing = facade.source.isSmoothing();
        }
        return isSmoothing;
    }

    public static boolean isLocked() {
        SettingsFacade facade = SettingsHolder.instance;
        // Locked and flash default to true; smoothing, autofocus and visible default to false.
        boolean isLocked = true;
        if (facade != null && facade.source != null) {
            isLocked = facade.source.isLocked();
        }
        return isLocked;
    }

    public static boolean isAutoFocus() {
        SettingsFacade facade = SettingsHolder.instance;
        boolean isAutoFocus = false;
        if (facade != null && facade.source != null) {
            isAutoFocus = facade.source.isAutoFocus();
        }
        return isAutoFocus;
    }

    public static boolean isFlashEnabled() {
        SettingsFacade facade = SettingsHolder.instance;
        boolean isFlashEnabled = true;
        if (facade != null && facade.source != null) {
            isFlashEnabled = facade.source.isFlashEnabled();
        }
        return isFlashEnabled;
    }

    public static boolean isVisible() {
        SettingsFacade facade = SettingsHolder.instance;
        boolean isVisible = false;
        if (facade != null && facade.source != null) {
            isVisible = facade.source.isVisible();
        }
        return isVisible;
    }

}
