/*
 * Hands the init message straight to a new FlutterEngine's DartExecutor, as if Dart had sent it,
 * encoded with StandardMessageCodec, and decodes the reply map. A success reply carries a "result"
 * key and no "error"; the test then reads the sent values back from SdkManager. A null commonModel
 * gets an error whose code is the exception's simple name, and the SdkManager info object stays
 * the same instance.
 */
package flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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

/**
 * Dart's uni-foundation init call, sent through an engine of the app with the app's plugins,
 * hands the session and place of the driver to the SDK manager that the Flutter SDK bridges read.
 * Own sandbox (instrumentedPackages): the SDK manager is a once-per-process singleton.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"flutter", "app.config"})
public class UniFoundationInitChannelTest {
    private static final String INIT = "com.didi.flutter.uni_api.UniFoundationInitService.init";

    // Each call builds a new engine. The test relies on the reply callback running before
    // handleMessageFromDart returns, so answer is already set when it is read. The reply buffer is
    // rewound so decoding starts at its first byte.
    private Map<?, ?> sendFromDart(Map<String, Object> message) {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(INIT, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return (Map<?, ?>) answer.get();
    }

    @Test
    public void theInitCallFromDartGivesTheSdkManagerTheCommonModel() {
        Map<String, Object> common = new HashMap<>();
        common.put("uid", "d7");
        common.put("phone", "+5511900000000");
        // cityId is sent as an Integer but read back as the long 55501L.
        common.put("cityId", 55501);

        Map<?, ?> reply = sendFromDart(Collections.singletonMap("commonModel", common));
        assertTrue(reply.containsKey("result"));
        assertNull(reply.get("error"));
        assertEquals("d7", SdkManager.getInstance().getInfo().getUserId());
        assertEquals("+5511900000000", SdkManager.getInstance().getInfo().getPhone());
        assertEquals(55501L, SdkManager.getInstance().getInfo().getCityId());
    }

    @Test
    public void anInitWithANullCommonModelIsAnsweredWithAnErrorAndKeepsTheSession() {
        // The object is kept so assertSame can show that the failed init left the same instance in
        // place.
        Object before = SdkManager.getInstance().getInfo();

        Map<?, ?> reply = sendFromDart(Collections.singletonMap("commonModel", null));

        assertEquals("NullPointerException", ((Map<?, ?>) reply.get("error")).get("code"));
        assertSame(before, SdkManager.getInstance().getInfo());
    }
}
