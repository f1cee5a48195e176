/*
 * Registers a tracker on a bare DartExecutor and feeds it trackEvent messages encoded with the
 * standard message codec, as if they came from Dart. The recording tracker stores each event's
 * name and parameters. Replies are decoded back into maps so an error answer can be read.
 */
package omega.uni;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OmegaUniChannelsTest {
    private static final String TRACK_EVENT = "com.didi.flutter.uni_api.OmegaUniNative.trackEvent";

    /**
     * One entry per tracked event, with the name at index 0 and the parameters at index 1.
     */
    private final List<Object[]> events = new ArrayList<>();
    private final DartExecutor executor = new DartExecutor();

    private Map<?, ?> send(Map<String, Object> message) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // The reply is rewound to position 0 before decoding. The answer is read as soon as
        // handleMessageFromDart returns, so only a reply given during that call is seen; otherwise
        // the helper returns null.
        executor.handleMessageFromDart(TRACK_EVENT, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return (Map<?, ?>) answer.get();
    }

    private void register() {
        OmegaUniChannels.register(executor, new OmegaTracker() {
            @Override
            public void trackError(String name, String module, String type, String message, Map<String, Object> params) {
            }

            @Override
            public void trackEvent(String name, Map<String, Object> params) {
                events.add(new Object[]{name, params});
            }
        });
    }

    @Test
    public void dartEventReachesTheTrackerWithItsParameters() {
        register();
        Map<String, Object> params = new HashMap<>();
        params.put("page", "wallet");
        Map<String, Object> message = new HashMap<>();
        message.put("eventName", "tech_flutter_show");
        message.put("trackParams", params);

        send(message);
        send(new HashMap<>());

        assertEquals("tech_flutter_show", events.get(0)[0]);
        assertEquals(params, events.get(0)[1]);
        // Missing keys give an empty name and empty parameters.
        assertEquals("", events.get(1)[0]);
        assertEquals(new HashMap<>(), events.get(1)[1]);
    }

    @Test
    public void malformedEventIsAnsweredAsAnError() {
        register();
        Map<String, Object> message = new HashMap<>();
        // A Long where the name is read as a string.
        message.put("eventName", 5L);

        Map<?, ?> error = (Map<?, ?>) send(message).get("error");

        // The reply's error map carries the exception's simple class name as its code, and the
        // tracker is never reached.
        assertEquals("ClassCastException", error.get("code"));
        assertEquals(0, events.size());
    }
}
