/*
 * Routes the fintech login entrance with type FIND_ACCOUNT, a first name and an id number, and
 * checks the activity that opens. A JDK HttpServer on a free loopback port answers the retrieve
 * remind path with errno 0 and actionType 1. The membership.server property points the client
 * there for this test. Once an activity has started, the intent must name the flow host on the
 * retrieve reminder screen with scene FIND_ACCOUNT. The reply holds no user data, so finding the
 * name and id in the RetrieveResp.Data extra shows they were carried over from the entrance's own
 * extras.
 */
package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.membership.net.membershipResp.p2Resp.RetrieveResp;
import com.didi.global.fintech.membership.state.LoginScene;
import com.didi.global.fintech.membership.state.MmbScreen;
import com.didi.membershiplogin.membership_user.model.RetrieveUserInfo;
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
 * Finding an account through the fintech login entrance (type FIND_ACCOUNT) asks the membership
 * server (a local stand-in) for the recovery reminder and opens the flow host on the reminder
 * screen, carrying the name and id number the entrance was given.
 */
// Own sandbox (instrumentedPackages): Membership and its login queue are once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.membership", "com.didi.global.fintech.membership.net.membershipResp"})
public class MembershipFindAccountRouteTest {

    @Test
    public void theRecoveryReminderOpensWithTheGivenNameAndId() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The reply has no user fields, so the name and id asserted later can only come from the
        // route's extras.
        server.createContext("/hermes/api/v0/user/retrieve/remind", exchange -> {
            byte[] body = "{\"errno\":0,\"data\":{\"actionType\":1}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The property must be in place before routing, when the remind request is sent.
        System.setProperty("membership.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // firstName and idNo are the values expected back inside RetrieveUserInfo.
            UrlRouter.build("didiglobal://one/fintech_login_entrance")
                    .putExtra("type", String.valueOf(LoginScene.FIND_ACCOUNT.getValue()))
                    .putExtra("firstName", "Ana").putExtra("idNo", "12345678901")
                    .putExtra("bizLine", "wallet").putExtra("source", "login").start(activity);
            Intent intent = null;
            // Up to 300 passes of 30 ms, about 9 seconds, idling the main looper each time until
            // an activity has been started; each read removes the intent from the queue.
            for (int i = 0; i < 300 && intent == null; i++) {
                Thread.sleep(30);
                ShadowLooper.idleMainLooper();
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(intent);
            assertEquals(MembershipMainActivity.class.getName(), intent.getComponent().getClassName());
            // This route opens the retrieve reminder screen, not the landing page the other
            // entrance routes open.
            assertEquals(MmbScreen.RETRIEVE_REMIND, intent.getSerializableExtra("MembershipScreen"));
            assertEquals(LoginScene.FIND_ACCOUNT, intent.getSerializableExtra("MembershipLoginScene"));
            // Here the action-data extra is a RetrieveResp.Data rather than an ActionData; casting
            // it to the wrong type would throw.
            RetrieveUserInfo who = ((RetrieveResp.Data) intent.getSerializableExtra("MembershipActionData")).getRetrieveUserInfo();
            assertEquals("Ana", who.getFirstName());
            assertEquals("12345678901", who.getIdNo());
        } finally {
            // Cleared and stopped in finally so a failed assertion leaves no property or open port
            // for later tests.
            System.clearProperty("membership.server");
            server.stop(0);
        }
    }
}
