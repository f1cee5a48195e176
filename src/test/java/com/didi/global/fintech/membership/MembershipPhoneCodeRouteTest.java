/*
 * Opens the flow host on the phone-input screen in the modify-phone scene, with an embedded
 * HttpServer on a free loopback port behind the code-send endpoint. The server records each
 * request body and replies errno 0 with an empty data object. The test types a number, clicks
 * confirm and pumps the main looper until a body arrives. It then checks that the newest fragment
 * is the code screen, that exactly one send request came in, and that its JSON has the typed
 * number as the phone field.
 */
package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.didi.global.fintech.membership.state.LoginScene;
import com.didi.global.fintech.membership.state.MmbScreen;
import com.didi.global.fintech.membership.view.CodeFragment;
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
 * The phone step of a membership flow (flow host on the phone screen, here changing the phone):
 * the typed number is confirmed, the code screen follows and asks the membership server (a local
 * stand-in) to text a code to that number.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipPhoneCodeRouteTest {

    @Test
    public void aConfirmedNumberOpensTheCodeScreenWhichSendsTheCode() throws Exception {
        // This list is written by the server thread and read by the test thread.
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hermes/api/code/v0/codeMT", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The content length sent below is taken from this byte array.
            byte[] body = "{\"errno\":0,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The property is set before the host is created and cleared in finally, so later tests do
        // not call a closed port.
        System.setProperty("membership.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UrlRouter.build("didiglobal://membership/main").putExtra("MembershipScreen", MmbScreen.PHONE_INPUT)
                    .putExtra("MembershipLoginScene", LoginScene.MODIFY_CELL).start(activity);
            Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
            ActivityController<MembershipMainActivity> flow = Robolectric.buildActivity(MembershipMainActivity.class, intent).setup();
            MembershipMainActivity page = flow.get();
            // This lets the phone fragment attach before its views are looked up.
            ShadowLooper.idleMainLooper();

            ((EditText) page.findViewById(R.id.phoneNumberEditText)).setText("5512345678");
            // The click should move the flow to the code screen, which sends the request that the
            // loop below waits for.
            page.findViewById(R.id.inputPhoneConfirmButton).performClick();
            // The test waits up to 200 × 25 ms = 5 s and ends early once a body has been recorded.
            for (int i = 0; i < 200 && asked.isEmpty(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            List<?> shown = page.getSupportFragmentManager().getFragments();
            // The newest fragment is the last in the list, because the phone fragment may still be
            // listed before it.
            assertTrue(shown.get(shown.size() - 1) instanceof CodeFragment);
            assertEquals(1, asked.size());
            // The quotes in the match force the number to be the whole phone field value, not part
            // of another field.
            assertTrue(asked.get(0), asked.get(0).contains("\"phone\":\"5512345678\""));
            flow.pause().stop().destroy(); // leaves no flow host observing the shared flow state
        } finally {
            // These always run so that the property and the server do not outlive this test.
            System.clearProperty("membership.server");
            server.stop(0);
        }
    }
}
