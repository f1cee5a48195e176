/*
 * Plays Dart's side of two TouchDispatchChannel message channels registered on a DartExecutor with
 * a new FlutterHitRegistry, encoding maps with StandardMessageCodec. It then builds a
 * FlutterTouchDispatchFrameLayout per page id and taps it, checking which taps reach the child
 * view. Touch areas sent under a pageKey let only taps inside them through. A full-screen
 * intercept under a pageKey lets every tap on that page through. The page id set on the layout is
 * what the pageKey is matched against. The childTouches list counts the taps that arrive.
 */
package touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didiglobal.driver_uni_foundation.baseklt.touch_dispatch.FlutterHitRegistry;
import com.didiglobal.driver_uni_foundation.baseklt.touch_dispatch.FlutterTouchDispatchFrameLayout;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TouchDispatchChannelTest {
    private static final String AREAS = "com.didi.flutter.uni_api.TouchDispatchUniNative.flutterPageTouchAreaChanged";
    private static final String INTERCEPT = "com.didi.flutter.uni_api.TouchDispatchUniNative.flutterTouchFullScreenIntercept";

    /**
     * One executor per test instance; each test registers the channel handlers on it before
     * sending anything.
     */
    private final DartExecutor executor = new DartExecutor();
    /**
     * Holds one action per touch a child view receives, across every page built in the test; a
     * touch the layout does not pass on adds nothing.
     */
    private final List<Integer> childTouches = new ArrayList<>();

    /**
     * Hands the encoded map to the executor as if Dart had sent it and returns the decoded reply;
     * it gives null unless the reply callback runs before handleMessageFromDart returns.
     */
    private Map<?, ?> sendFromDart(String channel, Map<String, Object> message) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // The reply buffer is rewound so decoding starts at its first byte.
        executor.handleMessageFromDart(channel, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) reply.rewind())));
        return (Map<?, ?>) answer.get();
    }

    /** A page layout 400x400 px (density 1) holding one view that records the touches it gets. */
    private FlutterTouchDispatchFrameLayout page(String pageId) {
        FlutterTouchDispatchFrameLayout layout = new FlutterTouchDispatchFrameLayout(RuntimeEnvironment.getApplication());
        // The page id is matched against the pageKey the Dart messages carry.
        layout.setPageId(pageId);
        View child = new View(RuntimeEnvironment.getApplication());
        child.setOnTouchListener((v, event) -> childTouches.add(event.getAction()) || true);
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An exact 400x400 measure and layout gives the layout and its full-size child real bounds
        // for hit testing.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 400);
        return layout;
    }

    /**
     * Sends a single DOWN event with no UP, and returns whether the layout consumed it; each tap
     * that gets through adds one action to childTouches.
     */
    private static boolean tap(View layout, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        return layout.dispatchTouchEvent(down);
    }

    @Test
    public void areasSentByTheFlutterPageDecideWhichTouchesReachIt() {
        TouchDispatchChannel.register(executor, new FlutterHitRegistry());
        Map<String, Object> area = new HashMap<>();
        // At density 1 this area spans x 10 to 110 and y 10 to 60 in pixels.
        area.put("left", 10.0);
        area.put("top", 10.0);
        area.put("width", 100.0);
        area.put("height", 50.0);
        Map<String, Object> message = new HashMap<>();
        message.put("pageKey", "wallet_home");
        message.put("areas", Collections.singletonList(area));

        Map<?, ?> reply = sendFromDart(AREAS, message);
        FlutterTouchDispatchFrameLayout layout = page("wallet_home");

        assertTrue(reply.containsKey("result"));
        // (50, 30) lies inside that area, so the child gets it; (200, 200) lies outside, the
        // layout returns false and the child sees nothing, leaving one recorded touch.
        assertTrue(tap(layout, 50, 30));
        assertFalse(tap(layout, 200, 200));
        assertEquals(1, childTouches.size());
    }

    @Test
    public void fullScreenInterceptPassesEveryTouchOfThatPage() {
        TouchDispatchChannel.register(executor, new FlutterHitRegistry());
        Map<String, Object> message = new HashMap<>();
        message.put("pageKey", "trip_map");
        message.put("interceptAllTouch", true);

        sendFromDart(INTERCEPT, message);

        // (390, 390) is outside any area, yet trip_map passes it because it asked for full-screen
        // intercept; other_page made no such request, so its child records nothing.
        assertTrue(tap(page("trip_map"), 390, 390));
        assertFalse(tap(page("other_page"), 390, 390));
        assertEquals(1, childTouches.size());
    }
}
