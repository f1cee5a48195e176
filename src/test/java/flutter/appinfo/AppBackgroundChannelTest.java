package flutter.appinfo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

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
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Dart asks the host whether the app is in the background (AppInfoUniNative.isAppBackground):
 * false while a page shows, true once the last page is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBackgroundChannelTest {
    private final FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

    private Object askFromDart(String method) {
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart("com.didi.flutter.uni_api.AppInfoUniNative." + method,
                StandardMessageCodec.INSTANCE.encodeMessage(Collections.emptyMap()),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return ((Map<?, ?>) answer.get()).get("result");
    }

    @Test
    public void dartHearsWhenTheAppGoesToTheBackground() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(false, askFromDart("isAppBackground"));

        page.pause().stop();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, askFromDart("isAppBackground"));
    }
}
