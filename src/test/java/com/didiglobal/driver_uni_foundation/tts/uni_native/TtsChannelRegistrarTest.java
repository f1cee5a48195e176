package com.didiglobal.driver_uni_foundation.tts.uni_native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Flutter TTS bridge: Dart calls com.didi.flutter.uni_api.CommonTTSUniNative.* channels that
 * TtsChannelRegistrar binds to TtsNativeApiImpl, which queues the text on the app's Tts and
 * reports the task back on the shared callback channel (-100 with the task id at once, then the
 * outcome).
 * Malformed arguments are answered with an error entry and queue nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsChannelRegistrarTest {
    private static final String PLAY = "com.didi.flutter.uni_api.CommonTTSUniNative.playWithPriority";
    private static final String CALLBACK = "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.duf";

    private final List<Map<?, ?>> callbacks = new CopyOnWriteArrayList<>();
    private final DartExecutor executor = new DartExecutor() {
        @Override
        public void send(String channel, ByteBuffer message, BinaryMessenger.BinaryReply callback) {
            if (CALLBACK.equals(channel)) {
                message.rewind();
                callbacks.add((Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage(message));
            }
            super.send(channel, message, callback);
        }
    };

    private Map<?, ?> send(String channel, Map<String, Object> message) {
        AtomicReference<Object> answer = new AtomicReference<>();
        executor.handleMessageFromDart(channel, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return (Map<?, ?>) answer.get();
    }

    @Test
    public void dartTextIsQueuedAndItsTaskReportedBack() throws Exception {
        TtsChannelRegistrar.registerChannels(executor, new TtsNativeApiImpl());
        Map<String, Object> message = new HashMap<>();
        message.put("ttsText", "Nuevo viaje");
        message.put("priority", 3);
        message.put("manual", true);
        message.put("callback", "cb-1");

        Map<?, ?> reply = send(PLAY, message);
        assertTrue(reply.containsKey("result"));
        // The queue hands the text to the platform TextToSpeech; its engine is not up here, so the
        // task ends in an error report (-1). The worker thread may report it before or after the
        // -100 that carries the task id.
        for (int i = 0; i < 40 && callbacks.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, callbacks.size());
        List<Long> codes = new ArrayList<>();
        for (Map<?, ?> callback : callbacks) {
            assertEquals("cb-1", callback.get("callbackName"));
            Map<?, ?> data = (Map<?, ?>) callback.get("data");
            codes.add(((Number) data.get("resultCode")).longValue());
            if (codes.get(codes.size() - 1) == -100L) {
                assertTrue(((Number) data.get("taskId")).longValue() > 0);
            }
        }
        assertTrue(codes.contains(-100L));
        assertTrue(codes.contains(-1L));
    }

    @Test
    public void malformedArgumentsQueueNothing() {
        TtsChannelRegistrar.registerChannels(executor, new TtsNativeApiImpl());
        Map<String, Object> message = new HashMap<>();
        message.put("ttsText", "Nuevo viaje");
        message.put("priority", "high");

        Map<?, ?> reply = send(PLAY, message);
        assertFalse(reply.containsKey("result"));
        assertTrue(reply.containsKey("error"));
        assertTrue(callbacks.isEmpty());
    }
}
