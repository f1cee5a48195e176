/*
 * Opens the CPF page through its route, types two CPFs that differ only in the last digit, and
 * clicks verify after each. A loopback JDK HTTP server records every body posted to the check path
 * in sent and always answers that the CPF is not occupied. The base URL provider's private host
 * field is pointed at that server. The first input must raise an error on the field and leave sent
 * empty. The second must be formatted, posted once as bare digits, and end with the page finishing
 * and no error.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.home.R;
import com.google.android.material.textfield.TextInputLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/*
 * The CPF check link (ddw_login_cpf_valid) opens the CPF page. A CPF that fails the check digits
 * shows the error and is not sent; a valid one is shown formatted, sent as bare digits to the
 * wallet server (a local stand-in), and a CPF the server finds free closes the page.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.model"})
public class VerifyCpfPageTest {
    private static HttpServer server;
    // Appended on the server thread and read on the test thread; the copy-on-write list lets both
    // touch it without locks. Being static, it lives across every test of this class.
    private static final List<String> sent = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/user/checkByCpf", exchange -> {
            sent.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // cpfOccupied is false on every request, so the occupied branch is never reached here.
            byte[] body = "{\"errno\":0,\"data\":{\"cpfOccupied\":false}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set once before any test, so every request the page sends reaches this server.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aValidCpfIsSentAsDigitsAndAFreeOneClosesThePage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_login_cpf_valid").start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(VerifyCpfActivity.class.getName(), opened.getComponent().getClassName());

        VerifyCpfActivity page = Robolectric.buildActivity(VerifyCpfActivity.class, opened).setup().get();
        EditText input = page.findViewById(R.id.et_edit);
        TextInputLayout field = page.findViewById(R.id.ll_edit);

        // check digits wrong: error, nothing sent
        input.setText("52998224724");
        // Advances main-looper time by one second, so anything the field posted with a delay has
        // run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.btn_verify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(field.getError());
        // sent is empty only if no request reached the server, so the bad CPF never left the page.
        assertTrue(sent.isEmpty());

        input.setText("52998224725");
        // The text is read right after setText with no idling, so the mask applies synchronously:
        // 11 digits become groups of 3.3.3-2.
        assertEquals("529.982.247-25", input.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.btn_verify).performClick();
        // Up to 100 rounds of 30 ms; the server answers on its own thread, and the main looper
        // then applies the result.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, sent.size());
        // The body must carry the digits without dots or dash as the JSON fragment
        // "cpf":"52998224725"; the body itself is the failure message.
        assertTrue(sent.get(0), sent.get(0).contains("\"cpf\":\"52998224725\""));
        assertTrue(page.isFinishing());
        // The error from the first attempt must be cleared by the time the valid CPF goes through.
        assertFalse(field.isErrorEnabled());
    }
}
