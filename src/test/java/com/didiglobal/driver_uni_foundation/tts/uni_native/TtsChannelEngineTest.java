/*
 * Checks, under Robolectric, that a plain FlutterEngine built on the test application already
 * answers the vibrate channel. The test registers no channel itself, so the answer depends on the
 * engine's own plugin registration. A standard-codec message is fed in as if it came from Dart,
 * the reply is decoded back into a map, and the shadow vibrator is inspected.
 */
package com.didiglobal.driver_uni_foundation.tts.uni_native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The TTS channels come with the app's own engines: an engine the app builds gets them through
 * the uni-foundation plugin, and a vibration asked for from Dart makes the phone vibrate 2 s.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsChannelEngineTest {
    /**
     * Dart uses this full channel name for the vibrate method, and it must match the registered
     * name character for character or the request finds no handler.
     */
    private static final String VIBRATE = "com.didi.flutter.uni_api.CommonTTSUniNative.playVibrate";

    @Test
    public void aVibrationFromDartOnTheAppsEngineVibratesThePhone() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // The reply is read straight after the call with no looper idle, so the test relies on it
        // arriving during handleMessageFromDart.
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(VIBRATE,
                StandardMessageCodec.INSTANCE.encodeMessage(Collections.emptyMap()),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));

        assertNotNull(answer.get());
        assertTrue(((Map<?, ?>) answer.get()).containsKey("result"));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // 2000 ms is the length the handler asks for, so a different duration fails here even when
        // vibration starts.
        assertEquals(2000L, shadowOf(vibrator).getMilliseconds());
    }
}
