/*
 * Asks a new FlutterEngine two app-info questions as if Dart had sent them, and checks the
 * answers: the expected app name, and Build.BRAND and Build.MODEL joined by an underscore. No
 * plugin is added by hand, so the answers come from the engine's own plugin registration.
 */
package flutter.appinfo;

import static org.junit.Assert.assertEquals;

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

/**
 * The app's Flutter engines answer Dart's app-info (host) questions through the uni-foundation
 * plugin: the app's name and the phone's brand and model.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInfoChannelTest {
    private static final String PREFIX = "com.didi.flutter.uni_api.AppInfoUniNative.";

    private final FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

    /**
     * Sends an empty map on the method's channel and returns the reply map's "result" value.
     */
    private Object askFromDart(String method) {
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(PREFIX + method,
                StandardMessageCodec.INSTANCE.encodeMessage(Collections.emptyMap()),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return ((Map<?, ?>) answer.get()).get("result");
    }

    @Test
    public void dartLearnsTheAppNameAndThePhoneModel() {
        assertEquals("Fleet", askFromDart("getAppName"));
        assertEquals(android.os.Build.BRAND + "_" + android.os.Build.MODEL, askFromDart("getPhoneBrandAndModel"));
    }
}
