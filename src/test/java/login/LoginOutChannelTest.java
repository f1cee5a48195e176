/*
 * Tests LoginOutChannel.register on a bare DartExecutor, with no engine. sendFromDart encodes a
 * message and hands it to the executor as if it came from Dart. It decodes the reply into a map,
 * or null when the reply is null. One test counts listener calls and expects a map with a result
 * key. The other makes the listener throw and expects an error map whose code is the exception's
 * simple class name.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginOutChannelTest {
    private static final String CHANNEL = "com.didi.flutter.uni_api.CommonLoginUniNative.loginOut";

    private static Map<?, ?> sendFromDart(DartExecutor executor, Object message) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // The answer is read right after this call, so the helper relies on the reply being sent
        // within handleMessageFromDart.
        executor.handleMessageFromDart(CHANNEL, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> answer.set(reply == null ? null : StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return (Map<?, ?>) answer.get();
    }

    @Test
    public void dartLogoutRequestReachesTheListener() {
        DartExecutor executor = new DartExecutor();
        AtomicInteger calls = new AtomicInteger();
        LoginOutChannel.register(executor, calls::incrementAndGet);

        Map<?, ?> reply = sendFromDart(executor, new HashMap<String, Object>());

        // One message gives exactly one listener call.
        assertEquals(1, calls.get());
        assertTrue(reply.containsKey("result"));
    }

    @Test
    public void listenerFailureIsAnsweredAsAnErrorMap() {
        DartExecutor executor = new DartExecutor();
        LoginOutChannel.register(executor, () -> {
            throw new IllegalStateException("no session");
        });

        // The exception does not escape the call; it comes back inside the reply under the error
        // key.
        Map<?, ?> error = (Map<?, ?>) sendFromDart(executor, new HashMap<String, Object>()).get("error");

        // The code is the simple class name of the thrown exception, not its message "no session".
        assertEquals("IllegalStateException", error.get("code"));
    }
}
