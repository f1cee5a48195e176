/*
 * Routes the fintech login entrance with type MODIFY_CELL and checks which activity opens and with
 * which extras. A JDK HttpServer on a free loopback port serves only the cell remind path,
 * replying with errno 0, actionType 1 and a calling code. The membership.server property steers
 * the client to it. After polling the main looper until an activity starts, the test expects the
 * flow host on the landing page with scene MODIFY_CELL. The server's calling code must arrive in
 * the ActionData extra. The property and the server are reset in finally.
 */
package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData;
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
 * Changing the phone number through the fintech login entrance (type MODIFY_CELL) asks the
 * membership server (a local stand-in) for the change reminder and opens the flow host on the
 * landing page of the phone change.
 */
// Own sandbox (instrumentedPackages): Membership and its login scene are once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.membership", "com.didi.global.fintech.membership.net"})
public class MembershipChangePhoneRouteTest {

    @Test
    public void theServersReminderOpensThePhoneChangeLandingPage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is served; unlike the appeal route, the request body is not captured or
        // checked.
        server.createContext("/hermes/api/v0/cell/remind", exchange -> {
            // The countryCallingCode in this reply is what the last assertion expects to find in
            // the intent's ActionData.
            byte[] body = "{\"errno\":0,\"data\":{\"actionType\":1,\"countryCallingCode\":\"+52\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The property must be set before the route starts, because that is when the remind
        // request goes out.
        System.setProperty("membership.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // No phone is passed here; the route is given only its type, bizLine and source.
            UrlRouter.build("didiglobal://one/fintech_login_entrance")
                    .putExtra("type", String.valueOf(LoginScene.MODIFY_CELL.getValue()))
                    .putExtra("bizLine", "wallet").putExtra("source", "profile").start(activity);
            Intent intent = null;
            // Up to 300 passes of 30 ms, idling the main looper each time. Reading the next
            // started activity removes it from the queue, so the first non-null intent is kept.
            for (int i = 0; i < 300 && intent == null; i++) {
                Thread.sleep(30);
                ShadowLooper.idleMainLooper();
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(intent);
            assertEquals(MembershipMainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(MmbScreen.LANDING_PAGE, intent.getSerializableExtra("MembershipScreen"));
            assertEquals(LoginScene.MODIFY_CELL, intent.getSerializableExtra("MembershipLoginScene"));
            // Shows the server reply carried into the started screen as a Serializable ActionData.
            assertEquals("+52", ((ActionData) intent.getSerializableExtra("MembershipActionData")).getCountryCallingCode());
        } finally {
            // Cleared and stopped in finally so a failed assertion leaves no property or open port
            // behind.
            System.clearProperty("membership.server");
            server.stop(0);
        }
    }
}
