/*
 * Builds a loopback server inside the test with both pay-method endpoints and tears it down after
 * each test. The test opens the list page through the router, waits for its rows and taps the
 * first one. It checks that the detail intent carries the row's channel and card index, then
 * builds the detail page from that intent. From there it checks the detail request body, the texts
 * across the whole view tree and the number of rows. Last, it hands the page an unsign result
 * directly, with no network call, and checks the page finishes with RESULT_OK.
 */
package com.didi.global.fintech.cashier.sidebar.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.global.fintech.cashier.sidebar.R;
import com.didi.global.fintech.cashier.sidebar.list.CashierPayMethodListActivity;
import com.didi.payment.base.sign.utils.ResultTipDataFactory;
import com.didiglobal.unipay.CashierLauncher;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import router.UrlRouter;

/*
 * A signed card on the pay-method management list opens the detail page (route
 * /cashier_pm_detail_page) with its channel and card index; the page asks the pay server (a local
 * stand-in) for the detail and draws the card head and its rows. A successful Nubank removal
 * closes the page with a refresh when the card is the only credit choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PayMethodDetailPageTest {
    /**
     * Created inside the test, so stop has to cope with it being unset.
     */
    private HttpServer server;

    /**
     * One entry, channel 150 with card index c-1, which the tapped row must pass on in its intent.
     */
    private static final String LIST = "{\"errno\":0,\"data\":{"
            + "\"paymentMethodSection\":{\"title\":\"Payment methods\",\"entryList\":["
            + "{\"name\":\"Visa 1234\",\"channelId\":150,\"cardIndex\":\"c-1\"}]}}}";
    /**
     * Two listInfo rows and a bottom action with a name, which the test expects drawn as two rows
     * and a visible bottom button.
     */
    private static final String DETAIL = "{\"errno\":0,\"data\":{\"uiStyle\":\"card_style\","
            + "\"cardInfo\":{\"cardBrand\":\"Visa\",\"cardNum\":\"**** 1234\",\"expData\":\"12/30\","
            + "\"bgColorRgb\":\"#112233\",\"textColorRgb\":\"#FFFFFF\"},"
            + "\"listInfo\":[{\"name\":\"Credit\",\"itemType\":\"2\",\"subTitle\":\"Expired\",\"status\":\"1\"},"
            + "{\"name\":\"Installments\",\"itemType\":\"0\"}],"
            + "\"bottomInfo\":{\"name\":\"Update card\",\"selectAction\":{\"action\":\"update_card\"}}}}";

    @After
    public void stop() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Each request body is recorded into asked before the fixed reply is sent, as a 200 with an
     * exact length that try-with-resources closes.
     */
    private void answer(String path, String json, List<String> asked) {
        server.createContext(path, exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Depth-first walk in child order that collects the text of every TextView, including
     * subclasses such as Button and EditText, and skips other leaf views.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Up to 100 rounds of 30 ms, about 3 s, idling the main looper each round so replies posted to
     * it are handled. On timeout it returns silently, leaving the following asserts to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSignedCardOpensItsDetailAndAnOnlyCreditRemovalClosesWithRefresh() throws Exception {
        List<String> listAsked = new CopyOnWriteArrayList<>();
        List<String> detailAsked = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer serves each request from the context with the longest matching path prefix,
        // so detail requests reach this context and not the shorter list path.
        answer("/globalpay/walletapi/v1/payMethodsManage/detail", DETAIL, detailAsked);
        answer("/globalpay/walletapi/v1/payMethodsManage", LIST, listAsked);
        server.start();
        // Published only after start so the chosen port is known.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
        CashierLauncher.Companion.getInstance().initSdk(RuntimeEnvironment.getApplication());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("taxis99onetravel://one/cashier_pm_list_page").start(caller);
        CashierPayMethodListActivity list = Robolectric.buildActivity(CashierPayMethodListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        LinearLayout methods = list.findViewById(R.id.gc_trip_side_bar_content_part1_view);
        // Waits for the list reply to add rows to the first content section.
        waitFor(() -> methods.getChildCount() > 0);
        // The fake clock is moved on before the tap so the row's time-based tap guard does not
        // drop it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        methods.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CashierPayMethodDetailActivity.class.getName(), open.getComponent().getClassName());
        // A default of -1 turns a missing extra into a mismatch rather than a silent 0.
        assertEquals(150, open.getIntExtra("param_channel_id", -1));
        assertEquals("c-1", open.getStringExtra("param_card_index"));

        CashierPayMethodDetailActivity page =
                Robolectric.buildActivity(CashierPayMethodDetailActivity.class, open).setup().get();
        LinearLayout content = page.findViewById(R.id.gc_pm_detail_content_view);
        waitFor(() -> content.getChildCount() > 0);
        // Exactly one detail request, whose body must carry the channel and card index from the
        // intent.
        assertEquals(1, detailAsked.size());
        assertTrue(detailAsked.get(0), detailAsked.get(0).contains("\"channelId\":150")
                && detailAsked.get(0).contains("\"cardIndex\":\"c-1\""));
        List<String> shown = new ArrayList<>();
        // Collects texts from the whole decor view, so the card head and rows are found wherever
        // they are placed.
        texts(page.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.containsAll(List.of("Visa", "**** 1234", "12/30", "Credit",
                "Expired", "Installments")));
        LinearLayout rows = content.findViewById(R.id.gc_pm_detail_card_content_container_view);
        // Two rows, one for each listInfo entry.
        assertEquals(2, rows.getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.gc_pm_detail_title_bar_iv_remove).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.gc_pm_detail_bottom_btn).getVisibility());

        // A result built directly, with 0 first, 229 in the tenth slot and nulls elsewhere. The
        // page must finish and report RESULT_OK from this call alone.
        page.onChannelUnSignResult(new ResultTipDataFactory.ResultTipData(0, null, null, null, null, null,
                null, null, null, 229, null));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
