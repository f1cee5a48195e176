/*
 * Runs MigrationResultActivity against a local HTTP server and checks both the requests it sends
 * and what it shows. startServer must run first. It registers two handlers that log each request
 * in calls, then writes the server's address into BaseUrlProvider's cachedHost field by
 * reflection. Each test routes to the page from a plain activity and builds the page from the
 * intent that was started. It then uses waitFor, which sleeps and drains the main looper so that
 * the server's answers reach the UI. The oneButton flag is shared with the result handler and
 * decides whether the in-progress answer has one button or two.
 */
package com.didi.payment.wallet.global.hubMigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet_ui.WalletButton;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
 * After a passed face check for an account transfer, the face step opens the migration result page
 * (ddw_hub_migration_result) with the face session and the agreements signed. The page asks the
 * wallet server (a local stand-in) to open the account, then shows the transfer's state; with the
 * transfer in progress its button starts polling, and the finished transfer closes the page.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.hubMigration"})
public class MigrationResultPageTest {
    // Created once for the whole class and shared by both tests; binding to port 0 lets the system
    // pick a free port.
    private static HttpServer server;
    // Request log in arrival order. Handler threads write to it and the test thread reads it, so
    // it is a copy-on-write list. It is never cleared, so it keeps entries from every test in the
    // class.
    private static final List<String> calls = new CopyOnWriteArrayList<>();
    /** When set, the transfer in progress is answered with its first button only. */
    private static volatile boolean oneButton;

    // Runs before any test, so the base URL already points here when a page makes its first
    // request.
    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Logs the raw request body with a "transfer " prefix, so the test can look for
        // faceSessionId and signAgreements in the JSON, and always answers errno 0.
        server.createContext("/api/v0/driver/account/transfer", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            calls.add("transfer " + body);
            reply(exchange, "{\"errno\":0}");
        });
        // Logs the raw query with a "result " prefix. String.valueOf turns a missing query into
        // the text "null", so the contains check below never meets a null.
        server.createContext("/api/v0/driver/hub/transfer/result", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getRawQuery());
            calls.add("result " + query);
            // after the account request the transfer is in progress; a poll finds it done
            reply(exchange, query.contains("source=transferAccount")
                    ? "{\"errno\":0,\"data\":{\"status\":1,\"title\":\"Moving your balance\",\"desc\":\"It takes a few minutes\","
                    + "\"pollingTitle\":\"Checking\",\"pollingDesc\":\"Please wait\","
                    + (oneButton ? "\"btnList\":[{\"btnLabel\":\"Check now\"}]}}"
                    : "\"btnList\":[{\"btnLabel\":\"Check now\"},{\"btnLabel\":\"Later\"}]}}")
                    : "{\"errno\":0,\"data\":{\"status\":3,\"toastMsg\":\"Balance moved\"}}");
        });
        // Started before the address is published, so no request can arrive before the server is
        // listening.
        server.start();
        // The field is static, so set is given null as its target; setAccessible lets the write
        // work whatever the field's access modifier.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    // The declared length is the UTF-8 byte count rather than the character count, so the client
    // reads exactly the body. Closing the stream in try ends the exchange.
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stopServer() {
        // Guards against startServer having failed before the server was created.
        if (server != null) {
            server.stop(0);
        }
    }

    // Polls at most 100 times at 30 ms, about 3 seconds. After each sleep it idles the main looper
    // so callbacks posted from HTTP threads can run. On timeout it returns quietly and leaves the
    // failure to the assertions that follow.
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theAccountIsOpenedAndThePolledTransferClosesThePage() throws Exception {
        // A bare activity plays the caller; Robolectric records the activity it starts instead of
        // launching it.
        Activity face = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("taxis99OneTravel://one/ddw_hub_migration_result")
                .putExtra("scene", "accountToTransfer")
                .putExtra("faceSessionId", "face-1")
                .putIntegerArrayList("signAgreements", new ArrayList<>(Arrays.asList(4, 7)))
                .start(face);
        Intent opened = shadowOf(face).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MigrationResultActivity.class.getName(), opened.getComponent().getClassName());

        // Building from the recorded intent hands the route's extras to the page. setup runs the
        // lifecycle through onResume, which sends the transfer request.
        MigrationResultActivity page = Robolectric.buildActivity(MigrationResultActivity.class, opened).setup().get();
        TextView title = page.findViewById(R.id.tv_main_title);
        // The title is filled only once the result answer has arrived, so a non-empty title means
        // both the transfer and result requests have completed.
        waitFor(() -> title.getText().length() > 0);
        assertTrue(calls.get(0), calls.get(0).startsWith("transfer ") && calls.get(0).contains("\"faceSessionId\":\"face-1\"")
                && calls.get(0).contains("\"signAgreements\":[4,7]"));
        assertEquals("Moving your balance", title.getText().toString());
        WalletButton check = page.findViewById(R.id.btn_first);
        assertEquals("Check now", String.valueOf(check.getText()));

        // Moves the looper clock on one second, so tasks the page posts with a delay in that time
        // run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The click shows the polling views with pollingTitle right away. The poll query has no
        // source=transferAccount, so it gets status 3 and the page finishes.
        check.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.countdown_container).getVisibility());
        assertEquals("Checking", ((TextView) page.findViewById(R.id.tv_polling_title)).getText().toString());
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        // Expects at least three requests (transfer, first result, poll), with the last being the
        // poll that carries no source.
        assertTrue(calls.toString(), calls.size() >= 3 && !calls.get(calls.size() - 1).contains("source="));
    }

    @Test
    public void aTransferWithOneButtonShowsOnlyThatButton() throws Exception {
        // Set before the page is built so the first result answer holds one button. The finally
        // block resets it so other tests get two.
        oneButton = true;
        try {
            Activity face = Robolectric.buildActivity(Activity.class).setup().get();
            UrlRouter.build("taxis99OneTravel://one/ddw_hub_migration_result")
                    .putExtra("scene", "accountToTransfer")
                    .putExtra("faceSessionId", "face-1")
                    .putIntegerArrayList("signAgreements", new ArrayList<>(Arrays.asList(4, 7)))
                    .start(face);
            Intent opened = shadowOf(face).getNextStartedActivity();
            MigrationResultActivity page = Robolectric.buildActivity(MigrationResultActivity.class, opened).setup().get();
            TextView title = page.findViewById(R.id.tv_main_title);
            waitFor(() -> title.getText().length() > 0);
            assertEquals("Moving your balance", title.getText().toString());
            WalletButton check = page.findViewById(R.id.btn_first);
            assertEquals(View.VISIBLE, check.getVisibility());
            assertEquals("Check now", String.valueOf(check.getText()));
            // btnList holds a single entry, so the second button stays hidden.
            assertEquals(View.GONE, page.findViewById(R.id.btn_second).getVisibility());
        } finally {
            oneButton = false;
        }
    }
}
