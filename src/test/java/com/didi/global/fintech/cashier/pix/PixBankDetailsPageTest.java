/*
 * Checks the Pix path from the open-banking confirm page to the bank details page and back out.
 * One HTTP server per class answers the details request with texts built from the org_id it
 * receives, so the name and description shown prove which bank the page asked for. The test hands
 * a pix_openbanking_confirm action to the handler registry and builds the confirm page from the
 * intent it started. It taps the detail icon, builds the details page from that intent and polls
 * the main looper until the description arrives. It ends by checking the request log, the texts,
 * and that the button finishes the page.
 */
package com.didi.global.fintech.cashier.pix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.ui.R;
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import cashier.handlers.CashierHandlerRegistry;

/*
 * On the Pix open-banking confirm page, the bank's detail icon opens the bank details page
 * (GlobalCashier://pix/pix_details) with the bank: the page asks the server for that bank's
 * details and shows its name, description and button; the button leaves the page. The server is
 * a local stand-in answering the details of the bank it is asked about.
 */
// Own sandbox (instrumentedPackages): the Pix network is a once-per-process singleton holding its
// host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.pix.view"})
public class PixBankDetailsPageTest {
    private static HttpServer server;
    // Holds one entry per details request, in arrival order; the exact comparison later fails on a
    // second request or on a different id.
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getPixOpenbankingOrgDetail", exchange -> {
            JsonObject request = new Gson().fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            // A body without org_id is logged and answered as the empty id.
            String org = request.has("org_id") ? request.get("org_id").getAsString() : "";
            asked.add(org);
            byte[] body = ("{\"errno\":0,\"data\":{\"org_id\":\"" + org + "\",\"org_name\":\"Banco " + org + "\","
                    + "\"org_desc\":\"Instituicao " + org + " autorizada\",\"button\":\"Entendi\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set once before the tests, so the network's first read of the host sees this server.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared after the class so that later test classes do not point at the stopped server.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theBankDetailIconOpensTheDetailsOfThatBankWhoseButtonLeavesThePage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_openbanking_confirm\",\"action_data\":{"
                + "\"org_id\":\"260\",\"org_name\":\"Banco Roxo\",\"cpf\":\"enc\"}}", CashierAction.class);
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, new CashierParam(), "pix-entry"));
        // Robolectric does not launch the confirm page, so it is built from the intent the handler
        // started for a result.
        GlobalCashierPixConfirmActivity confirm = Robolectric.buildActivity(GlobalCashierPixConfirmActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        // the icon drops taps within a second of the clock's start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        confirm.findViewById(R.id.iv_item_detail).performClick();
        ShadowActivity.IntentForResult started = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(GlobalCashierPixDetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        // The details intent carries the bank as a PixBankData extra, and its id comes from the
        // action's org_id.
        assertEquals("260", ((PixBankData) started.intent.getSerializableExtra("args_pix_item")).getOrgId());

        GlobalCashierPixDetailsActivity page =
                Robolectric.buildActivity(GlobalCashierPixDetailsActivity.class, started.intent).setup().get();
        TextView info = page.findViewById(R.id.tv_item_info);
        // Polls for up to 100 rounds of 50 ms, about 5 s, until the server's description appears;
        // contentEquals compares the CharSequence without converting it.
        for (int i = 0; i < 100 && !"Instituicao 260 autorizada".contentEquals(info.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("260"), asked);
        assertEquals("Banco 260", ((TextView) page.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("Instituicao 260 autorizada", info.getText().toString());
        TextView button = page.findViewById(R.id.btn_pay);
        assertEquals("Entendi", button.getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        button.performClick();
        // isFinishing is true once the button's tap has called finish() on the page.
        assertTrue(page.isFinishing());
    }
}
