/*
 * Starts an HttpServer that answers only the penalty info endpoint. Its failure page info has a
 * title, a message and a confirm label, but no cancel label. The server address goes into
 * BaseUrlProvider's static cachedHost, so the wallet client calls it. The test builds the result
 * page from the intent the flow started, and polls the main looper until the title arrives. It
 * checks the texts and the hidden cancel button, then clicks confirm and checks the next started
 * intent.
 */
package com.didi.payment.wallet.global.wallet.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.home.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/*
 * A penalty flow whose first page is the failure page (penalty_error): it shows the failure the
 * wallet server (a local stand-in) gives, without a cancel button when the server names none, and
 * its confirm button goes on to the flow's next page.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.penalty.failure"})
public class PenaltyFailurePageTest {
    // Shared by the class: created in @BeforeClass and stopped in @AfterClass.
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The reply is written inline; the body has no cancel label, which is why the test expects
        // btn_cancel to be GONE.
        server.createContext("/api/v0/verification/getPenaltyInfoV1", exchange -> {
            byte[] body = ("{\"errno\":0,\"data\":{\"failurePageInfo\":{\"title\":\"Review failed\","
                    + "\"errorMessage\":\"Your documents could not be read\",\"confirmButton\":\"Try again\"}}}")
                    .getBytes(StandardCharsets.UTF_8);
            // Content-Length is the body's UTF-8 byte count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // setAccessible lifts Java access checks so the cached host can be overwritten directly.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Null when server creation failed in @BeforeClass.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theFailureIsShownAndConfirmGoesOnToTheNextPage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // External id "f1" and two steps: the failure page (type 2), then the income page (type
        // 1).
        UrlRouter.build("didiglobal://wallet/ddw_penalty_flow")
                .putExtra("penaltyInfo", "{\"penaltyInfo\":{\"externalIdInfoList\":[\"f1\"],\"penaltyListInfos\":[["
                        + "{\"type\":\"2\",\"linkUrl\":\"didiglobal://one/penalty_error\"},"
                        + "{\"type\":\"1\",\"linkUrl\":\"didiglobal://one/penalty_income\"}]]}}")
                .start(caller);
        // The failure page's start is already recorded after start() returns, so no polling is
        // needed here.
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(PenaltyResultActivity.class.getName(), opened.getComponent().getClassName());

        PenaltyResultActivity page = Robolectric.buildActivity(PenaltyResultActivity.class, opened).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        // contentEquals compares the CharSequence directly. Each pass sleeps 30 ms and drains the
        // main looper, for up to 100 passes, about 3 s.
        for (int i = 0; i < 100 && !"Review failed".contentEquals(title.getText()); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Review failed", title.getText().toString());
        assertEquals("Your documents could not be read", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.btn_cancel).getVisibility());
        TextView confirm = page.findViewById(R.id.btn_confirm);
        assertEquals("Try again", confirm.getText().toString());

        // Runs any main-looper tasks due within the next second before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        confirm.performClick();
        // Runs tasks the click posted, so the next page's start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PenaltyIncomeActivity.class.getName(), next.getComponent().getClassName());
        // The income entry is second in the list, and the flow opens it with step "1".
        assertEquals("1", next.getStringExtra("step"));
    }
}
