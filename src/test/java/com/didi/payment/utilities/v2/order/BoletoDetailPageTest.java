/*
 * Exercises the boleto detail route and page under Robolectric against an in-process HTTP server
 * with three contexts: bill lookup, offers lookup and order creation. Setup starts the server on a
 * free loopback port and writes its address into BaseUrlProvider's static cachedHost by
 * reflection, so the page's requests reach it. Each test routes from a plain activity and polls
 * until the router has started the detail page. It builds that page from the captured intent, then
 * idles the main looper until the cashback row is visible before clicking pay. The order context
 * stores each request body in a shared reference that the tests inspect.
 */
package com.didi.payment.utilities.v2.order;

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
import com.didi.payment.utilities.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import router.UrlRouter;

/*
 * The boleto detail page (route ddw_boleto_detail): the link's barcode is looked up on the boleto
 * server (a local stand-in) before the page opens; the page shows the bill, asks for its offers
 * (a cashback here) and pays it now by creating the bill's order, which goes on to the cashier.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.utilities.v2.order"})
public class BoletoDetailPageTest {
    // Started in class setup, stopped in class teardown, and shared by both tests.
    private static HttpServer server;
    // Last order request body. It is written on a server thread and read on the test thread, hence
    // atomic. The second test resets it to null so it can tell when its own request arrives.
    private static final AtomicReference<String> order = new AtomicReference<>();

    // Sends a 200 with the exact byte length. Closing the response stream completes the exchange.
    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Reads the whole request body as UTF-8, so the handlers can match substrings instead of
    // parsing JSON.
    private static String read(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the bill of the barcode asked for
        server.createContext("/api/v1/didipay/bill", exchange -> {
            String request = read(exchange);
            // Picks the bill by which barcode the body contains; a body with neither gets null and
            // the errno 1 reply.
            String bill = request.contains("83690000001") ? "83690000001" : request.contains("83690000002") ? "83690000002" : null;
            // Both bills share the amount and limits and differ only in the barcode in the
            // metadata and in bizContent, energia for the first and agua for the second. Metadata
            // is a JSON string nested in JSON, hence the escaped quotes.
            answer(exchange, bill != null
                    ? "{\"errno\":0,\"data\":{\"amount\":\"120,00\",\"amountYuan\":\"120.00\",\"amountCent\":12000,"
                    + "\"currencySymbol\":\"R$\",\"amountTitle\":\"Valor\",\"headerSection\":[{\"title\":\"Beneficiario\",\"value\":\"Energia SP\"}],"
                    + "\"payModeSection\":{\"payInfo\":{\"isSupport\":true,\"title\":\"Pagar agora\",\"subTitle\":\"Saldo\"},"
                    + "\"perLimitTextInfo\":{\"limit\":500000},\"monthLimitTextInfo\":{\"limit\":1000000}},"
                    + "\"metadata\":\"{\\\"price\\\":12000,\\\"bill\\\":\\\"" + bill + "\\\"}\",\"bizContent\":\""
                    + (bill.endsWith("1") ? "energia" : "agua") + "\"}}"
                    : "{\"errno\":1,\"errmsg\":\"Boleto not found\"}");
        });
        // the offers for the amount: a cashback of 3,00 for 120,00
        server.createContext("/api/v0/didipay/coupon", exchange -> {
            String request = read(exchange);
            // Only a body containing 120.00 gets the cashback. 120.00 is the amountYuan of both
            // bills, so both tests see the cashback row appear.
            answer(exchange, request.contains("120.00")
                    ? "{\"errno\":0,\"data\":{\"cashbackData\":{\"activityId\":7,\"cashbackAmount\":300,"
                    + "\"cashbackAmountFormatted\":{\"assembled\":\"R$ 3,00\"}}}}"
                    : "{\"errno\":0,\"data\":{}}");
        });
        server.createContext("/api/v0/didipay/order", exchange -> {
            String request = read(exchange);
            // Stored before answering, so a test polling this reference sees the request even when
            // the reply is an error.
            order.set(request);
            // the water bill already has an open order: the server answers 60104 without data
            answer(exchange, request.contains("agua")
                    ? "{\"errno\":60104,\"errmsg\":\"Order already exists\"}"
                    : "{\"errno\":0,\"data\":{\"orderId\":\"BOL-1\",\"outTradeId\":\"T-606-1\"}}");
        });
        server.start();
        // Reflective write to a private static field, hence the null target object; requests made
        // from this sandbox then go to the server.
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

    // Each round sleeps 30 ms so server threads can reply, then runs every queued main-looper
    // task. 100 rounds allow about three seconds.
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theBillIsShownWithItsCashbackAndPaidNowThroughTheCashier() throws Exception {
        Activity scan = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://one/ddw_boleto_detail").putExtra("barcode", "83690000001").start(scan);
        Intent intent = null;
        // The bill is loaded before the route starts the page, so the started intent shows up only
        // after the lookup reply has been handled.
        for (int i = 0; i < 100 && intent == null; i++) {
            idle(1);
            intent = shadowOf(scan).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(BoletoDetailActivity.class.getName(), intent.getComponent().getClassName());

        BoletoDetailActivity page = Robolectric.buildActivity(BoletoDetailActivity.class, intent).setup().get();
        // The cashback row turns visible only after the offers reply, which needs the bill's
        // amount first, so its visibility signals a fully loaded page. The loop runs at most 60
        // rounds and the assertions report a timeout.
        for (int i = 0; i < 60 && page.findViewById(R.id.fl_cashback).getVisibility() != View.VISIBLE; i++) {
            idle(1);
        }
        // The currency symbol and the amount from the bill reply, joined by a space.
        assertEquals("R$ 120,00", ((TextView) page.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("Valor", ((TextView) page.findViewById(R.id.tv_title_amount)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_cashback).getVisibility());
        assertEquals("R$ 3,00", ((TextView) page.findViewById(R.id.tv_cashback)).getText().toString());

        View pay = page.findViewById(R.id.btn_confirm);
        assertTrue(pay.isEnabled());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The click creates the order, and the cashier intent is started only after the order
        // reply is handled.
        pay.performClick();
        Intent cashier = null;
        for (int i = 0; i < 100 && cashier == null; i++) {
            idle(1);
            cashier = shadowOf(page).getNextStartedActivity();
        }
        String sent = order.get();
        assertNotNull(sent);
        // paid now, with the bill's metadata and the cashback it earns
        assertTrue(sent, sent.contains("\"paymentType\":1"));
        assertTrue(sent, sent.contains("energia"));
        assertTrue(sent, sent.contains("\"cashbackAmount\":300"));
        // the cashier takes the order's trade
        assertNotNull(cashier);
        // The cashier gets a serialized CashierParam under args_param. Its outTradeId must come
        // from the order reply's outTradeId, not from orderId.
        com.didi.global.fintech.cashier.user.model.CashierParam param =
                (com.didi.global.fintech.cashier.user.model.CashierParam) cashier.getSerializableExtra("args_param");
        assertEquals("T-606-1", param.getOutTradeId());
    }

    @Test
    public void anOpenOrderReplyWithoutDataLeavesThePageUsable() throws Exception {
        Activity scan = Robolectric.buildActivity(Activity.class).setup().get();
        // This barcode's bill carries bizContent agua, which makes the order context reply 60104
        // with no data.
        UrlRouter.build("didiglobal://one/ddw_boleto_detail").putExtra("barcode", "83690000002").start(scan);
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            idle(1);
            intent = shadowOf(scan).getNextStartedActivity();
        }
        assertNotNull(intent);
        BoletoDetailActivity page = Robolectric.buildActivity(BoletoDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 60 && page.findViewById(R.id.fl_cashback).getVisibility() != View.VISIBLE; i++) {
            idle(1);
        }
        // Cleared after the page has loaded, so the loop below waits for this click's order
        // request and not an earlier one.
        order.set(null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.findViewById(R.id.btn_confirm).performClick();
        for (int i = 0; i < 60 && order.get() == null; i++) {
            idle(1);
        }
        assertNotNull(order.get());
        // the 60104 reply is handled without a crash and no cashier opens
        idle(20);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
