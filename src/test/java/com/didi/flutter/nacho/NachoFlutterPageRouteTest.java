package com.didi.flutter.nacho;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import router.UrlRouter;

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
        UrlRouter.build("didiglobal://wallet/ddw_top_up?amount=50").start(activity);
        Intent started = null;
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
        assertTrue(route, route.startsWith("/wallet_topup_main?amount=50&terminalId="));
        assertEquals("/wallet_topup_main", started.getStringExtra("_nacho_routerName"));
        Map<?, ?> params = (Map<?, ?>) started.getSerializableExtra("_params");
        assertEquals("50", params.get("amount"));

        NachoFlutterActivity page = Robolectric.buildActivity(NachoFlutterActivity.class, started).setup().get();
        FlutterEngine engine = page.getFlutterEngine();
        assertSame(Nacho.getInstance().getEngine(Nacho.getInstance().getDefaultEngineId()), engine);
        assertTrue(page.isActive());

        Map<String, Object> args = new HashMap<>();
        args.put("tag", "TopUpPage");
        args.put("msg", "shown");
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("warn", args));
        engine.getDartExecutor().handleMessageFromDart("didi_logger", message, reply -> { });
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("TopUpPage");
        assertEquals(1, lines.size());
        assertEquals(Log.WARN, lines.get(0).type);
    }
}
