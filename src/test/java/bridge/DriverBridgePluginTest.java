/*
 * Adds DriverBridgePlugin to a FlutterEngine and sends method calls from Dart on the
 * com.didi.driver.bridge channel. getPlatformVersion answers "Android " plus the release,
 * method_get_token and open_payment_page answer a null result, and an unknown method gets a reply
 * with no payload. call() encodes the call, records that a reply came, and returns the raw reply
 * rewound for decoding.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DriverBridgePluginTest {
    private static final String CHANNEL = "com.didi.driver.bridge";

    /** Sends a call from Dart; answers the raw reply (null when the plugin sends none or says not implemented). */
    private static ByteBuffer call(FlutterEngine engine, String method, AtomicBoolean replied) {
        AtomicReference<ByteBuffer> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, null)),
                reply -> {
                    replied.set(true);
                    // A null reply stays null; a buffer is rewound so that decoding starts from
                    // its first byte.
                    answer.set(reply == null ? null : (ByteBuffer) reply.rewind());
                });
        return answer.get();
    }

    @Test
    public void attachedToAnEngineItAnswersThePlatformVersionAndRefusesUnknownCalls() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // Calls reach the plugin through this engine's Dart executor, so it is added before any
        // call is sent.
        engine.getPlugins().add(new DriverBridgePlugin());

        AtomicBoolean replied = new AtomicBoolean();
        ByteBuffer version = call(engine, "getPlatformVersion", replied);
        assertEquals("Android " + android.os.Build.VERSION.RELEASE,
                StandardMethodCodec.INSTANCE.decodeEnvelope(version));

        // decodeEnvelope yields null for a success envelope with no value, so the token call
        // succeeds but carries nothing.
        assertNull(StandardMethodCodec.INSTANCE.decodeEnvelope(call(engine, "method_get_token", replied)));

        AtomicBoolean unknownReplied = new AtomicBoolean();
        // A not-implemented answer arrives as an empty reply, which call() turns into null.
        // unknownReplied shows that a reply did come.
        assertNull(call(engine, "no_such_method", unknownReplied));
        assertTrue(unknownReplied.get());
    }

    @Test
    public void openingThePaymentPageAnswersDartSoItsCallCompletes() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new DriverBridgePlugin());

        AtomicBoolean replied = new AtomicBoolean();
        ByteBuffer reply = call(engine, "open_payment_page", replied);
        // The reply itself is what is checked here, since the Dart call completes only once a
        // reply is sent.
        assertTrue(replied.get());
        assertNull(StandardMethodCodec.INSTANCE.decodeEnvelope(reply));
    }
}
