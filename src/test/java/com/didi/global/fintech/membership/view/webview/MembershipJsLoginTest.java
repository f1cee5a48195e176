/*
 * Runs the login bridge call end to end against a local HTTP server that answers the sign-in path
 * with a fintech token and a fuid. The server listens on a free port. Its address reaches the code
 * under test through the membership.server system property. The finally block clears that property
 * and stops the server. The test polls the web view's last evaluated JavaScript until the bridge's
 * callback appears, then checks its callback id, login status and token.
 */
package com.didi.global.fintech.membership.view.webview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.FusionWebView;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A wallet page asks for the fintech login ("fintechLogin" on the WalletCommonModule bridge, which
 * hands it to membership's JsBridgeHandler provider): the membership server (a local stand-in)
 * signs the member in, and the page hears the login status and the new fintech token.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipJsLoginTest {

    @Test
    public void aSignedInAnswerReachesThePageWithTheToken() throws Exception {
        // Port 0 lets the system choose a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hermes/api/login/v0/signIn", exchange -> {
            // From this body the page is expected to receive loginStatus "1" and the token ft-9.
            byte[] body = "{\"errno\":0,\"data\":{\"actionType\":1,\"fintech_token\":\"ft-9\",\"fuid\":\"77\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            // Passing the exact body length makes the server send a fixed-length response rather
            // than a chunked one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("membership.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FusionWebView webView = new FusionWebView(host);
            host.setContentView(webView);
            // The arguments are a JSON array holding one object, and cb-login is the callback id
            // the answer must carry.
            webView.getJavascriptBridge().invokeNativeMethod("WalletCommonModule", "fintechLogin",
                    "[{\"bizLine\":\"wallet\",\"source\":\"web\"}]", "cb-login");
            String answer = null;
            // The sign-in involves real network I/O, so the loop sleeps 25 ms and drains the main
            // looper, up to 200 times or about five seconds, until some JavaScript has been
            // evaluated.
            for (int i = 0; i < 200 && answer == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                answer = shadowOf(webView).getLastEvaluatedJavascript();
            }
            assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-login\""));
            assertTrue(answer, answer.contains("\"loginStatus\":\"1\""));
            assertTrue(answer, answer.contains("\"fintech_token\":\"ft-9\""));
        } finally {
            System.clearProperty("membership.server");
            server.stop(0);
        }
    }
}
