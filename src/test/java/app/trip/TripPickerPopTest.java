package app.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.didiglobal.driver.common.ActivityTracker;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Dart's popTripPickerPage call on an app engine (plugins from the app's registrant) is answered
 * and closes the order-hall page the activity tracker holds; that page is not in this build, so
 * the open pages stay open. A message that is not a map is answered with an error.
 */
// Own sandbox (instrumentedPackages): the tracker is a once-per-process singleton, registered once.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"app.trip"})
public class TripPickerPopTest {
    private static final String POP = "com.didi.flutter.uni_api.TripPickerPopUniNative.popTripPickerPage";

    private Map<?, ?> sendFromDart(FlutterEngine engine, Object message) {
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(POP, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return (Map<?, ?>) answer.get();
    }

    @Test
    public void popTripPickerPageIsAnsweredAndLeavesTheOpenPages() {
        ActivityTracker.getInstance().register(RuntimeEnvironment.getApplication());
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        Activity top = Robolectric.buildActivity(Activity.class).create().get();
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

        Map<?, ?> reply = sendFromDart(engine, Collections.singletonList("x"));
        assertEquals("ClassCastException", ((Map<?, ?>) reply.get("error")).get("code"));

        reply = sendFromDart(engine, null);
        assertTrue(reply.containsKey("result"));
        assertFalse(reply.containsKey("error"));
        assertFalse(home.isFinishing());
        assertFalse(top.isFinishing());
    }
}
