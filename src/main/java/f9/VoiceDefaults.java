/*
 * The in-app navigation voice defaults MapSettingStore falls back on while nothing is stored.
 */
package f9;

public interface VoiceDefaults {
    /** The voice mode before the driver picks one (3, the first and fullest mode, as the screens start). */
    int defaultVoiceMode();
}
