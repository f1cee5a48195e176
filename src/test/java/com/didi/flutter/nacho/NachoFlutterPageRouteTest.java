/*
 * Covers Nacho's routing and how it shares one engine among container pages. The first test opens
 * a wallet URL through UrlRouter, polls until the container intent is recorded and checks its
 * route, router name and params extras. It then runs the page and sends a warn call on the logger
 * channel to see it logged under the given tag. The second test checks how query values are
 * decoded. The third opens two pages in turn on the default engine and checks which page holds the
 * engine before and after the second one closes.
 */
package com.didi.flutter.nacho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import router.UrlRouter;
import wallet.router.FlutterRouter;

/**
 * A Flutter route the app opens (the wallet top-up route, which asks for the Flutter page
 * /wallet_topup_main with the amount and the terminal id) starts Nacho's container page with that
 * route and its arguments; the page runs on Nacho's engine, which has the app's plugins attached,
 * so a call from Dart on a plugin's channel reaches the app's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class NachoFlutterPageRouteTest {

    @Test
    public void theTopUpRouteOpensTheContainerPageOnAnEngineWithTheAppsPlugins() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the amount is in the URL; the route later carries a terminalId that is added along
        // the way, so only its prefix is checked below.
        UrlRouter.build("didiglobal://wallet/ddw_top_up?amount=50").start(activity);
        Intent started = null;
        // Polls up to 100 times, about two seconds, idling the main looper each time, because the
        // intent may be recorded only after queued or background work has run.
        for (int i = 0; i < 100 && started == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            started = Shadows.shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull(started);
        assertEquals(NachoFlutterActivity.class.getName(), started.getComponent().getClassName());
        String route = started.getStringExtra("route");
        // The route is also the failure message, so a mismatch shows the actual route.
        assertTrue(route, route.startsWith("/wallet_topup_main?amount=50&terminalId="));
        assertEquals("/wallet_topup_main", started.getStringExtra("_nacho_routerName"));
        // _params is a serializable map of the query values, in which the amount stays the string
        // 50.
        Map<?, ?> params = (Map<?, ?>) started.getSerializableExtra("_params");
        assertEquals("50", params.get("amount"));

        ActivityController<NachoFlutterActivity> controller = Robolectric.buildActivity(NachoFlutterActivity.class, started).setup();
        NachoFlutterActivity page = controller.get();
        FlutterEngine engine = page.getFlutterEngine();
        // The page runs on Nacho's default engine, not on an engine of its own.
        assertSame(Nacho.getInstance().getEngine(Nacho.getInstance().getDefaultEngineId()), engine);
        assertTrue(page.isActive());

        Map<String, Object> args = new HashMap<>();
        args.put("tag", "TopUpPage");
        args.put("msg", "shown");
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("warn", args));
        // The reply is ignored; the log line is the effect that is checked.
        engine.getDartExecutor().handleMessageFromDart("didi_logger", message, reply -> { });
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("TopUpPage");
        assertEquals(1, lines.size());
        // warn maps to Log.WARN, and a single call gives exactly one line.
        assertEquals(Log.WARN, lines.get(0).type);
        controller.pause().stop().destroy();
    }

    @Test
    public void aQueryValueWithAPercentSignNotFollowedByHexDigitsIsPassedOnAsWritten() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 10% has a percent sign without two hex digits after it and comes through unchanged,
        // while %20 in the same query still decodes to a space.
        assertTrue(Nacho.getRouter().open(host, "/wallet_home?discount=10%&name=a%20b", null));
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        Map<?, ?> params = (Map<?, ?>) started.getSerializableExtra("_params");
        assertEquals("10%", params.get("discount"));
        assertEquals("a b", params.get("name"));
    }

    private static FlutterView viewOf(Activity page) {
        // FlutterActivity gives its FlutterView this fixed id, so the view can be found without
        // holding a reference to it.
        return (FlutterView) page.findViewById(FlutterActivity.FLUTTER_VIEW_ID);
    }

    private static ActivityController<NachoFlutterActivity> open(Activity from, String path) {
        // FlutterRouter starts the container from the given activity, where Robolectric records
        // the intent; if none was started, the assertion reports the path.
        FlutterRouter.open(path, from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(path, intent);
        return Robolectric.buildActivity(NachoFlutterActivity.class, intent).setup();
    }

    @Test
    public void aSecondPageTakesTheSharedEngineOverAndGivesItBackWhenClosed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<NachoFlutterActivity> first = open(host, "/wallet_home");
        // The second page is opened from the first, so it is stacked on top of it.
        ActivityController<NachoFlutterActivity> second = open(first.get(), "/wallet_topup_main");
        // The first page is moved to the background, as it would be when covered by the second.
        first.pause().stop();
        String engineId = Nacho.getInstance().getDefaultEngineId();
        FlutterEngine engine = Nacho.getInstance().getEngine(engineId);

        // While the second page is on top it holds the engine, and the first page's view is
        // detached from it.
        assertSame(second.get(), Nacho.getInstance().getTopContainer(engineId));
        assertSame(engine, viewOf(second.get()).getAttachedFlutterEngine());
        assertFalse(viewOf(first.get()).isAttachedToFlutterEngine());

        // finish before destroy, so the page is torn down as finishing and not as if for a
        // configuration change.
        second.get().finish();
        second.pause().stop().destroy();
        // Restarting and resuming the first page has to attach the same engine to its view again
        // and make it the top container.
        first.restart().resume();

        assertSame(first.get(), Nacho.getInstance().getTopContainer(engineId));
        assertSame(engine, viewOf(first.get()).getAttachedFlutterEngine());
        assertSame(engine, first.get().getFlutterEngine());
        first.pause().stop().destroy();
    }
}
