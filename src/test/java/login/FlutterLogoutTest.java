/*
 * Sends a log-out message on the loginOut channel of a fresh Flutter engine and checks the effect
 * on the config manager. The driver is first marked logged in, and the message is an empty map
 * encoded with the standard message codec. After the main looper is idled, the reply must be a map
 * with a result key and the driver must no longer be logged in.
 */
package login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didiglobal.driver.core.support.config.ConfigManager;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A Flutter page's log-out (CommonLoginUniNative.loginOut, on an engine the app builds) runs the
 * app's own logout handler: the driver is marked logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterLogoutTest {
    /**
     * The handler is reached only through this exact channel name; LoginOutChannelTest uses the
     * same string.
     */
    private static final String CHANNEL = "com.didi.flutter.uni_api.CommonLoginUniNative.loginOut";

    @Test
    public void aLogoutFromDartMarksTheDriverLoggedOut() {
        // Starts from a logged-in state so the final assert shows a change.
        ConfigManager.getInstance().setLoggedIn(true);
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(CHANNEL, StandardMessageCodec.INSTANCE.encodeMessage(new HashMap<String, Object>()),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        // Runs work posted to the main looper before the asserts read the reply and the login
        // flag.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((Map<?, ?>) answer.get()).containsKey("result"));
        assertFalse(ConfigManager.getInstance().isLoggedIn());
    }
}
