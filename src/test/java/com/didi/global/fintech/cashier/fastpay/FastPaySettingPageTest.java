/*
 * Tests the fast-pay setting page against a local server whose replies depend on two volatile
 * fields. status selects the switch state and the button label, and currentLimit selects the limit
 * shown. Each page is opened through the fastpay_setting route from a plain activity and built
 * from the captured intent. It is then polled by text until the server's reply is rendered. The
 * bodies sent to changePayLimit, setFastPayStatus and submitQuestionnaire are recorded in lists
 * for the assertions. Server state is shared by every test in the class, so a test that changes
 * status restores it and clears switched.
 */
package com.didi.global.fintech.cashier.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.global.fintech.cashier.fastpay.R;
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

import router.UrlRouter;

/*
 * The fast-pay setting page (route fastpay_setting) shows the fast-pay info the pay server (a local
 * stand-in) answers; its button asks the server to turn fast pay on, and once it is on the page
 * ends telling its caller fast pay was opened. A new pay limit picked in the limit drawer goes to
 * the server, and the page then shows the limit the server answers. Turning it off, the server may
 * ask why: the ticked answers of the questionnaire drawer go back to the server.
 */
// Own sandbox (instrumentedPackages): the fast-pay network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.fastpay"})
public class FastPaySettingPageTest {
    private static HttpServer server;
    // Bodies of setFastPayStatus requests, in arrival order.
    private static final List<String> switched = new CopyOnWriteArrayList<>();
    // Bodies of changePayLimit requests.
    private static final List<String> limits = new CopyOnWriteArrayList<>();
    // Written by the changePayLimit handler thread and by the tests, and read by the
    // getFastPayInfo handler; volatile makes each write visible to the other threads.
    private static volatile String currentLimit = "100";
    // "1" means fast pay is on: the button reads Desativar and setFastPayStatus replies with a
    // questionnaire. Any other value gives Ativar and a plain reply.
    private static volatile String status = "0";
    // Bodies of submitQuestionnaire requests.
    private static final List<String> quizzes = new CopyOnWriteArrayList<>();

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The reply is built anew for each request, so it reflects status and currentLimit at that
        // moment. It always offers two limits, 100 and 300.
        server.createContext("/v1/fastpay/getFastPayInfo", exchange -> answer(exchange,
                "{\"errno\":0,\"data\":{\"switch_status\":\"" + status + "\",\"show_info\":{\"title\":\"Pagamento automatico\","
                        + "\"button\":\"" + ("1".equals(status) ? "Desativar" : "Ativar") + "\"},\"payment_limit\":{\"title\":\"Limite\",\"button\":\"Salvar\","
                        + "\"cur_limit\":{\"amount\":\"" + currentLimit + "\",\"amount_display\":\"R$" + currentLimit + "\"},"
                        + "\"pay_limits\":[{\"amount\":\"100\",\"amount_display\":\"R$100\"},"
                        + "{\"amount\":\"300\",\"amount_display\":\"R$300\"}]}}}"));
        server.createContext("/v1/fastpay/changePayLimit", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            limits.add(sent);
            // Only a to_amount of 300 changes the limit. Any other request is still recorded and
            // answered with success.
            if (sent.contains("\"to_amount\":\"300\"")) {
                currentLimit = "300";
            }
            answer(exchange, "{\"errno\":0,\"data\":{}}");
        });
        server.createContext("/v1/fastpay/setFastPayStatus", exchange -> {
            switched.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The reply depends on status as it was before this request. The handler never changes
            // status itself, so turning fast pay on leaves later info replies unchanged.
            answer(exchange, "1".equals(status)
                    ? "{\"errno\":0,\"data\":{\"button\":\"Ativar\",\"questionnaire\":{\"question_id\":\"q7\","
                            + "\"question\":\"Por que desativar?\",\"button\":\"Enviar\",\"answers\":["
                            + "{\"answer_id\":\"a1\",\"answer\":\"Prefiro pagar\"},{\"answer_id\":\"a2\",\"answer\":\"Outro\"}]}}}"
                    : "{\"errno\":0,\"data\":{\"button\":\"Desativar\"}}");
        });
        server.createContext("/v1/fastpay/submitQuestionnaire", exchange -> {
            quizzes.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(exchange, "{\"errno\":0,\"data\":{}}");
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

    // Depth-first search for the first TextView whose text equals the given string exactly.
    // Returns null if no view matches.
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static FastPaySettingActivity openPage() {
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("99pay://wallet/fastpay_setting").start(wallet);
        ShadowActivity.IntentForResult started = shadowOf(wallet).getNextStartedActivityForResult();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The page is built from the intent the route started for a result.
        return Robolectric.buildActivity(FastPaySettingActivity.class, started.intent).setup().get();
    }

    // Polls up to 100 times at 30 ms, idling the main looper each time, and returns null on a
    // timeout so assertNotNull reports it.
    private static View waitFor(Activity page, String text) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            found = withText(page.getWindow().getDecorView(), text);
        }
        return found;
    }

    @Test
    public void aNewLimitPickedInTheDrawerIsSentAndTheServersLimitShown() throws Exception {
        // Reset because a change request leaves the server's limit at 300.
        currentLimit = "100";
        FastPaySettingActivity page = openPage();
        View limitRow = waitFor(page, "R$100");
        assertNotNull(limitRow);
        assertNotNull(withText(page.getWindow().getDecorView(), "Limite"));

        ((View) withText(page.getWindow().getDecorView(), "Limite").getParent()).performClick();
        // The click on the parent of the "Limite" label opens the drawer; idling lets the drawer
        // fragment be added.
        shadowOf(Looper.getMainLooper()).idle();
        // The drawer is found by its fragment tag "drawer".
        androidx.fragment.app.DialogFragment drawer = (androidx.fragment.app.DialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("drawer");
        assertNotNull(drawer);
        View sheet = drawer.getDialog().getWindow().getDecorView();
        // the second row (R$300), then the drawer's confirm button
        ((ViewGroup) sheet.findViewById(R.id.ll_container)).getChildAt(1).performClick();
        // Confirm sends the picked amount as to_amount to changePayLimit.
        sheet.findViewById(R.id.btn_confirm).performClick();

        // R$300 can only be shown after the server's currentLimit became 300, which happens only
        // through the change request.
        assertNotNull(waitFor(page, "R$300"));
        // Exactly one change request, carrying the picked amount.
        assertEquals(1, limits.size());
        assertTrue(limits.get(0), limits.get(0).contains("\"to_amount\":\"300\""));
    }

    @Test
    public void turningFastPayOffAsksWhyAndSendsTheTickedAnswer() throws Exception {
        // Opens the page already switched on; the finally block restores "0".
        status = "1";
        try {
            FastPaySettingActivity page = openPage();
            View button = waitFor(page, "Desativar");
            assertNotNull(button);
            button.performClick();
            androidx.fragment.app.DialogFragment quiz = null;
            // The questionnaire drawer appears only after the setFastPayStatus reply arrives, so
            // it is polled for by tag.
            for (int i = 0; i < 100 && quiz == null; i++) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idle();
                quiz = (androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("drawer");
            }
            assertNotNull(quiz);
            // The last switch request must ask to turn fast pay off.
            assertTrue(switched.get(switched.size() - 1).contains("\"pilot_switch\":\"0\""));
            View sheet = quiz.getDialog().getWindow().getDecorView();
            View send = sheet.findViewById(R.id.btn_confirm);
            // Send stays disabled until at least one answer is ticked.
            assertTrue(!send.isEnabled());
            // tick the second answer, then send
            ((ViewGroup) sheet.findViewById(R.id.ll_container)).getChildAt(1).findViewById(R.id.cb_item_check).performClick();
            // Ticking the second answer (a2, "Outro") enables send.
            assertTrue(send.isEnabled());
            send.performClick();
            // Polls until the submission reaches the server.
            for (int i = 0; i < 100 && quizzes.isEmpty(); i++) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, quizzes.size());
            assertTrue(quizzes.get(0), quizzes.get(0).contains("\"question_id\":\"q7\""));
            // Only the ticked answer is sent, together with the question id q7.
            assertTrue(quizzes.get(0), quizzes.get(0).contains("\"answer_id_list\":[\"a2\"]"));
        } finally {
            // Restores the shared server state, so that the turn-on test sees Ativar and counts
            // only its own switch request.
            status = "0";
            switched.clear();
        }
    }

    @Test
    public void theInfoIsShownAndTurningFastPayOnEndsThePageOpened() throws Exception {
        FastPaySettingActivity page = openPage();
        // With status "0" the server's button reads Ativar.
        View button = waitFor(page, "Ativar");
        assertNotNull(button);
        assertNotNull(withText(page.getWindow().getDecorView(), "Pagamento automatico"));

        button.performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one switch request; this relies on the turn-off test clearing switched.
        assertEquals(1, switched.size());
        assertTrue(switched.get(0), switched.get(0).contains("\"pilot_switch\":\"1\""));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Turning fast pay on ends the page with is_open_success set to true.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("is_open_success", false));
    }
}
