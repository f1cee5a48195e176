/*
 * The driver's in-app navigation voice and overspeed settings (MapSettingStore keeps them): the
 * voice mode (1 mute; 2 and 3 the spoken modes; muting remembers the last spoken mode), the
 * overspeed alert, its red flashing and threshold, and whether the voice-mode and speed-limit
 * entries still show their "new" prompt (red point). The screens name some of these members
 * differently; those names are given here as the same settings.
 */
package navsetting;

public interface SpeedLimitSettings {
    int getVoiceMode();

    void setVoiceMode(int mode);

    boolean isVoiceModeOn();

    void setVoiceEnabled(boolean isOn);

    int getLastNonMuteVoiceMode();

    boolean isVoiceModePromptEnabled();

    void setVoiceModePrompt(boolean prompt);

    boolean isOverSpeedAlertEnabled();

    void setOverSpeedAlertEnabled(boolean enabled);

    boolean isOverSpeedRedFlashing();

    void setOverSpeedRedFlashing(boolean flashing);

    boolean isOverSpeedSettingPrompt();

    void setOverSpeedSettingPrompt(boolean prompt);

    int getOverSpeedThreshold();

    void setOverSpeedThreshold(int threshold);

    /** Voice on (any mode but mute), as the function area's voice button reads it. */
    default boolean isTtsEnabled() {
        return isVoiceModeOn();
    }

    default void setTtsEnabled(boolean enabled) {
        setVoiceEnabled(enabled);
    }

    /** The voice mode the function area hands on when voice is switched on. */
    default int getTalroRaType() {
        return getVoiceMode();
    }

    /** The settings button's red point: a new voice-mode entry ... */
    default boolean hasSettingUpdate() {
        return isVoiceModePromptEnabled();
    }

    /** ... or a new speed-limit entry. */
    default boolean hasSettingNotice() {
        return isOverSpeedSettingPrompt();
    }

    default boolean isVoiceModeRedPointVisible() {
        return isVoiceModePromptEnabled();
    }

    default void setVoiceModeRedPointVisible(boolean visible) {
        setVoiceModePrompt(visible);
    }

    default boolean isSpeedLimitRedPointVisible() {
        return isOverSpeedSettingPrompt();
    }

    default void setSpeedLimitRedPointVisible(boolean visible) {
        setOverSpeedSettingPrompt(visible);
    }

    default int getThreshold() {
        return getOverSpeedThreshold();
    }

    default void setThreshold(int threshold) {
        setOverSpeedThreshold(threshold);
    }

    default boolean isAlertEnabled() {
        return isOverSpeedAlertEnabled();
    }

    default void setAlertEnabled(boolean enabled) {
        setOverSpeedAlertEnabled(enabled);
    }

    default boolean isFlashingEnabled() {
        return isOverSpeedRedFlashing();
    }

    default void setFlashingEnabled(boolean enabled) {
        setOverSpeedRedFlashing(enabled);
    }

    /** The speed-limit entry's tip has been seen: its "new" prompt is off. */
    default boolean isSpeedLimitTipSeen() {
        return !isOverSpeedSettingPrompt();
    }

    default void setSpeedLimitTipSeen(boolean seen) {
        setOverSpeedSettingPrompt(!seen);
    }
}
