/*
 * Uses a real FlutterEngine, whose plugins the app's registrant attaches, to check the Apollo
 * plugin end to end: a Dart call on the getToggle channel returns the toggle set on ApolloClient
 * with its experiment parameters, and a config update from Dart sets ApolloConfigManager's
 * namespace only while ApolloFlutterPlugin is attached. Replies are decoded with the standard
 * codec and read synchronously.
 */
package apollo.bridge;

import static org.junit.Assert.assertEquals;

import com.didi.flutter.uni_apollo.config.ApolloConfigManager;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Apollo plugin as the app's engines get it: attached by the app's registrant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApolloFlutterPluginTest {
    private static final String UPDATE_CONFIG = "com.didi.flutter.uni_api.UniFoundationInitService.updateConfig";

    /**
     * JUnit makes a new test instance for each test, so each test gets its own engine and a plugin
     * removed in one test stays attached in the other.
     */
    private final FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

    /**
     * Returns the decoded reply map, or null when no handler answered during the call.
     */
    private Map<?, ?> sendFromDart(String channel, Map<String, Object> message) {
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(channel, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return (Map<?, ?>) answer.get();
    }

    /**
     * Nests the namespace as configModel.apolloConfigModel.namespace, the shape sent on the
     * updateConfig channel.
     */
    private void updateApolloNamespace(String namespace) {
        Map<String, Object> config = new HashMap<>();
        config.put("apolloConfigModel", Collections.singletonMap("namespace", namespace));
        sendFromDart(UPDATE_CONFIG, Collections.singletonMap("configModel", config));
    }

    @Test
    public void dartReadsAToggleOnAnEngineTheAppBuilt() {
        ApolloParams params = new ApolloParams();
        params.put("max_orders", 3);
        ApolloClient.setToggle("driver_batch_orders", true, params);

        Map<String, Object> args = new HashMap<>();
        args.put("toggleId", "driver_batch_orders");
        Map<?, ?> toggle = (Map<?, ?>) sendFromDart("com.didi.flutter.uni_api.UniApolloService.getToggle", args).get("result");

        assertEquals(true, toggle.get("allow"));
        Map<?, ?> experiment = (Map<?, ?>) toggle.get("experimentModel");
        assertEquals(3, ((Number) ((Map<?, ?>) experiment.get("params")).get("max_orders")).intValue());
    }

    @Test
    public void onceDetachedTheApolloConfigNoLongerFollowsConfigUpdates() {
        updateApolloNamespace("driver_global");
        assertEquals("driver_global", ApolloConfigManager.getInstance().getApolloParams().getNamespace());

        // Removing the plugin detaches it from the engine, so the second update must leave the
        // namespace at driver_global.
        engine.getPlugins().remove(ApolloFlutterPlugin.class);
        updateApolloNamespace("after_detach");

        assertEquals("driver_global", ApolloConfigManager.getInstance().getApolloParams().getNamespace());
    }
}
