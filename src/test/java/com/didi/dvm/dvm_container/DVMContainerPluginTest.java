/*
 * Simulates Dart calls on the plugin's method channel of an engine built in the test, decoding
 * each reply envelope into its result. A show_dialog call is expected to answer ok, start
 * DVMDialogActivity and cache a different engine under the id in the intent. A close_dialog call
 * with that id is expected to answer ok and send a broadcast naming the engine.
 */
package com.didi.dvm.dvm_container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.content.Intent;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The DVM container plugin on an engine the app built (attached by the app's registrant): Dart asks
 * it to show a dynamic dialog, which starts the dialog page on a new cached engine, and to close it
 * again, which tells the open dialog page to close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DVMContainerPluginTest {
    /**
     * Messages are sent under this name; with no handler registered for it, no reply would come
     * back and callFromDart would return null.
     */
    private static final String CHANNEL = "com.didi.dvm.dvm_container";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new engine for each test, since JUnit builds a new instance of the class for every test
     * method.
     */
    private final FlutterEngine engine = new FlutterEngine(app);

    private Object callFromDart(String method, Map<String, Object> args) {
        // The reply arrives through the callback; reading answer right after handleMessageFromDart
        // works only if the handler replies synchronously, otherwise it is still null.
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart(CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)),
                reply -> answer.set(StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply)));
        return answer.get();
    }

    @Test
    public void dartOpensADialogOnItsOwnEngineAndClosesIt() {
        Map<String, Object> args = new HashMap<>();
        args.put("channel_key", "dvm_dialog_cb_1");
        args.put("url", "https://dvm.example/coupon.bin");
        args.put("render_when_no_error", true);
        assertEquals("ok", callFromDart("show_dialog", args));

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DVMDialogActivity.class.getName(), started.getComponent().getClassName());
        String engineId = started.getStringExtra("engine_id");
        FlutterEngine dialogEngine = FlutterEngineCache.getInstance().get(engineId);
        assertNotNull(dialogEngine);
        // The dialog runs on an engine of its own, not on the one Dart called from.
        assertNotSame(engine, dialogEngine);

        // Copying into a HashMap lets the diamond infer Map<String, Object> from the Map<String,
        // String> that Map.of gives.
        assertEquals("ok", callFromDart("close_dialog", new HashMap<>(Map.of("engine_id", engineId))));
        List<Intent> broadcasts = Shadows.shadowOf(app).getBroadcastIntents();
        // Only the latest broadcast is checked, so broadcasts sent earlier in the process do not
        // affect the result.
        Intent close = broadcasts.get(broadcasts.size() - 1);
        assertEquals("dvm_container_close_activity", close.getAction());
        assertEquals(engineId, close.getStringExtra("engine_id"));
    }
}
