/*
 * Drives the bank-search flow under Robolectric against a loopback HTTP server that is started
 * once for the class. The server has two handlers: one serves a fixed bank list, and the other
 * records each prepay body and echoes the chosen org back as a confirm step. The single test
 * enters through the handler registry and builds each started page from its intent. Between steps
 * it combines real sleeps with main-looper idling so that the network replies land and their
 * posted UI work runs. The server address is published through the fleet.server system property,
 * which is set after start and cleared after the class.
 */
package com.didi.global.fintech.cashier.pix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.ui.R;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import cashier.handlers.CashierHandlerRegistry;

/*
 * On the Pix bank page, the search box opens the bank search page (GlobalCashier://pix/pix_search):
 * typing there suggests the banks of the page's list whose name matches; picking one closes the
 * search and the bank page goes on with that bank (its prepay, then the confirm step). The server
 * is a local stand-in: the bank list, and a prepay answered with a confirm step for the bank it
 * names.
 */
// Own sandbox (instrumentedPackages): the cashier and Pix networks are once-per-process
// singletons holding their host, and PixBankStore one holding the banks and the selection.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.vm", "com.didi.global.fintech.cashier.ui.viewholder"})
public class PixBankSearchPageTest {
    // Bound to a free loopback port, shared by the whole class and stopped in stopServer.
    private static HttpServer server;
    // Written from the server's handler threads and read from the test thread, hence the
    // copy-on-write list. Nothing clears it, so the size check below counts prepays from the one
    // test in this class.
    private static final List<String> prepays = new CopyOnWriteArrayList<>();

    // Sends a 200 header carrying the exact UTF-8 byte length, so the reply has a fixed-length
    // body. Closing the body stream in try-with-resources ends the exchange.
    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 keeps the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getPixOpenbankingOrgs", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // Caixa, with org_id 104, sits only in more_bank_list, while Banco Verde (77) is in
            // both lists. The search for "cai" and the prepay check for 104 therefore both depend
            // on the more-banks list.
            answer(exchange, "{\"errno\":0,\"data\":{\"cpf\":\"enc-cpf-5\","
                    + "\"often_use_bank_list\":[{\"group\":\"B\",\"org_id\":\"77\",\"org_name\":\"Banco Verde\"}],"
                    + "\"more_bank_list\":[{\"group\":\"B\",\"org_id\":\"77\",\"org_name\":\"Banco Verde\"},"
                    + "{\"group\":\"C\",\"org_id\":\"104\",\"org_name\":\"Caixa\"}]}}");
        });
        server.createContext("/v1/cashier/prePay", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            prepays.add(sent);
            // Reads the first user_select entry's extra_info. A prepay body without that path
            // throws inside the handler before any answer is written.
            JsonObject extra = new Gson().fromJson(sent, JsonObject.class).getAsJsonArray("user_select")
                    .get(0).getAsJsonObject().getAsJsonObject("extra_info");
            String org = extra.get("org_id").getAsString();
            // Echoes the sent org and cpf into a pix_openbanking_confirm step. For example, a
            // prepay naming 104 gets a confirm with org_name "Banco 104".
            answer(exchange, "{\"errno\":0,\"data\":{\"next_step\":{\"action\":\"pix_openbanking_confirm\","
                    + "\"action_data\":{\"org_id\":\"" + org + "\",\"org_name\":\"Banco " + org + "\",\"cpf\":\""
                    + extra.get("cpf").getAsString() + "\",\"encrypted\":true}}}}");
        });
        server.start();
        // Set only after start so the chosen port is known.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("fleet.server");
        // Null if startServer threw before create returned.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aSearchedBankPickedOnTheSearchPageGoesOnFromTheBankPage() throws Exception {
        // the tutorial was seen before
        app.screen.CashierPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pix_open_bank_tutorial", true);
        // A plain FragmentActivity, built through its full lifecycle, is passed to handleAction in
        // all three host roles.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_openbanking\",\"action_data\":{\"product_id\":\"9\"}}", CashierAction.class);
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-104");
        GPayMethodItemV2 pix = new GPayMethodItemV2();
        pix.setChannelId(192);
        // One Pix method with channel 192 under default_payment. The confirm-page test checks that
        // this channel reaches the prepay as channel_id.
        param.extrasMap().put("default_payment", Collections.singletonList(pix));
        // True means the registry took the action. The bank page it started for a result is read
        // back from the host's shadow.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "pix-entry"));
        GlobalCashierPixBankActivity bank = Robolectric.buildActivity(GlobalCashierPixBankActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView grid = bank.findViewById(R.id.rv_items);
        // Up to 100 rounds of 50 ms, about 5 s, because the bank list comes over real HTTP. Each
        // sleep lets the reply arrive, and each idle runs the UI work it posted.
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, grid.getAdapter().getItemCount());

        // Moves the fake clock past the one-second tap guard so the click on the search box is not
        // dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        bank.findViewById(R.id.et_search).performClick();
        ShadowActivity.IntentForResult started = shadowOf(bank).getNextStartedActivityForResult();
        assertEquals(GlobalCashierPixSearchActivity.class.getName(), started.intent.getComponent().getClassName());

        GlobalCashierPixSearchActivity search =
                Robolectric.buildActivity(GlobalCashierPixSearchActivity.class, started.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("cai");
        RecyclerView suggestions = search.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder first = null;
        // Up to 20 rounds. Each round idles the looper and then forces a measure and a 1080 by
        // 1920 layout, since findViewHolderForAdapterPosition returns null for positions that are
        // not laid out.
        for (int i = 0; i < 20 && first == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            suggestions.measure(0, 0);
            suggestions.layout(0, 0, 1080, 1920);
            // Checks every adapter position for a holder whose title reads exactly "Caixa",
            // skipping positions with no holder or no title view.
            for (int p = 0; p < suggestions.getAdapter().getItemCount() && first == null; p++) {
                RecyclerView.ViewHolder holder = suggestions.findViewHolderForAdapterPosition(p);
                TextView title = holder == null ? null : holder.itemView.findViewById(R.id.tv_item_title);
                if (title != null && "Caixa".contentEquals(title.getText())) {
                    first = holder;
                }
            }
        }
        assertNotNull(first);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        first.itemView.performClick();
        // The pick finishes the search page at once, while the bank page's prepay and the confirm
        // start only arrive through the polling loop below.
        assertTrue(search.isFinishing());
        ShadowActivity.IntentForResult confirm = null;
        // Polls about 5 s for the bank page's next started activity. The sleeps also give the
        // prepay round trip real time to finish.
        for (int i = 0; i < 100 && confirm == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            confirm = shadowOf(bank).getNextStartedActivityForResult();
        }
        // Picking the bank sent exactly one prepay.
        assertEquals(1, prepays.size());
        JsonObject extra = new Gson().fromJson(prepays.get(0), JsonObject.class).getAsJsonArray("user_select")
                .get(0).getAsJsonObject().getAsJsonObject("extra_info");
        // 104 is Caixa's org_id in the served list, so the searched pick drove the prepay, not
        // Banco Verde's 77.
        assertEquals("104", extra.get("org_id").getAsString());
        assertNotNull(confirm);
        assertEquals(GlobalCashierPixConfirmActivity.class.getName(), confirm.intent.getComponent().getClassName());
    }
}
