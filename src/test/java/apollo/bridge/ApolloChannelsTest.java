/*
 * Drives ApolloChannels over a fake Flutter messenger: calls from Dart enter a DartExecutor under
 * the UniApolloService channel prefix, and every message the platform sends toward Dart is decoded
 * and kept in order. One test reads a toggle set on ApolloClient and checks its name, allow flag
 * and experiment parameters; the other registers a Dart listener, sees exactly one callback when a
 * toggle changes, then removes it and sees no further message. Each test attaches a fresh Engine
 * through attach, registering ApolloChannels with a new ApolloBridge.
 */
package apollo.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApolloChannelsTest {
    /**
     * Prefix of every service method channel; fromDart appends the method name, so getToggle
     * arrives on PREFIX + "getToggle".
     */
    private static final String PREFIX = "com.didi.flutter.uni_api.UniApolloService.";
    /**
     * Channel on which the bridge calls a registered Dart listener back; the second test filters
     * toDart by it.
     */
    private static final String CALLBACKS = "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.uniapollo";

    /** The engine's messenger, also keeping what the platform sends to Dart. */
    private static class Engine implements BinaryMessenger {
        /**
         * Real executor that holds the handlers ApolloChannels registers and routes incoming
         * messages to them.
         */
        final DartExecutor executor = new DartExecutor();
        /**
         * Each entry is {channel, decoded message}, in the order the platform sent them.
         */
        final List<Object[]> toDart = new ArrayList<>();

        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            // Rewinds so decoding starts at the first byte whatever position the sender left the
            // buffer at.
            message.rewind();
            toDart.add(new Object[]{channel, StandardMessageCodec.INSTANCE.decodeMessage(message)});
            executor.send(channel, message, callback);
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            executor.setMessageHandler(channel, handler);
        }

        /**
         * Encodes args as if Dart called PREFIX + method and returns the decoded reply map; the
         * reply is read synchronously, so answer stays null when no handler replies during the
         * call, and the cast then returns null.
         */
        Map<?, ?> fromDart(String method, Map<String, Object> args) {
            AtomicReference<Object> answer = new AtomicReference<>();
            executor.handleMessageFromDart(PREFIX + method, StandardMessageCodec.INSTANCE.encodeMessage(args),
                    reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
            return (Map<?, ?>) answer.get();
        }
    }

    private static Engine attach() {
        // as the Apollo Flutter plugin does on attach
        Engine engine = new Engine();
        ApolloChannels.register(engine, new ApolloBridge());
        return engine;
    }

    @Test
    public void dartReadsAToggleWithItsParameters() {
        ApolloParams params = new ApolloParams();
        params.put("max_orders", 3);
        ApolloClient.setToggle("driver_batch_orders", true, params);
        Engine engine = attach();

        Map<String, Object> args = new HashMap<>();
        args.put("toggleId", "driver_batch_orders");
        Map<?, ?> config = (Map<?, ?>) engine.fromDart("getToggle", args).get("result");

        assertEquals("driver_batch_orders", config.get("name"));
        assertEquals(true, config.get("allow"));
        Map<?, ?> experiment = (Map<?, ?>) config.get("experimentModel");
        assertEquals(3, ((Number) ((Map<?, ?>) experiment.get("params")).get("max_orders")).intValue());
    }

    @Test
    public void aRegisteredDartListenerIsCalledBackWhenTogglesChangeUntilItIsRemoved() {
        Engine engine = attach();
        Map<String, Object> register = new HashMap<>();
        register.put("callback", "home_listener");
        engine.fromDart("registerToggleStateChangeListener", register);

        // This toggle change after registration is what must produce the single callback counted
        // below.
        ApolloClient.setToggle("driver_batch_orders", false, null);

        List<Object[]> callbacks = new ArrayList<>();
        for (Object[] sent : engine.toDart) {
            if (CALLBACKS.equals(sent[0])) {
                callbacks.add(sent);
            }
        }
        assertEquals(1, callbacks.size());
        assertEquals("home_listener", ((Map<?, ?>) callbacks.get(0)[1]).get("callbackName"));

        Map<String, Object> unregister = new HashMap<>();
        unregister.put("callbackName", "home_listener");
        engine.fromDart("unRegisterToggleStateChangeListener", unregister);
        // Counts every message to Dart, not only callbacks, so any send after unregistering fails
        // the test.
        int before = engine.toDart.size();
        ApolloClient.setToggle("driver_batch_orders", true, null);
        assertTrue(engine.toDart.size() == before);
    }
}
