package com.didiglobal.driver.core.sdk.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.didi.sdk.protobuf.CommonMsgReq;
import com.didiglobal.driver.core.sdk.push.PushMessageDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * The broadcast service's TTS push (type 301), as the push job hands its payload on: the Speaker
 * the service table lists for 301 (PushTtsHandler) speaks tts_text through the app's TTS queue
 * (the engine the TTS init job created), and shows toast_text first only when tts_show_type is 1.
 */
// Own sandbox (instrumentedPackages): the TTS engine is created once per process, at the first start.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didiglobal.driver.core.sdk.tts"})
public class PushTtsTest {

    private static byte[] push(String msg) {
        return new CommonMsgReq.Builder().recommond_type(301).recommond_msg(msg).build().toByteArray();
    }

    private static String spoken(TextToSpeech engine, String expected) throws InterruptedException {
        for (int i = 0; i < 40 && !expected.equals(shadowOf(engine).getLastSpokenText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return shadowOf(engine).getLastSpokenText();
    }

    @Test
    public void aTtsPushSpeaksAndShowsItsTipOnlyWhenAsked() throws Exception {
        // The system engine reports ready, as it does long before any push arrives.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(engine);
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        PushMessageDispatcher.dispatchPayload(push("{\"tts_text\":\"Solo voz\",\"tts_show_type\":0,"
                + "\"toast_text\":\"No mostrar\",\"tts_priority\":2}"));
        assertEquals("Solo voz", spoken(engine, "Solo voz"));
        assertNull(ShadowToast.getTextOfLatestToast());

        PushMessageDispatcher.dispatchPayload(push("{\"tts_text\":\"Nuevo viaje cerca\",\"tts_show_type\":1,"
                + "\"toast_text\":\"Viaje cerca\",\"tts_priority\":2,\"msg_id\":\"m301\"}"));
        assertEquals("Nuevo viaje cerca", spoken(engine, "Nuevo viaje cerca"));
        assertEquals("Viaje cerca", ShadowToast.getTextOfLatestToast());
    }
}
