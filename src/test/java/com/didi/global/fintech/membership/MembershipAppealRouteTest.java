/*
 * Routes a fintech login entrance URL with type APPEAL and checks both ends: the request body the
 * membership server receives and the activity the app then starts. A JDK HttpServer on a free
 * loopback port answers the appeal remind path with errno 0 and actionType 1. The
 * membership.server system property points the client at it for this test only. A polling loop
 * idles the main looper until an activity is started, and the intent's screen and login-scene
 * extras are then checked. The finally block clears the property and stops the server even when an
 * assertion fails.
 */
package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.membership.state.LoginScene;
import com.didi.global.fintech.membership.state.MmbScreen;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/*
 * An appeal through the fintech login entrance (type APPEAL) asks the membership server (a local
 * stand-in) for the appeal reminder with the entrance's phone and calling code, and opens the flow
 * host on the landing page of the appeal.
 */
// Own sandbox (instrumentedPackages): Membership and its login scene are once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.membership", "com.didi.global.fintech.membership.net"})
public class MembershipAppealRouteTest {

    @Test
    public void theServersReminderOpensTheAppealLandingPage() throws Exception {
        // A one-slot array lets the handler lambda, which runs on the server's thread, record the
        // body; a plain local variable could not be assigned from inside the lambda.
        String[] asked = new String[1];
        // Port 0 lets the system pick a free port, read back below through getAddress; backlog 0
        // takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hermes/api/v0/appeal/remind", exchange -> {
            asked[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "{\"errno\":0,\"data\":{\"actionType\":1}}".getBytes(StandardCharsets.UTF_8);
            // Headers, with the byte count as content length, must be sent before the body is
            // written.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before routing so the client builds its request URLs from this server's address.
        System.setProperty("membership.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // type carries the scene's numeric value as a string; phone and countryCallingCode are
            // the values the server must receive.
            UrlRouter.build("didiglobal://one/fintech_login_entrance")
                    .putExtra("type", String.valueOf(LoginScene.APPEAL.getValue()))
                    .putExtra("phone", "5512345678").putExtra("countryCallingCode", "+52")
                    .putExtra("bizLine", "wallet").putExtra("source", "profile").start(activity);
            Intent intent = null;
            // Up to 300 passes of 30 ms, about 9 seconds, because the reply is handled on another
            // thread first. getNextStartedActivity removes the intent it returns, so the loop
            // stops at the first one.
            for (int i = 0; i < 300 && intent == null; i++) {
                Thread.sleep(30);
                ShadowLooper.idleMainLooper();
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(intent);
            // The captured body serves as the failure message; only the presence of the two values
            // is checked.
            assertTrue(asked[0], asked[0].contains("5512345678") && asked[0].contains("+52"));
            assertEquals(MembershipMainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(MmbScreen.LANDING_PAGE, intent.getSerializableExtra("MembershipScreen"));
            assertEquals(LoginScene.APPEAL, intent.getSerializableExtra("MembershipLoginScene"));
        } finally {
            // Cleared so no later test in the process sends requests to a stopped server.
            System.clearProperty("membership.server");
            server.stop(0);
        }
    }
}
