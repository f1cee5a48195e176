/*
 * The value the voice-switch event sends as its "volume": the phone's current media volume (the
 * stream navigation speaks on), or -1 without a context or audio service.
 */
package trackparam;

import android.content.Context;
import android.media.AudioManager;

public final class TrackParamProvider {
    private final Context context;

    public TrackParamProvider(Context context) {
        this.context = context;
    }

    public int getParam() {
        if (context == null) {
            return -1;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }
}
