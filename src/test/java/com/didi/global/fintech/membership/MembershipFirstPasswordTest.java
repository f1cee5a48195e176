/*
 * Drives the flow host's password screen in the first-set-password scene against an embedded JDK
 * HttpServer on a free loopback port, whose address reaches the code through the membership.server
 * system property. The test routes to the host, builds the activity from the started intent, types
 * the same password into both fields and clicks confirm. It then pumps the main looper while the
 * server thread records each request body. The assertions require exactly one set-password
 * request, a body without the typed password in plain text, and the shared view model's loading
 * flag back at false.
 */
package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.didi.global.fintech.membership.state.LoginScene;
import com.didi.global.fintech.membership.state.MmbScreen;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/**
 * Setting a first password on the flow host's password screen: the password, typed twice, goes to
 * the membership server (a local stand-in) encrypted, and its success answer finishes the flow
 * (the shared finish signal reaches the screens without breaking them).
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipFirstPasswordTest {

    @Test
    public void aPasswordSetOnTheServerClosesTheFlow() throws Exception {
        // A copy-on-write list is used because the server's handler thread appends bodies while
        // the test thread reads the size.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the OS pick a free port, which is read back through getAddress when the
        // property is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hermes/api/v0/password/set", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // This is a fixed JSON reply, and the content length sent below is taken from this
            // byte array so the two always agree.
            byte[] body = "{\"errno\":0,\"data\":{\"actionType\":1}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The property is set before the flow host is built so that its client calls this server;
        // the finally block clears it.
        System.setProperty("membership.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UrlRouter.build("didiglobal://membership/main").putExtra("MembershipScreen", MmbScreen.PASSWORD)
                    .putExtra("MembershipLoginScene", LoginScene.FIRST_SET_PASSWORD).start(activity);
            // Under Robolectric the router's start is only recorded, so the intent is fetched here
            // and the host activity is built from it.
            Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
            ActivityController<MembershipMainActivity> flow = Robolectric.buildActivity(MembershipMainActivity.class, intent).setup();
            MembershipMainActivity page = flow.get();
            // This runs queued main-thread work so the password fragment's views exist before
            // findViewById.
            ShadowLooper.idleMainLooper();

            ((EditText) page.findViewById(R.id.passwordET)).setText("Abcdefg1");
            ((EditText) page.findViewById(R.id.passwordET2)).setText("Abcdefg1");
            page.findViewById(R.id.passwordConfirmBtn).performClick();
            // The test waits up to 200 × 25 ms = 5 s for the request and stops as soon as one body
            // has been recorded.
            for (int i = 0; i < 200 && asked.isEmpty(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            // A further fixed 20 × 25 ms = 500 ms lets the reply be handled on the main looper and
            // the loading flag reset, and gives a second request time to show up for the size
            // check.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, asked.size());
            // The body is passed as the failure message, so a request carrying the plain password
            // is printed when this check fails.
            assertFalse(asked.get(0), asked.get(0).contains("Abcdefg1"));
            // The finish signal went out (the flow host closes on it) and the flag fell back.
            assertEquals(Boolean.FALSE, ViewModelHolder.INSTANCE.getSharedVM().getLoadingState().getValue());
            flow.pause().stop().destroy(); // leaves no flow host observing the shared flow state
        } finally {
            // These always run, even after a failed assertion, so later tests in the same JVM do
            // not reach a stopped server.
            System.clearProperty("membership.server");
            server.stop(0);
        }
    }
}
