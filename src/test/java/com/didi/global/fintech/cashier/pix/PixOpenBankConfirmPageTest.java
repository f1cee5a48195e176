/*
 * Covers the confirm page in three tests that share one loopback server, started for the class.
 * Its prepay handler records each body and replies with polling_times 5 and polling_frequency 1.
 * Its status handler answers from those recorded bodies, so a trade reads pending until its own
 * prepay has arrived. That makes call order matter: the page's prepay must reach the server before
 * any of its status polls can end. Each test enters through the handler registry with a
 * pix_openbanking_confirm action and a host Pix method of channel 192. It builds the started page,
 * taps controls after moving the clock past the tap guard, then drives the looper and the clock
 * until the expected request, result or drawer shows up.
 */
package com.didi.global.fintech.cashier.pix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.core.vm.PixBankStore;
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierDrawer;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.ui.R;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.model.GPayMethodItemV2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import cashier.handlers.CashierHandlerRegistry;

/*
 * A Pix open-banking confirm action opens the confirm page (GlobalCashier://pix/pix_confirm): it
 * shows the chosen bank and the pay button; paying sends the prepay of the trade with the bank, the
 * CPF and the Pix method the host chose, then polls the pay status; a paid status ends the page
 * with the open-banking result 1. The CPF row's edit icon asks for another CPF, which the row then
 * shows and the prepay carries typed (unencrypted). The pay server is a local stand-in that keeps the prepays it
 * took and answers a trade paid once its prepay came in; a "refused-" trade it reports failed, with
 * a title and message, and the page shows the failure drawer (no status icon) with them.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding
// its host, and PixBankStore one holding the last Pix result.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.vm", "com.didi.global.fintech.cashier.pix.viewbinder"})
public class PixOpenBankConfirmPageTest {
    // Bound to a free loopback port, shared by all three tests and stopped in stopServer.
    private static HttpServer server;
    // Shared by all three tests in any order and never cleared. Each test therefore finds its own
    // prepay by trade id, or by the list size taken before its tap, never by assuming position 0.
    private static final List<String> prepays = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/prePay", exchange -> {
            prepays.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The same polling values go back on every prepay; the status replies below decide
            // each outcome.
            byte[] body = "{\"errno\":0,\"data\":{\"polling_times\":5,\"polling_frequency\":1}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/v1/cashier/getPayStatus", exchange -> {
            JsonObject request = new Gson().fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            // A request without out_trade_id gets the empty trade.
            String trade = request.has("out_trade_id") ? request.get("out_trade_id").getAsString() : "";
            // A raw text search for "out_trade_id":"<trade>", so a match depends on the client
            // writing that field with no spaces.
            boolean paid = prepays.stream().anyMatch(p -> p.contains("\"out_trade_id\":\"" + trade + "\""));
            // For example, after their prepays refused-900 reads failed and trade-341 reads
            // success; before them, both read pending.
            String status = !paid ? "pending" : trade.startsWith("refused-") ? "failed" : "success";
            // failed_info is sent with every status, whatever the result.
            byte[] body = ("{\"errno\":0,\"data\":{\"pay_status\":\"" + status + "\",\"failed_info\":"
                    + "{\"title\":\"Pagamento recusado\",\"message\":\"Tente outro banco\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Published after start so the chosen port is known, and cleared in stopServer.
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
    public void theConfirmPagePaysWithTheBankAndCpfAndEndsOnThePaidStatus() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // encrypted is true with an already encrypted cpf. pix_confirm_button sets the pay
        // button's text, which is checked below.
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_openbanking_confirm\",\"action_data\":{"
                + "\"org_id\":\"341\",\"org_name\":\"Banco Azul\",\"cpf\":\"enc-cpf-77\",\"encrypted\":true,"
                + "\"pix_confirm_button\":\"Pagar\",\"pix_tips\":\"Confirme no app do banco\"}}", CashierAction.class);
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-341");
        GPayMethodItemV2 pix = new GPayMethodItemV2();
        pix.setChannelId(192);
        // The host's chosen Pix method. Its channel 192 must come back in the prepay.
        param.extrasMap().put("default_payment", Collections.singletonList(pix));
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "pix-entry"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GlobalCashierPixConfirmActivity.class.getName(), started.intent.getComponent().getClassName());

        GlobalCashierPixConfirmActivity page =
                Robolectric.buildActivity(GlobalCashierPixConfirmActivity.class, started.intent).setup().get();
        assertEquals("Banco Azul", ((TextView) page.findViewById(R.id.tv_item_title)).getText().toString());
        TextView pay = page.findViewById(R.id.btn_pay);
        assertEquals("Pagar", pay.getText().toString());

        // the button drops taps within a second of the clock's start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        pay.performClick();

        PixBankStore.PixResult result = null;
        // Up to 200 rounds of a 50 ms real sleep and a 500 ms fake-clock step. This lets the
        // prepay and the following status polls travel while the page's timers fire, and the loop
        // ends once the store holds a result.
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            shadowOf(Looper.getMainLooper()).idle();
            if (PixBankStore.INSTANCE.getResultLiveData().getValue() != null) {
                result = PixBankStore.INSTANCE.getResultLiveData().getValue().take();
            }
        }
        // Finds this test's prepay by out_trade_id because the list also holds the other tests'
        // bodies. get throws if none matches.
        JsonObject prepay = prepays.stream().map(b -> new Gson().fromJson(b, JsonObject.class))
                .filter(b -> "trade-341".equals(b.get("out_trade_id").getAsString())).findFirst().get();
        assertEquals("trade-341", prepay.get("out_trade_id").getAsString());
        JsonObject extra = prepay.getAsJsonArray("user_select").get(0).getAsJsonObject().getAsJsonObject("extra_info");
        // channel_id sits on the user_select entry itself, beside extra_info rather than inside
        // it.
        assertEquals(192, prepay.getAsJsonArray("user_select").get(0).getAsJsonObject().get("channel_id").getAsInt());
        assertEquals("341", extra.get("org_id").getAsString());
        // The action's cpf is sent exactly as given, with encrypted still true.
        assertEquals("enc-cpf-77", extra.get("cpf").getAsString());
        assertTrue(extra.get("encrypted").getAsBoolean());
        assertNotNull(result);
        // The result type is pix_openbanking, not the action name pix_openbanking_confirm.
        assertEquals("pix_openbanking", result.getType());
        assertEquals(1, result.getResult());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCpfTypedFromTheCpfRowIsShownAndPaidWithUnencrypted() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Carries one editable CPF item with a masked value and the prefix "CPF ", whose edit icon
        // opens the input drawer.
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_openbanking_confirm\",\"action_data\":{"
                + "\"org_id\":\"33\",\"org_name\":\"Banco Laranja\",\"cpf\":\"enc-cpf-33\",\"encrypted\":true,"
                + "\"pix_confirm_button\":\"Pagar\",\"confirm_items\":[{\"title\":\"CPF\",\"value\":\"***.444.***-**\","
                + "\"prefix\":\"CPF \",\"editable\":true}]}}", CashierAction.class);
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-33");
        GPayMethodItemV2 pix = new GPayMethodItemV2();
        pix.setChannelId(192);
        param.extrasMap().put("default_payment", Collections.singletonList(pix));
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "pix-entry"));
        GlobalCashierPixConfirmActivity page = Robolectric.buildActivity(GlobalCashierPixConfirmActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // iv_cpf is the CPF row's edit icon. The idle lets the drawer fragment commit so that it
        // can be found by its tag.
        page.findViewById(R.id.iv_cpf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment drawer = (androidx.fragment.app.DialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("cpfinputDrawer");
        assertNotNull(drawer);
        ((android.widget.EditText) drawer.requireView().findViewById(R.id.et_cpf)).setText("11144477735");
        // Idled before the confirm tap so that work posted by the text change has run.
        shadowOf(Looper.getMainLooper()).idle();
        // The clock is moved again so the drawer's confirm tap is not dropped by the tap guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        drawer.requireView().findViewById(R.id.btn_loading).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) page.findViewById(R.id.tv_value)).getText().toString();
        // Comparing only the digits accepts any mask punctuation in the shown value, while the
        // "CPF " prefix must stay.
        assertTrue(shown, shown.startsWith("CPF ") && shown.replaceAll("[^0-9]", "").equals("11144477735"));

        // Size taken before the tap, so the wait below sees this test's new prepay whatever
        // earlier tests added.
        int before = prepays.size();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.findViewById(R.id.btn_pay).performClick();
        // Up to 100 rounds of 50 ms, about 5 s, for the new prepay to reach the server.
        for (int i = 0; i < 100 && prepays.size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Index before is the first body added after the tap.
        JsonObject extra = new Gson().fromJson(prepays.get(before), JsonObject.class).getAsJsonArray("user_select")
                .get(0).getAsJsonObject().getAsJsonObject("extra_info");
        assertEquals("33", extra.get("org_id").getAsString());
        // The typed eleven digits replace enc-cpf-33 and go out as typed, with encrypted now
        // false.
        assertEquals("11144477735", extra.get("cpf").getAsString());
        assertEquals(false, extra.get("encrypted").getAsBoolean());
    }

    @Test
    public void aRefusedPaymentShowsTheFailureDrawerWithTheServersText() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"pix_openbanking_confirm\",\"action_data\":{"
                + "\"org_id\":\"341\",\"org_name\":\"Banco Azul\",\"cpf\":\"enc-cpf-77\",\"encrypted\":true,"
                + "\"pix_confirm_button\":\"Pagar\"}}", CashierAction.class);
        CashierParam param = new CashierParam();
        // The refused- prefix makes the status handler answer failed once this trade's prepay is
        // recorded.
        param.setOutTradeId("refused-900");
        GPayMethodItemV2 pix = new GPayMethodItemV2();
        pix.setChannelId(192);
        param.extrasMap().put("default_payment", Collections.singletonList(pix));
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "pix-entry"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        GlobalCashierPixConfirmActivity page =
                Robolectric.buildActivity(GlobalCashierPixConfirmActivity.class, started.intent).setup().get();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.findViewById(R.id.btn_pay).performClick();

        GlobalCashierDrawer drawer = null;
        // Each round scans the fragments for a GlobalCashierDrawer whose view exists; if several
        // match, the last one found is kept.
        for (int i = 0; i < 200 && drawer == null; i++) {
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof GlobalCashierDrawer && f.getView() != null) drawer = (GlobalCashierDrawer) f;
            }
        }
        assertNotNull(drawer);
        View root = drawer.getView();
        // The title comes from failed_info in the status reply.
        assertEquals("Pagamento recusado", ((TextView) root.findViewById(com.didi.global.fintech.cashier.lib.ui.R.id.drawer_title)).getText().toString());
        assertEquals(View.GONE, root.findViewById(com.didi.global.fintech.cashier.lib.ui.R.id.drawer_status_iv).getVisibility());
    }
}
