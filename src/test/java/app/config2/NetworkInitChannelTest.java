/*
 * Sends Dart's network init message to a real FlutterEngine's DartExecutor, encoded with
 * StandardMessageCodec, and decodes the reply. A listener registered on SdkManager for the network
 * type records each type and config it is handed; the test expects the network model under
 * NetWork, then the server config under LongLink. The listener is removed after the test.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import flutter.SdkManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import model.server.ServerConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dart's network init call on an app engine (plugins from the app's registrant) hands the network
 * model and the long-link server config to the SDK checkers, each under its own type.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkInitChannelTest {
    /**
     * Channel name the init message is addressed to; the handler is found only under this exact
     * string.
     */
    private static final String INIT = "com.didi.flutter.uni_api.UniNetworkInitService.init";

    @After
    public void tearDown() {
        // The listener is held by the SdkManager singleton, so it is removed to keep it from
        // seeing later tests' calls.
        SdkManager.getInstance().unregisterListener(SDKType.NetWork);
    }

    @Test
    public void theInitCallFromDartReachesTheSdkCheckers() {
        List<Object> seen = new ArrayList<>();
        // add always returns true, so the lambda records both the type and the config and then
        // returns false.
        SdkManager.getInstance().registerListener(SDKType.NetWork, (type, config) -> seen.add(type) && seen.add(config) && false);
        Map<String, Object> message = new HashMap<>();
        // The model map carries an empty androidExternalParamModel and the long-link map a host,
        // enough for the handler to build both config objects.
        message.put("model", Collections.singletonMap("androidExternalParamModel", new HashMap<String, Object>()));
        message.put("longLinkConfigModel", Collections.singletonMap("host", "push.example"));

        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        AtomicReference<Object> answer = new AtomicReference<>();
        // The reply buffer is rewound before decoding so the codec reads it from the start.
        engine.getDartExecutor().handleMessageFromDart(INIT, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));

        // The reply is read right after the call, so it must already have arrived by the time the
        // call returns.
        Map<?, ?> reply = (Map<?, ?>) answer.get();
        assertTrue(reply.containsKey("result"));
        assertNull(reply.get("error"));
        // Four entries mean two listener calls, each adding a type and a config.
        assertEquals(4, seen.size());
        assertEquals(SDKType.NetWork, seen.get(0));
        assertTrue(seen.get(1) instanceof NetworkConfigModel);
        assertEquals(SDKType.LongLink, seen.get(2));
        assertTrue(seen.get(3) instanceof ServerConfig);
    }
}
