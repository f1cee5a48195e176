/*
 * Registers LoggerPlugin on a fresh FlutterEngine and sends it method calls on the didi_logger
 * channel as Dart would, encoded with StandardMethodCodec. The method name picks the log level,
 * and the arguments carry the tag and message. ShadowLog shows which lines reached
 * android.util.Log, and the reply callback shows whether the call was answered or refused.
 */
package app.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoggerPluginTest {

    /**
     * Every call uses tag DartPage and message page shown; refused records whether the raw reply
     * is null, which is how a method channel answers a method it does not implement.
     */
    private static void callFromDart(FlutterEngine engine, String method, AtomicBoolean refused) {
        Map<String, Object> args = new HashMap<>();
        args.put("tag", "DartPage");
        args.put("msg", "page shown");
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args));
        engine.getDartExecutor().handleMessageFromDart("didi_logger", message,
                reply -> refused.set(reply == null));
    }

    @Test
    public void dartLogLinesReachTheNamedLoggerAtTheirLevel() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new LoggerPlugin());

        // Warn, then verbose, so the two lines can be checked both for order and for level.
        callFromDart(engine, "warn", new AtomicBoolean());
        callFromDart(engine, "verbose", new AtomicBoolean());

        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("DartPage");
        // Exactly two lines under the tag: one per call, and nothing else logged under DartPage.
        assertEquals(2, lines.size());
        assertEquals(Log.WARN, lines.get(0).type);
        assertEquals("page shown", lines.get(0).msg);
        assertEquals(Log.VERBOSE, lines.get(1).type);
    }

    @Test
    public void aLogCallIsAnsweredSoTheDartCallCompletes() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new LoggerPlugin());
        // Stays true while no answer comes back; a success answer is not null.
        AtomicBoolean unanswered = new AtomicBoolean(true);

        callFromDart(engine, "info", unanswered);

        // The reply arrived before handleMessageFromDart returned, so the answer is given
        // synchronously here.
        assertFalse(unanswered.get());
    }

    @Test
    public void anUnknownLevelIsRefusedAndLogsNothing() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new LoggerPlugin());
        AtomicBoolean refused = new AtomicBoolean();

        // fatal is not an accepted level: the reply is null and no line is written under the tag.
        callFromDart(engine, "fatal", refused);

        assertTrue(refused.get());
        assertTrue(ShadowLog.getLogsForTag("DartPage").isEmpty());
    }
}
