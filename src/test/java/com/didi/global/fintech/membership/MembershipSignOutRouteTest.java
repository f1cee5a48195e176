package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.config4.MembershipSessionStore;

import com.didi.drouter.router.Result;
import com.didi.global.fintech.membership.state.LoginScene;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/*
 * Sign-out through the fintech login entrance (type SIGN_OUT): a signed-in member's sign-off goes
 * to the membership server (the setting membership.server points it at a local one); a confirmed
 * sign-off clears the session and answers success, one the server never confirms (the default
 * host cannot be reached here) keeps the session and answers failure; without a session there is
 * nothing to sign off and the route answers success at once.
 */
// Own sandbox (instrumentedPackages): Membership and the session store are once-per-process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.membership", "app.config4"})
public class MembershipSignOutRouteTest {

    private static Result signOut(String token) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MembershipSessionStore.INSTANCE.setFintechToken(token, activity);
        final Result[] routed = new Result[1];
        UrlRouter.build("didiglobal://one/fintech_login_entrance")
                .putExtra("type", String.valueOf(LoginScene.SIGN_OUT.getValue()))
                .putExtra("bizLine", "wallet").putExtra("source", "settings")
                .start(activity, result -> routed[0] = result);
        for (int i = 0; i < 500 && (routed[0] == null || !routed[0].getExtra().containsKey("result")); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(routed[0]);
        return routed[0];
    }

    @Test
    public void aSignOffTheServerConfirmsClearsTheSession() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hermes/api/v0/user/signOff", exchange -> {
            byte[] body = "{\"errno\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("membership.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Result result = signOut("token-2");
            assertTrue(result.c("result"));
            assertEquals("", MembershipSessionStore.INSTANCE.getFintechToken(null));
        } finally {
            System.clearProperty("membership.server");
            server.stop(0);
        }
    }

    @Test
    public void anUnconfirmedSignOffKeepsTheSessionAndAnswersFailure() throws Exception {
        Result result = signOut("token-1");
        assertFalse(result.c("result"));
        assertEquals("token-1", MembershipSessionStore.INSTANCE.getFintechToken(null));
    }

    @Test
    public void withoutASessionTheRouteAnswersSignedOutAtOnce() throws Exception {
        Result result = signOut("");
        assertTrue(result.c("result"));
    }
}
