/*
 * Sends messages as if from Dart to one FlutterEngine per test instance, on the update-config and
 * touch-area channels, and checks where their data ends up: in ApolloConfigManager and SdkManager
 * for the config, and in FlutterTouchDispatchFrameLayout for the touch areas. The test registers
 * no plugin, so the handlers must come from the engine's own plugin registration. A failing
 * message gets an error map whose code is the exception's simple name.
 */
package flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.flutter.uni_apollo.config.ApolloConfigManager;
import com.didiglobal.driver_uni_foundation.baseklt.touch_dispatch.FlutterTouchDispatchFrameLayout;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's engines get their plugins from the app's own registrant: a config update and touch
 * areas sent from Dart reach the uni-foundation and Apollo handlers with no plugin added by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UniFoundationPluginTest {
    /**
     * Each channel name is the service name and the method name joined by a dot.
     */
    private static final String UPDATE_CONFIG = "com.didi.flutter.uni_api.UniFoundationInitService.updateConfig";
    private static final String AREAS = "com.didi.flutter.uni_api.TouchDispatchUniNative.flutterPageTouchAreaChanged";

    private final FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

    /**
     * The reply buffer is rewound before decoding. The callback is expected to run before
     * handleMessageFromDart returns, so answer is set when it is read.
     */
    private Map<?, ?> sendFromDart(String channel, Map<String, Object> message) {
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(channel, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return (Map<?, ?>) answer.get();
    }

    @Test
    public void aConfigUpdateFromDartReachesTheApolloConfigOfTheApp() {
        Map<String, Object> common = new HashMap<>();
        common.put("uid", "u42");
        common.put("cityId", 55);
        Map<String, Object> apollo = new HashMap<>();
        apollo.put("namespace", "driver_global");
        apollo.put("serverHost", "https://conf.example");
        // syncInterval is sent as an Integer and read back as the long 30L. cityId goes the same
        // way, from 55 to 55L.
        apollo.put("syncInterval", 30);
        // The nested headers map is expected to reach the Apollo params with its key and value as
        // sent.
        apollo.put("headers", Collections.singletonMap("X-Region", "br"));
        Map<String, Object> config = new HashMap<>();
        config.put("commonConfigModel", common);
        config.put("apolloConfigModel", apollo);

        Map<?, ?> reply = sendFromDart(UPDATE_CONFIG, Collections.singletonMap("configModel", config));

        assertTrue(reply.containsKey("result"));
        assertNull(reply.get("error"));
        assertEquals("u42", ApolloConfigManager.getInstance().getConfig().getUserId());
        assertEquals(55L, ApolloConfigManager.getInstance().getConfig().getCityId());
        assertEquals("driver_global", ApolloConfigManager.getInstance().getApolloParams().getNamespace());
        assertEquals(30L, ApolloConfigManager.getInstance().getApolloParams().getSyncInterval());
        assertEquals("br", ApolloConfigManager.getInstance().getApolloParams().getHeaders().get("X-Region"));
        // The same message also sets the user id in SdkManager, so one config update feeds both
        // managers.
        assertEquals("u42", SdkManager.getInstance().getInfo().getUserId());
    }

    @Test
    public void aMalformedConfigIsAnsweredWithAnErrorAndLeavesTheModelAsItWas() {
        Map<String, Object> common = new HashMap<>();
        common.put("uid", "before");
        // This first, valid message sets the uid to "before", giving the failing message a known
        // state to compare against.
        sendFromDart(UPDATE_CONFIG, Collections.singletonMap("configModel",
                Collections.singletonMap("commonConfigModel", common)));

        Map<String, Object> bad = new HashMap<>();
        // "lat" is sent as an Integer 12, and the test expects a ClassCastException to be
        // reported. It also expects the uid from the earlier message to remain.
        bad.put("commonConfigModel", Collections.singletonMap("lat", 12));
        Map<?, ?> reply = sendFromDart(UPDATE_CONFIG, Collections.singletonMap("configModel", bad));

        assertEquals("ClassCastException", ((Map<?, ?>) reply.get("error")).get("code"));
        assertEquals("before", SdkManager.getInstance().getInfo().getUserId());
    }

    @Test
    public void touchAreasFromTheFlutterPageDecideWhichTouchesReachIt() {
        // This area covers x from 10 to 110 and y from 10 to 60.
        Map<String, Object> area = new HashMap<>();
        area.put("left", 10.0);
        area.put("top", 10.0);
        area.put("width", 100.0);
        area.put("height", 50.0);
        Map<String, Object> message = new HashMap<>();
        message.put("pageKey", "order_hall");
        message.put("areas", Collections.singletonList(area));
        // Areas are sent under the page key "order_hall", and a layout given the same page id is
        // expected to use them.
        assertTrue(sendFromDart(AREAS, message).containsKey("result"));

        AtomicInteger childTouches = new AtomicInteger();
        FlutterTouchDispatchFrameLayout layout = new FlutterTouchDispatchFrameLayout(RuntimeEnvironment.getApplication());
        layout.setPageId("order_hall");
        View child = new View(RuntimeEnvironment.getApplication());
        // The count after incrementing is always above 0, so the listener returns true and the
        // child consumes every touch it gets.
        child.setOnTouchListener((v, event) -> childTouches.incrementAndGet() > 0);
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The layout is measured and laid out at 400 by 400, so the child, which matches its
        // parent, fills the whole frame.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 400);

        long now = SystemClock.uptimeMillis();
        // The point (50, 30) lies inside the area, so the touch reaches the child and is consumed.
        // The point (200, 200) lies outside it, so dispatch returns false, and a count of 1 shows
        // the child never saw that touch.
        assertTrue(layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 30, 0)));
        assertFalse(layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0)));
        assertEquals(1, childTouches.get());
    }
}
