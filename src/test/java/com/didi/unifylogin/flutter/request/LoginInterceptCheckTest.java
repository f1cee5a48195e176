/*
 * Runs a Flutter sign-in followed by interceptCheck against a local HTTP server set as the fleet
 * server. The shared helper saves a sign-in with ticket flutter-ticket and uid 31. It then starts
 * the driver login helper so its interceptor is installed, calls the intercept-check handler and
 * polls until a reply arrives. One test keeps the default refusal and expects an intercepted
 * answer; the other swaps in a successful answer and checks the driver session. The recorded
 * requests and the server's answer are fields shared with the server thread.
 */
package com.didi.unifylogin.flutter.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import store.LoginStore;

/**
 * After a Flutter sign-in, the Flutter pages ask interceptCheck: the interceptor the app installed
 * when it started the login (DriverLoginHelper.login) runs the driver's own login with the
 * sign-in's ticket, and the answer tells Flutter whether the sign-in was stopped there; the
 * driver's login keeps the sign-in's uid and ticket as the driver session.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptCheckTest {

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * Read by the server thread on each request and replaced by the test thread before
     * signInAndCheck runs, so it is volatile. The default errno 1 refuses the driver's login.
     */
    private volatile String answer = "{\"errno\":1,\"errmsg\":\"refused\"}";

    @After
    public void stop() {
        System.clearProperty("fleet.server");
        server.stop(0);
    }

    @Test
    public void interceptCheckRunsTheDriversLoginWithTheSignInsTicket() throws Exception {
        List<Object> replies = signInAndCheck();
        String login = null;
        // Keeps the last recorded request that carries the sign-in's ticket, which is the driver's
        // login.
        for (String request : requests) {
            if (request.contains("flutter-ticket")) {
                login = request;
            }
        }
        // The failure message prints every request, so a failure shows what was actually sent.
        assertTrue(String.valueOf(requests), login != null);
        assertEquals(1, replies.size());
        // With the refusal answer, the single reply reports the sign-in as stopped: it contains
        // intercepted true.
        assertTrue(String.valueOf(replies.get(0)), String.valueOf(replies.get(0)).contains("\"intercepted\":true"));
    }

    @Test
    public void theDriversLoginKeepsTheSignInsUidAndTicketAsTheDriverSession() throws Exception {
        // An answer of errno 0 with a driver token lets the driver's login succeed.
        answer = "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"token\":\"driver-token\",\"driver_info\":{\"token\":\"driver-token\"}}}";
        List<Object> replies = signInAndCheck();
        // The driver session takes uid 31 and the ticket flutter-ticket from the saved sign-in,
        // not driver-token from the server's answer.
        assertEquals(String.valueOf(replies), 31L, ConfigManager.getInstance().getUid());
        assertEquals("flutter-ticket", ConfigManager.getInstance().getToken());
    }

    private List<Object> signInAndCheck() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // Records the whole request URI, query included, so a ticket sent as a query parameter
            // is also found.
            requests.add(exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // Points the driver side at this server; the property is cleared after each test.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());

        BaseLoginSuccessResponse signIn = new BaseLoginSuccessResponse();
        signIn.ticket = "flutter-ticket";
        signIn.uid = 31;
        signIn.cell = "11987654321";
        LoginStore.getInstance().saveLoginResponse(signIn);
        // Starts the app's login so its interceptor is installed, then idles the looper so the
        // work it posted runs before the check.
        DriverLoginHelper.getInstance().login();
        shadowOf(Looper.getMainLooper()).idle();

        // The intercept-check handler is given an activity, not the application.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> replies = new ArrayList<>();
        new InterceptCheckHandler(activity, new MethodCall("interceptCheck", null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add(errorCode);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        }).handle();
        // Waits up to 100 rounds of 50 ms for the reply, idling the main looper each round so the
        // handler's posted reply can run.
        for (int i = 0; i < 100 && replies.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return replies;
    }
}
