/*
 * Sends Dart-style messages to the UniOmegaMasInitService init channel of a fresh FlutterEngine,
 * encoded with StandardMessageCodec as a map holding configModel, and decodes the reply map. A
 * listener registered with SdkManager for OmegaMas records what reaches it, and tearDown
 * unregisters it after each test because SdkManager is reached through getInstance. One wrongly
 * typed config and one valid config are sent in turn.
 */
package app.omega.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import flutter.SdkManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dart's Omega/MAS init call on an app engine hands the Omega config to the SDK checkers; a
 * config with a wrongly typed switch is answered with an error and reaches no checker.
 */
@RunWith(RobolectricTestRunner.class)
public class OmegaMasChannelTest {
    private static final String INIT = "com.didi.flutter.uni_api.UniOmegaMasInitService.init";

    @After
    public void tearDown() {
        SdkManager.getInstance().unregisterListener(SDKType.OmegaMas);
    }

    /**
     * The reply buffer is rewound before decoding because the codec reads from the buffer's
     * current position; reading answer right after the call relies on the reply arriving
     * synchronously.
     */
    private static Map<?, ?> sendFromDart(FlutterEngine engine, Object config) {
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(INIT,
                StandardMessageCodec.INSTANCE.encodeMessage(Collections.singletonMap("configModel", config)),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return (Map<?, ?>) answer.get();
    }

    @Test
    public void theInitCallFromDartReachesTheSdkCheckers() {
        List<Object> seen = new ArrayList<>();
        // Each seen.add returns true, so both the type and the config are recorded, and the
        // trailing false makes the listener itself return false.
        SdkManager.getInstance().registerListener(SDKType.OmegaMas, (type, config) -> seen.add(type) && seen.add(config) && false);
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

        // A String where a boolean is expected: the error code is the exception's simple class
        // name, and the listener list stays empty, so the failure comes before any checker is
        // called.
        Map<?, ?> bad = sendFromDart(engine, Collections.singletonMap("androidIsNeedUploadLocation", "yes"));
        assertEquals("ClassCastException", ((Map<?, ?>) bad.get("error")).get("code"));
        assertTrue(seen.isEmpty());

        // A numeric timeOffset decodes cleanly, and the config handed to the checker is an
        // OmegaConfig2.
        Map<?, ?> reply = sendFromDart(engine, Collections.singletonMap("timeOffset", 5));
        assertTrue(reply.containsKey("result"));
        assertEquals(SDKType.OmegaMas, seen.get(0));
        assertTrue(seen.get(1) instanceof OmegaConfig2);
    }
}
