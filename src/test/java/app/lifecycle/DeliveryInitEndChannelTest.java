package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Dart's onDeliveryInitEnd call on an app engine (plugins from the app's registrant) marks the
 * delivery start-up as done; a message that is not a map is answered with an error and marks
 * nothing.
 */
// Own sandbox (instrumentedPackages): the listener's flag is static.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"app.lifecycle"})
public class DeliveryInitEndChannelTest {
    private static final String END = "com.didi.flutter.uni_api.LifecycleUniNative.onDeliveryInitEnd";

    private Map<?, ?> sendFromDart(FlutterEngine engine, Object message) {
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(END, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return (Map<?, ?>) answer.get();
    }

    @Test
    public void deliveryInitEndFromDartMarksStartUpDone() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

        Map<?, ?> reply = sendFromDart(engine, Collections.singletonList("x"));
        assertEquals("ClassCastException", ((Map<?, ?>) reply.get("error")).get("code"));
        assertFalse(DeliveryInitEndListener.initialized);

        reply = sendFromDart(engine, Collections.emptyMap());
        assertTrue(reply.containsKey("result"));
        assertFalse(reply.containsKey("error"));
        assertTrue(DeliveryInitEndListener.initialized);
    }
}
