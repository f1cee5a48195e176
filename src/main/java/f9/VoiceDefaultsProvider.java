/*
 * Gives MapSettingStore the voice defaults: the full voice mode, 3, which the settings screens
 * also start from and which unmuting falls back to.
 */
package f9;

public final class VoiceDefaultsProvider {
    private static final VoiceDefaultsProvider INSTANCE = new VoiceDefaultsProvider();

    private final VoiceDefaults defaults = () -> 3;

    private VoiceDefaultsProvider() {
    }

    public static VoiceDefaultsProvider instance() {
        return INSTANCE;
    }

    public VoiceDefaults defaults() {
        return defaults;
    }
}
