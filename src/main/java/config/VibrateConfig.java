/*
 * Whether the app may vibrate for a Flutter-requested alert: not while the phone's ringer is
 * silent (normal and vibrate ringer modes allow it).
 */
package config;

import android.content.Context;
import android.media.AudioManager;

import com.didichuxing.driver.sdk.DriverApplication;

public final class VibrateConfig {
    private static final VibrateConfig INSTANCE = new VibrateConfig();

    private VibrateConfig() {
    }

    public static VibrateConfig getInstance() {
        return INSTANCE;
    }

    public boolean isVibrateEnabled() {
        Context context = DriverApplication.getInstance().getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio == null || audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }
}
