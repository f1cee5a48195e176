package flutter.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.fleet.MainActivity;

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
import org.robolectric.annotation.Config;

/**
 * Dart's app-info questions about the app's pages (AppInfoUniNative), answered from the activity
 * tracker: popToRoot closes the pages above the main page and keeps the main page; isAppBackground
 * is false while a page is started and true once the last one is stopped.
 */
// Own sandbox (instrumentedPackages): the tracker is a once-per-process singleton, registered once.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"flutter.appinfo"})
public class AppActivitiesChannelTest {

    private Object askFromDart(FlutterEngine engine, String method) {
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart("com.didi.flutter.uni_api.AppInfoUniNative." + method,
                StandardMessageCodec.INSTANCE.encodeMessage(Collections.emptyMap()),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return ((Map<?, ?>) answer.get()).get("result");
    }

    @Test
    public void popToRootKeepsTheMainPageAndTheBackgroundIsHeard() {
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-1");
        config.setUid("1001");
        config.save();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<Activity> above = Robolectric.buildActivity(Activity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        assertEquals(false, askFromDart(engine, "isAppBackground"));

        askFromDart(engine, "popToRoot");
        assertTrue(above.get().isFinishing());
        assertFalse(main.get().isFinishing());

        above.pause().stop().destroy();
        main.pause().stop();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, askFromDart(engine, "isAppBackground"));
    }
}
