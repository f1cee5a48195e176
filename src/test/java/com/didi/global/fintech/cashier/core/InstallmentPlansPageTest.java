/*
 * Runs the Pix credit installment flow end to end against a loopback HTTP server. The server is
 * started once for the class, and its port is published through the fleet.server system property
 * before any test touches the cashier network. Each test dispatches a choose_installment action
 * from a bare host activity and captures the intent that host recorded. It builds the plans page
 * from that intent and pumps the main looper until the server's reply is shown, then checks the
 * plan picked or the empty page, and the result handed back to the host. The request bodies list
 * is shared between the server thread and the tests.
 */
package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.cashier.core.vm.PixCreditVM;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.model.net.response.BasicPayment;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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

import cashier.handlers.CashierHandlerRegistry;

/*
 * The choose_installment action opens the Pix credit plans page (globalcashier://core/installment);
 * the page asks the pay server for the plans of the action's token through the pix_credit route,
 * lists them, and the plan confirmed goes back to the cashier as a Pix credit payment. A local
 * server stands in for the pay server: it answers the plans it is asked for.
 */
// Runs under the app's own application (the pay requests carry its language); own sandbox
// (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network"})
public class InstallmentPlansPageTest {
    // one server for the class: the cashier network keeps the host it was first made with
    private static HttpServer server;
    // Appended on the server's handler thread and streamed on the test thread, so it is a
    // CopyOnWriteArrayList. It is never cleared and grows across both tests, which is why readers
    // filter by token.
    private static final List<String> bodies = new CopyOnWriteArrayList<>();
    // Token the handler answers with a nonzero errno and no plans; the second test passes it to
    // reach the page's empty state.
    private static final String REFUSED = "tk-bad";

    // Clearing the property keeps later classes in the same JVM from reading a port that is about
    // to close. The null check covers a startServer that failed before create returned.
    @AfterClass
    public static void stop() {
        System.clearProperty("fleet.server");
        if (server != null) {
            // A delay of 0 closes at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, read back later with getAddress; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer matches contexts by path prefix, so this handler gets every request under
        // this path.
        server.createContext("/v1/cashier/queryPixCreditInstallmentDetail", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(sent);
            JsonObject request = new Gson().fromJson(sent, JsonObject.class);
            // Each reply is keyed only by this token, echoed back in the data so the page receives
            // the token it asked about.
            String token = request.get("query_detail_token").getAsString();
            String reply;
            if (token.equals(REFUSED)) {
                // HTTP status stays 200 below, so the refusal exists only in the errno of the body
                // and not at the transport level.
                reply = "{\"errno\":50001,\"errmsg\":\"Plans unavailable\"}";
            } else {
                // the plans of a token: 3, 6 and 12 installments, none chosen yet
                reply = "{\"errno\":0,\"data\":{\"query_detail_token\":\"" + token + "\",\"installment\":"
                        + "{\"is_support\":true,\"plans\":[{\"number\":3},{\"number\":6},{\"number\":12}]}}}";
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length passed must equal the bytes written next; a mismatch would leave the
            // client reading a wrong body length.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response stream is what completes the exchange for the client.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set after start because the port is only known once bound; it must come before the first
        // network use in any test.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    // Parses the action JSON the way a server reply would be, asserts the registry accepted it,
    // and returns the activity-for-result the host recorded. This returns null if nothing was
    // started.
    private static ShadowActivity.IntentForResult choose(FragmentActivity host, String token) {
        CashierAction action = new Gson().fromJson("{\"action\":\"choose_installment\",\"action_data\":"
                + "{\"query_detail_token\":\"" + token + "\"}}", CashierAction.class);
        // The host activity fills all three context arguments; "entry-1" is the unique id the
        // action travels with.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, new CashierParam(), "entry-1"));
        return shadowOf(host).getNextStartedActivityForResult();
    }

    // Polls up to 100 rounds of about 30 ms, roughly 3 s. Idling runs callbacks the network posts
    // to the main thread, and the sleep gives the background request time. On timeout it returns
    // silently, so callers assert afterwards.
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    @Test
    public void theChosenPlanGoesBackToTheCashierAsAPixCreditPayment() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The started intent, not a fresh one, is what carries the token to the page.
        ShadowActivity.IntentForResult started = choose(host, "tk-1");
        assertEquals(GlobalCashierPlansInfoActivity.class.getName(), started.intent.getComponent().getClassName());

        GlobalCashierPlansInfoActivity page =
                Robolectric.buildActivity(GlobalCashierPlansInfoActivity.class, started.intent).setup().get();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(shown instanceof PixCreditInstallmentFragment);
        RecyclerView plans = page.findViewById(R.id.plans_rcv);
        // Three items match the 3, 6 and 12 plans served for any accepted token.
        waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        assertEquals(3, plans.getAdapter().getItemCount());
        // orElse("") turns a missing request into a failed assert on the next line instead of an
        // exception.
        String sent = bodies.stream().filter(b -> b.contains("\"query_detail_token\":\"tk-1\"")).findFirst().orElse("");
        assertTrue(sent.contains("\"biz_scene\":\"DEFAULT\""));
        View confirm = page.findViewById(R.id.btn_confirm);
        // No plan is selected yet, so confirm starts disabled.
        assertFalse(confirm.isEnabled());

        // RecyclerView creates child views only on layout. It is measured at exactly 1080 wide and
        // at most 1920 high, then laid out, so getChildAt has views to click.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        plans.layout(0, 0, 1080, plans.getMeasuredHeight());
        // Child 1 is the second plan in [3, 6, 12], so the chosen number is 6, as asserted below.
        plans.getChildAt(1).performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // A default of 0 means a missing extra fails rather than passing by chance.
        assertEquals(6, shadowOf(page).getResultIntent().getIntExtra("installment_number", 0));

        // Delivers the page's result to the host as its activity result for the started intent;
        // this is the step that lets the handler turn the chosen plan into a payment.
        shadowOf(host).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // The view model is scoped to the host, so this reads the same PixCreditVM instance the
        // handler posted to.
        BasicPayment payment = new ViewModelProvider(host).get(PixCreditVM.class)
                .getBasicPaymentLiveData().getValue().take();
        assertNotNull(payment);
        assertEquals(Integer.valueOf(226), payment.getChannelId());
        // The 6 here is carried from the installment_number extra through to the payment's extra
        // info.
        assertEquals(Integer.valueOf(6), payment.getExtraInfo().getInstallmentNumber());
    }

    // The refused token leaves the plans page without a list; its back-to-cashier view ends the
    // page with OK and refresh set to false.
    @Test
    public void plansTheServerRefusesLeaveTheEmptyPageWhoseBackAsksTheCashierToStay() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowActivity.IntentForResult started = choose(host, REFUSED);
        GlobalCashierPlansInfoActivity page =
                Robolectric.buildActivity(GlobalCashierPlansInfoActivity.class, started.intent).setup().get();
        // The back view only exists once the failing reply has been handled, so its presence is
        // the signal to stop waiting.
        waitFor(() -> page.findViewById(R.id.tv_back_cashier) != null);
        assertNotNull(page.findViewById(R.id.btn_retry));

        page.findViewById(R.id.tv_back_cashier).performClick();
        // Idling lets any finish or result work posted by the click run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The default is true, so only an explicit false extra passes.
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra("refresh", true));
    }
}
