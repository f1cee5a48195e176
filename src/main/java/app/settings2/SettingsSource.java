/*
 * Supplies the settings that SettingsFacade forwards, one accessor per value; the facade uses
 * fixed defaults when no source is set.
 */
package app.settings2;

public interface SettingsSource {
    int getMaxCount();
    float getRatio();
    boolean isLocked();
    boolean isAutoFocus();
    boolean isFlashEnabled();
    boolean isVisible();


    boolean isSoundEnabled();

    int getTimeout();
    int getOffset();
    float getThreshold();
    boolean isSmoothing();

    int getZoomLevel();
    int getQuality();
}
