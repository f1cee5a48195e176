/*
 * Checks that DVMContainerManager.showDialogWithId puts a new Flutter engine into
 * FlutterEngineCache under the given id and starts DVMDialogActivity with that id as its engine_id
 * extra. It also checks that the dialog page shows that same engine. Messages are then injected as
 * if Dart had sent them on the dvm_dynamic_container channel. The test checks that each message
 * gets a reply and reaches the matching DialogCallback method, in order.
 */
package com.didi.dvm.dvm_container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A plain Application replaces the manifest's application class, so none of the app's startup code
 * runs before the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DVMContainerManagerTest {

    /**
     * Encodes a method call with the standard codec, giving the same bytes a Dart MethodChannel
     * would send.
     */
    private static ByteBuffer call(String method, Object args) {
        return StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args));
    }

    @Test
    public void showDialogStartsTheDialogOnACachedEngineAndRelaysItsChannel() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        // Each callback method appends a tag, so the order and arguments of all calls can be
        // compared as one string at the end.
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onLoad() {
                events.add("load");
            }

            @Override
            public void onClose(Map<String, Object> arguments) {
                events.add("close:" + arguments.get("engine_id") + ":" + arguments.get("reason"));
            }

            @Override
            public void onMessage(Map<String, Object> arguments) {
                events.add("message:" + arguments.get("text"));
            }

            @Override
            public void onError(String msg, String stackMsg, String engineId) {
                events.add("error:" + msg);
            }
        };

        // The id 42 becomes both the cache key and the dialog's engine_id extra; the null argument
        // is passed as the method takes it.
        DVMContainerManager.showDialogWithId(app, "https://dvm.example/bundle.bin", null, callback, new DialogConfig(), "42");

        FlutterEngine engine = FlutterEngineCache.getInstance().get("42");
        assertNotNull(engine);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DVMDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("engine_id"));

        // The dialog shows the cached engine.
        ActivityController<DVMDialogActivity> controller = Robolectric.buildActivity(DVMDialogActivity.class, started).setup();
        // Compared by identity: the page has to show the cached engine object, not an engine it
        // builds itself.
        assertTrue(controller.get().getFlutterEngine() == engine);

        // What Dart sends on the container channel reaches the caller's callback.
        final List<ByteBuffer> replies = new ArrayList<>();
        // replies::add collects every reply buffer, so a handler that never answers would leave
        // the count below three.
        engine.getDartExecutor().handleMessageFromDart("dvm_dynamic_container", call("on_load", null), replies::add);
        Map<String, Object> message = new HashMap<>();
        message.put("text", "hi");
        engine.getDartExecutor().handleMessageFromDart("dvm_dynamic_container", call("on_message", message), replies::add);
        Map<String, Object> close = new HashMap<>();
        close.put("reason", "done");
        engine.getDartExecutor().handleMessageFromDart("dvm_dynamic_container", call("close_current_container", close), replies::add);

        // The first reply decodes to null, which is a success envelope with no result; an error
        // envelope would throw instead.
        assertEquals(3, replies.size());
        assertEquals(null, StandardMethodCodec.INSTANCE.decodeEnvelope(replies.get(0)));
        // close:42:done shows that the arguments reaching onClose carry the engine id 42 next to
        // the reason, though the Dart call sent only the reason.
        assertEquals("[load, message:hi, close:42:done]", events.toString());
    }
}
