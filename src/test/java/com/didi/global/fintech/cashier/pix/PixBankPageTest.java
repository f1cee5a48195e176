/*
 * Exercises the Pix bank page against one HTTP server per class that serves the bank list and the
 * prepay call. The bank list includes an encrypted CPF only when product_id is 9. Each prepay is
 * answered with a confirm step that names the bank and echoes the CPF from the request. Tests
 * share the server, the prepay log and the bank-list counter, so each test that reads the log
 * clears it, and each test sets the tutorial preference itself. Every test starts the page by
 * handing a pix_openbanking action to the handler registry and building the activity from the
 * intent it started.
 */
package com.didi.global.fintech.cashier.pix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
 * A Pix open-banking action opens the bank page (GlobalCashier://pix/pix_bank): it loads the banks
 * from the server and shows the frequent ones; tapping one sends the prepay of the trade with that
 * bank, the CPF the server gave (encrypted) and a request for the open-banking confirm step, and
 * the confirm step the server answers opens the confirm page. Without a CPF from the server, a
 * tapped bank asks for the CPF first and prepays with the typed one, unencrypted. On the first
 * visit the page shows its tutorial before loading banks; leaving the tutorial by its back
 * button ends the page with the open-banking result 2. The server is a
 * local stand-in:
 * the bank list, and a prepay answered with a confirm step for the bank it names.
 */
// Own sandbox (instrumentedPackages): the cashier and Pix networks are once-per-process
// singletons holding their host, and PixBankStore one holding the banks and the selection.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.vm", "com.didi.global.fintech.cashier.ui.viewholder.adapter"})
public class PixBankPageTest {
    private static HttpServer server;
    // Stores raw prepay bodies in arrival order. The CPF-drawer test expects the log to be empty
    // before its confirm, so each test that reads the log clears it.
    private static final List<String> prepays = new CopyOnWriteArrayList<>();
    // Counts bank-list requests so the tutorial test can show that leaving the tutorial loads no
    // banks.
    private static final java.util.concurrent.atomic.AtomicInteger orgRequests = new java.util.concurrent.atomic.AtomicInteger();

    // Sends a 200 answer with the exact body length; closing the response stream through
    // try-with-resources ends the exchange.
    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/getPixOpenbankingOrgs", exchange -> {
            orgRequests.incrementAndGet();
            JsonObject asked = new Gson().fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            // the server knows the CPF of the payer of product 9 only
            boolean known = asked.has("product_id") && "9".equals(asked.get("product_id").getAsString());
            // The frequent list holds one bank and the full list holds two, including that same
            // bank. The page is expected to show only the frequent one, which is why the grid
            // count is checked against 1 later.
            answer(exchange, "{\"errno\":0,\"data\":{" + (known ? "\"cpf\":\"enc-cpf-5\"," : "")
                    + "\"often_use_bank_list\":[{\"group\":\"B\",\"org_id\":\"77\",\"org_name\":\"Banco Verde\"}],"
                    + "\"more_bank_list\":[{\"group\":\"B\",\"org_id\":\"77\",\"org_name\":\"Banco Verde\"},"
                    + "{\"group\":\"C\",\"org_id\":\"104\",\"org_name\":\"Caixa\"}]}}");
        });
        server.createContext("/v1/cashier/prePay", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            prepays.add(sent);
            // Reads the first user selection's extra_info, where the page puts the bank, the CPF
            // and the encryption flag.
            JsonObject extra = new Gson().fromJson(sent, JsonObject.class).getAsJsonArray("user_select")
                    .get(0).getAsJsonObject().getAsJsonObject("extra_info");
            String org = extra.get("org_id").getAsString();
            // The answer echoes the bank as org_id and as "Banco <id>", and passes the sent CPF
            // back marked as encrypted.
            answer(exchange, "{\"errno\":0,\"data\":{\"next_step\":{\"action\":\"pix_openbanking_confirm\","
                    + "\"action_data\":{\"org_id\":\"" + org + "\",\"org_name\":\"Banco " + org + "\",\"cpf\":\""
                    + extra.get("cpf").getAsString() + "\",\"encrypted\":true}}}}");
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void withoutTheServersCpfATappedBankAsksForTheCpfAndPrepaysWithTheTypedOne() throws Exception {
        // Marking the tutorial as seen lets the page load banks straight away.
        app.screen.CashierPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pix_open_bank_tutorial", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Product 12 gets no CPF in the bank-list answer.
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_openbanking\",\"action_data\":{\"product_id\":\"12\"}}",
                CashierAction.class);
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-12");
        GPayMethodItemV2 pix = new GPayMethodItemV2();
        pix.setChannelId(192);
        param.extrasMap().put("default_payment", Collections.singletonList(pix));
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "pix-entry"));
        GlobalCashierPixBankActivity page = Robolectric.buildActivity(GlobalCashierPixBankActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView grid = page.findViewById(R.id.rv_items);
        RecyclerView.ViewHolder first = null;
        // Polls for up to 100 rounds of 50 ms. Each round lays the grid out by hand, because
        // findViewHolderForAdapterPosition only finds holders of laid-out children. The loop stops
        // once the first holder shows the bank from the server.
        for (int i = 0; i < 100 && first == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.tv_item_title);
            if (title != null && "Banco Verde".contentEquals(title.getText())) {
                first = holder;
            }
        }
        assertNotNull(first);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        first.itemView.performClick();
        // Idling lets the drawer's fragment transaction commit so the drawer can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment drawer = (androidx.fragment.app.DialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("cpfinputDrawer");
        assertNotNull(drawer);
        // Without a CPF from the server, the tap must not send a prepay before the drawer is
        // confirmed.
        assertEquals(0, prepays.size());
        ((android.widget.EditText) drawer.requireView().findViewById(R.id.et_cpf)).setText("11144477735");
        // Idling after the text change lets any queued update of the confirm button run before the
        // button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View confirm = drawer.requireView().findViewById(R.id.btn_loading);
        assertTrue(confirm.isEnabled());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        confirm.performClick();
        for (int i = 0; i < 100 && prepays.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, prepays.size());
        JsonObject extra = new Gson().fromJson(prepays.get(0), JsonObject.class).getAsJsonArray("user_select")
                .get(0).getAsJsonObject().getAsJsonObject("extra_info");
        assertEquals("77", extra.get("org_id").getAsString());
        // The typed CPF is sent exactly as typed and is flagged as unencrypted.
        assertEquals("11144477735", extra.get("cpf").getAsString());
        assertEquals(false, extra.get("encrypted").getAsBoolean());
        // Cleared so that a later test sees only its own prepay.
        prepays.clear();
    }

    @Test
    public void theBankPageListsTheBanksAndATappedBankGoesOnToTheConfirmStep() throws Exception {
        // the tutorial was seen before
        app.screen.CashierPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pix_open_bank_tutorial", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Product 9 makes the bank-list answer carry the encrypted CPF enc-cpf-5.
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_openbanking\",\"action_data\":{\"product_id\":\"9\"}}",
                CashierAction.class);
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-77");
        GPayMethodItemV2 pix = new GPayMethodItemV2();
        pix.setChannelId(192);
        param.extrasMap().put("default_payment", Collections.singletonList(pix));
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "pix-entry"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The handler only starts the page for a result; the test builds the page from that
        // intent.
        assertEquals(GlobalCashierPixBankActivity.class.getName(), started.intent.getComponent().getClassName());

        GlobalCashierPixBankActivity page =
                Robolectric.buildActivity(GlobalCashierPixBankActivity.class, started.intent).setup().get();
        RecyclerView grid = page.findViewById(R.id.rv_items);
        RecyclerView.ViewHolder first = null;
        for (int i = 0; i < 100 && first == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
            TextView title = holder == null ? null : holder.itemView.findViewById(R.id.tv_item_title);
            if (title != null && "Banco Verde".contentEquals(title.getText())) {
                first = holder;
            }
        }
        assertNotNull(first);
        // Only the frequent list is shown: one bank, although the full list holds two.
        assertEquals(1, grid.getAdapter().getItemCount());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // With the server's CPF already known, the tap goes straight to a prepay with no drawer.
        first.itemView.performClick();
        ShadowActivity.IntentForResult confirm = null;
        // Polls for up to about 5 s for the page to start the confirm activity, which follows the
        // prepay answer.
        for (int i = 0; i < 100 && confirm == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            confirm = shadowOf(page).getNextStartedActivityForResult();
        }
        assertEquals(1, prepays.size());
        JsonObject prepay = new Gson().fromJson(prepays.get(0), JsonObject.class);
        // Cleared right after parsing, so a failed assertion below still leaves the log empty for
        // the next test.
        prepays.clear();
        assertEquals("trade-77", prepay.get("out_trade_id").getAsString());
        JsonObject extra = prepay.getAsJsonArray("user_select").get(0).getAsJsonObject().getAsJsonObject("extra_info");
        assertEquals("77", extra.get("org_id").getAsString());
        // The CPF comes unchanged from the bank-list answer and is marked as encrypted, and the
        // prepay asks for the open-banking confirm step.
        assertEquals("enc-cpf-5", extra.get("cpf").getAsString());
        assertTrue(extra.get("encrypted").getAsBoolean());
        assertTrue(extra.get("need_pix_openbanking_confirm").getAsBoolean());
        assertNotNull(confirm);
        assertEquals(GlobalCashierPixConfirmActivity.class.getName(), confirm.intent.getComponent().getClassName());
        // The confirm page gets the server's next step as a CashierAction extra, and its org id is
        // the one the prepay answer echoed.
        assertEquals("77", ((CashierAction) confirm.intent.getSerializableExtra("args_action")).getActionData().getOrgId());
    }

    @Test
    public void theTutorialShownOnTheFirstVisitOutlivesARecreatedPage() throws Exception {
        // False marks this as the first visit, so the page shows its tutorial.
        app.screen.CashierPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pix_open_bank_tutorial", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_openbanking\",\"action_data\":{\"product_id\":\"9\"}}",
                CashierAction.class);
        // Empty params are enough, since this test never sends a prepay.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, new CashierParam(), "pix-entry"));
        // Kept as a controller rather than the activity so the page can be recreated below.
        org.robolectric.android.controller.ActivityController<GlobalCashierPixBankActivity> page = Robolectric.buildActivity(
                GlobalCashierPixBankActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup();
        // Idling commits the tutorial fragment before the page is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // the device turns: the page and its tutorial are made again
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The recreated activity must hold the tutorial again under the same tag.
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("GlobalCashierPixTutorialView"));
    }

    @Test
    public void theFirstVisitShowsTheTutorialWhoseBackEndsThePageWithResult2() throws Exception {
        // the cashier keeps its preferences open for the process: this visit is the first one
        app.screen.CashierPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pix_open_bank_tutorial", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_openbanking\",\"action_data\":{\"product_id\":\"9\"}}",
                CashierAction.class);
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, new CashierParam(), "pix-entry"));
        GlobalCashierPixBankActivity page = Robolectric.buildActivity(GlobalCashierPixBankActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment tutorial = page.getSupportFragmentManager().findFragmentByTag("GlobalCashierPixTutorialView");
        assertNotNull(tutorial);
        // Records the bank-list requests made so far; the final check compares against this count.
        int asked = orgRequests.get();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tutorial.requireView().findViewById(com.didi.global.fintech.cashier.pix.R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The outcome is read from PixBankStore's result live data: type pix_openbanking with
        // result 2.
        com.didi.global.fintech.cashier.core.vm.PixBankStore.PixResult result =
                com.didi.global.fintech.cashier.core.vm.PixBankStore.INSTANCE.getResultLiveData().getValue().take();
        assertEquals("pix_openbanking", result.getType());
        assertEquals(2, result.getResult());
        assertTrue(page.isFinishing());
        // The 200 ms wait gives any bank-list request started by the back tap time to reach the
        // server; an unchanged counter shows that none was sent.
        Thread.sleep(200);
        assertEquals(asked, orgRequests.get());
    }
}
