package speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.didi.sdk.protobuf.CommonMsgReq;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.push.PushMessageDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The pay-success push (type 245), as the push job hands its payload on: the Speaker the service
 * table lists for 245 (PaySuccessSpeaker) plays the pay-success sound through the app's TTS queue.
 */
// Own sandbox (instrumentedPackages): the TTS queue and its worker thread live once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didichuxing.driver.sdk.tts"})
public class PaySuccessSpeakerPushTest {

    @Test
    public void aPaySuccessPushPlaysThePaySound() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AtomicReference<MediaPlayer> created = new AtomicReference<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.set(player));

        PushMessageDispatcher.dispatchPayload(new CommonMsgReq.Builder().recommond_type(245)
                .recommond_msg("{\"text\":\"Pago recibido\"}").build().toByteArray());
        // The queue plays on its worker thread.
        for (int i = 0; i < 40 && (created.get() == null
                || shadowOf(created.get()).getState() != ShadowMediaPlayer.State.STARTED); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(created.get());
        assertEquals(R.raw.pay_successed, shadowOf(created.get()).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(created.get()).getState());
    }
}
