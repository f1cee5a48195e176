/*
 * Runs the random-pay card check end to end under Robolectric. setUp initializes CashierFacade and
 * starts a local HTTP server whose address goes into the rcv.server property. Each test starts
 * RandomPayTransActivity from the intent that RandomVerifyActionHandler fires on an ErrorActivity.
 * Tapping a drawer button sends a charge to the server, whose reply decides between success and a
 * failure drawer, and the test waits for the page to finish before reading the code delivered to
 * ErrorActivity. The charges list records every request body so tests can check what was sent and
 * how often.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.didi.global.fintech.cashier.core.spi.RandomVerifyActionHandlerTest.ErrorActivity;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.facade.CashierConfig;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.theme.ThemeType;
import com.didi.global.globaluikit.button.R;
import com.didichuxing.security.cardverify.activity.RandomPayTransActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import verify.VerifyLauncher;

/**
 * The cashier's random_verify action (verify by IP) opens the random-pay page: the drawer asks to
 * confirm the charge, the card-verify server (rcv.server, a local server that charges cards whose
 * verify token it issued) answers, and the cashier page hears the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RandomPayVerifyTest {
    private HttpServer server;
    /**
     * Written on the server's thread and read on the test thread, hence a copy-on-write list.
     */
    private final List<JSONObject> charges = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The host app initializes the cashier before any cashier action runs.
        CashierFacade.getInstance().init(RuntimeEnvironment.getApplication(), ThemeType.THEME_99_DRIVER, new CashierConfig() {
            public String getUid() { return "7"; }
            public String getCityId() { return "55000199"; }
            public String getLocale() { return "pt-BR"; }
            public String getToken() { return "token"; }
            public String getDeviceId() { return "device"; }
            public String getSUUID() { return "suuid"; }
            public double getLat() { return -23.5; }
            public double getLng() { return -46.6; }
            public String getLanguage() { return "pt-BR"; }
            public String getCountry() { return "BR"; }
            public String getUUID() { return "uuid"; }
        });
        // Port 0 lets the system pick a free port; the actual port is read back when the
        // rcv.server URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/card/v1/random_pay", exchange -> {
            try {
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                charges.add(body);
                // Only the token vt-issued is accepted; any other token gets errno 1001 with the
                // message Card declined, while a success echoes the charged card_index.
                boolean issued = "vt-issued".equals(body.optString("verify_token"));
                JSONObject answer = new JSONObject().put("errno", issued ? 0 : 1001)
                        .put("errmsg", issued ? "charged card " + body.optString("card_index") : "Card declined");
                byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } catch (Exception e) {
                // Any failure while reading the body or building the reply becomes a 500 with no
                // body, which is what the -1 length means.
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
        // Set after start, so the page only ever sees a server that is already listening; tearDown
        // clears it so no later test points at a stopped server.
        System.setProperty("rcv.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("rcv.server");
    }

    @Test
    public void aConfirmedChargeEndsTheVerificationAsSuccess() {
        ErrorActivity cashier = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        RandomPayTransActivity page = openPage(cashier, "vt-issued");
        PopupWindow drawer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("To verify your card, a small random amount will be charged to it",
                ((TextView) drawer.getContentView().findViewById(R.id.lego_drawer_title)).getText().toString());

        // OK sends the charge; the HTTP call does not finish on the main looper alone, so waitFor
        // polls until the page finishes.
        drawer.getContentView().findViewById(R.id.ggk_drawer_btn_ok).performClick();
        waitFor(page::isFinishing);

        assertEquals(Integer.valueOf(VerifyLauncher.CODE_SUCCESS), cashier.code);
        // The card index sent to the server comes from the action's card_index, c1.
        assertEquals("c1", charges.get(0).optString("card_index"));
    }

    @Test
    public void aDeclinedChargeOffersARetryAndCancelEndsItAsFailed() {
        ErrorActivity cashier = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        RandomPayTransActivity page = openPage(cashier, "vt-unknown");
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.ggk_drawer_btn_ok).performClick();
        // Waits for a new popup, the failure drawer that replaces the confirm drawer.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != confirm);

        PopupWindow failure = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotSame(confirm, failure);
        String title = ((TextView) failure.getContentView().findViewById(R.id.lego_drawer_title)).getText().toString();
        // The title ends with the server's errmsg.
        assertTrue(title, title.endsWith("Card declined"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        failure.getContentView().findViewById(R.id.ggk_drawer_btn_cancel).performClick();
        waitFor(page::isFinishing);

        assertEquals(Integer.valueOf(VerifyLauncher.CODE_UNAVAILABLE), cashier.code);
        // Exactly one request: cancelling the failure drawer sends no retry.
        assertEquals(1, charges.size());
    }

    /** A rotation rebuilds the page; the rebuilt page's charge still reaches the cashier. */
    @Test
    public void aPageRebuiltAfterARotationStillReportsTheCharge() {
        ErrorActivity cashier = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        ActivityController<RandomPayTransActivity> page =
                Robolectric.buildActivity(RandomPayTransActivity.class, pageIntent(cashier, "vt-issued")).setup();
        // recreate destroys and rebuilds the page; the popup tapped next is the rebuilt page's
        // drawer, since it is the latest one shown.
        page.recreate();

        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ggk_drawer_btn_ok).performClick();
        waitFor(page.get()::isFinishing);

        assertEquals(Integer.valueOf(VerifyLauncher.CODE_SUCCESS), cashier.code);
    }

    private RandomPayTransActivity openPage(ErrorActivity cashier, String verifyToken) {
        return Robolectric.buildActivity(RandomPayTransActivity.class, pageIntent(cashier, verifyToken)).setup().get();
    }

    private Intent pageIntent(ErrorActivity cashier, String verifyToken) {
        Gson gson = new Gson();
        CashierAction action = gson.fromJson(
                "{\"action\":\"random_verify\",\"action_data\":{\"card_index\":\"c1\"}}", CashierAction.class);
        // verify_by_ip true selects the random-pay route, and the verify token decides how the
        // local server answers.
        CashierParam param = gson.fromJson(
                "{\"verify_by_ip\":true,\"verify_token\":\"" + verifyToken + "\"}", CashierParam.class);
        // The handler starts the page from the cashier activity instead of returning an intent, so
        // the intent is taken from that activity's started queue.
        assertTrue(new RandomVerifyActionHandler().handle(cashier, action, param));
        return shadowOf(cashier).getNextStartedActivity();
    }

    /**
     * Polls for up to ten seconds, draining the main looper between 10 ms sleeps so results posted
     * from background threads get delivered; fails with timed out once the deadline passes.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
