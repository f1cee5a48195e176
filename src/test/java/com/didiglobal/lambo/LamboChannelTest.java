/*
 * Sends Lambo calls to a fresh FlutterEngine as if from Dart and checks each reply map. Each
 * method has its own basic message channel, named PREFIX plus the method name. Event calls must
 * answer with a result key, while span calls only have to answer without an error key.
 */
package com.didiglobal.lambo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
 * Dart's Lambo trace calls reach the app's tracking through the app's Flutter engines (the
 * uni-foundation plugin registers the Lambo channels): each call is answered, without an error.
 */
@RunWith(RobolectricTestRunner.class)
public class LamboChannelTest {
    private static final String PREFIX = "com.didi.flutter.uni_api.LamboApi.";

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own engine.
     */
    private final FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

    /**
     * Encodes args with the standard message codec and reads the answer right after
     * handleMessageFromDart returns. It therefore passes only when the handler replies before that
     * call returns; a null reply or no reply fails the assertion.
     */
    private Map<?, ?> callFromDart(String method, Map<String, Object> args) {
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(PREFIX + method,
                StandardMessageCodec.INSTANCE.encodeMessage(args),
                reply -> answer.set(reply == null ? null
                        : StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        assertNotNull(method + " got no answer", answer.get());
        return (Map<?, ?>) answer.get();
    }

    @Test
    public void dartTraceCallsAreTakenByTheAppsTracking() {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page", "trip");
        Map<String, Object> event = new HashMap<>();
        event.put("eventName", "flutter_page_open");
        event.put("attrs", attrs);
        Map<String, Object> span = new HashMap<>();
        span.put("traceId", "t-1");
        span.put("traceName", "trip_flow");
        span.put("type", "load");
        span.put("subTag", "first");
        span.put("extras", attrs);
        span.put("priority", 1000);

        for (String method : new String[]{"trackEvent", "recordEvent"}) {
            Map<?, ?> reply = callFromDart(method, event);
            assertTrue(reply.containsKey("result"));
            assertFalse(method + ": " + reply.get("error"), reply.containsKey("error"));
        }
        for (String method : new String[]{"log", "startGesture", "endGesture", "end"}) {
            Map<?, ?> reply = callFromDart(method, span);
            assertFalse(method + ": " + reply.get("error"), reply.containsKey("error"));
        }
    }
}
