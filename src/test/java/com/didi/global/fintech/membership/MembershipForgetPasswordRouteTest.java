/*
 * Follows the forgot-password route of the login entrance for a member whose phone is in the
 * session store. An embedded HttpServer on a free loopback port answers the forget-while-logged-in
 * call with errno 0 and a fixed actionType, and it records each request body. The test stores the
 * phone, starts the route with the scene's numeric type and pumps the main looper until the
 * entrance starts an activity. It then checks that one request carried the stored phone and that
 * the started intent targets the flow host with the password screen and the signed-in
 * forgot-password scene.
 */
package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.config4.MembershipSessionStore;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/*
 * A signed-in member who forgot the password (fintech login entrance, type FORGET_PASSWORD): the
 * membership server (a local stand-in) is asked with the member's stored phone, and its answer
 * "set a new password" opens the flow host on the password screen.
 */
// Own sandbox (instrumentedPackages): Membership and the session store are once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.membership", "app.config4", "com.didi.global.fintech.membership.actionHandler"})
public class MembershipForgetPasswordRouteTest {

    @Test
    public void theServersNewPasswordStepOpensThePasswordScreen() throws Exception {
        // This list is thread-safe because the handler appends to it on the server's thread.
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hermes/api/v0/password/forgetWhileLoggedIn", exchange -> {
            // the call's own fields travel in the JSON body
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Which flow host screen opens follows from this reply's actionType, as the intent
            // assertions below check.
            byte[] body = "{\"errno\":0,\"data\":{\"actionType\":18}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The property must be set before the route starts the network call, or the call would not
        // go to this server.
        System.setProperty("membership.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // The phone is stored with the activity as context; the request body is then expected
            // to contain it.
            MembershipSessionStore.INSTANCE.setPhoneNumber("5511987654321", activity);
            // The type extra is the scene's numeric value as a string, not the enum itself.
            UrlRouter.build("didiglobal://one/fintech_login_entrance")
                    .putExtra("type", String.valueOf(LoginScene.FORGET_PASSWORD.getValue()))
                    .putExtra("bizLine", "wallet").putExtra("source", "password").start(activity);
            Intent intent = null;
            // The test polls up to 300 × 30 ms = 9 s. The call runs on another thread and its
            // reply is handled through the main looper, so each round idles the looper and then
            // checks for a started activity.
            for (int i = 0; i < 300 && intent == null; i++) {
                Thread.sleep(30);
                ShadowLooper.idleMainLooper();
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            // Exactly one request is required, so a repeated call fails here.
            assertEquals(1, asked.size());
            assertTrue(asked.get(0), asked.get(0).contains("5511987654321"));
            assertNotNull(intent);
            assertEquals(MembershipMainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(MmbScreen.PASSWORD, intent.getSerializableExtra("MembershipScreen"));
            // The scene in the intent differs from the route's FORGET_PASSWORD type, which shows
            // that the entrance chose the signed-in variant from the server's answer.
            assertEquals(LoginScene.SIGN_IN_FORGET_PASSWORD, intent.getSerializableExtra("MembershipLoginScene"));
        } finally {
            System.clearProperty("membership.server");
            server.stop(0);
        }
    }
}
