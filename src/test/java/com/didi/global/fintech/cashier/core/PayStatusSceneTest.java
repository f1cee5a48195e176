/*
 * Exercises the headless pay-status scene and two of its parts against a loopback server whose
 * reply each test picks. The reply lives in an AtomicReference that is set before runScene.
 * runScene initialises the facade with a fixed config, starts the scene, collects each
 * CashierState from the callback and pumps the main looper until one arrives. The three scene
 * tests then check the status, and two of them check the scene's fragment is gone. The last two
 * tests call CashierSyncPresenter and PayStatusProcessor2 directly without the server, collecting
 * CPayResult values instead.
 */
package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.base.module.result.CPayResult;
import com.didi.global.fintech.cashier.base.module.result.CPayStatus;
import com.didi.global.fintech.cashier.core.presenter.sync.CashierSyncPresenter;
import com.didi.global.fintech.cashier.core.processor.PayStatusProcessor2;
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest;
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse;
import com.didi.global.fintech.cashier.user.facade.CashierConfig;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.model.CashierPayScene;
import com.didi.global.fintech.cashier.user.theme.ThemeType;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import state.CashierState;

/*
 * The headless pay-status scene (CashierFacade.startSceneWithResult with
 * DEFAULT_UI_LESS_PAY_STATUS) asks the pay server (a local stand-in) for the trade's pay status and
 * hands the outcome to the caller as a CashierState status (1 success, 3 fail; a refused status
 * request fails too), then removes its fragment. The sync presenter reports nothing when a Cybs 3DS
 * v2 result only sends the second prepay, and a polled failed status keeps the server's code.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network", "com.didi.global.fintech.cashier.core.presenter.sync"})
public class PayStatusSceneTest {
    // Tag the tests look up in the host's fragment manager; null afterwards means the scene
    // removed its fragment.
    private static final String TAG = "com.didi.global.fintech.cashier.core.pay_service_fragment_tag";
    private static HttpServer server;
    // Bodies of every status request, kept across tests; the first test checks only the last
    // entry.
    private static final List<String> asked = new CopyOnWriteArrayList<>();
    // Written on the test thread and read on the server's handler thread, so an AtomicReference.
    // Each scene test sets it before runScene, because the handler sends whatever it holds.
    private static final AtomicReference<String> reply = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every status request gets the same reply, whatever trade it names.
        server.createContext("/v1/cashier/getPayStatus", exchange -> {
            asked.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = reply.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set after start because the bound port is only known then.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so classes run later in the same JVM do not reach the stopped port.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    // Re-initialises the facade on every call, so each test starts from the same config regardless
    // of order. It returns the list as it stands, which is empty if no state arrived within about
    // 5 s.
    private static List<CashierState> runScene(FragmentActivity activity, String tradeId) throws InterruptedException {
        CashierFacade.getInstance().init(RuntimeEnvironment.getApplication(), ThemeType.THEME_99, new CashierConfig() {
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
        CashierParam param = new CashierParam();
        param.setOutTradeId(tradeId);
        List<CashierState> results = new ArrayList<>();
        // The callback appends each CashierState; callers read only the first entry.
        CashierFacade.getInstance().startSceneWithResult(activity, param,
                CashierPayScene.DEFAULT_UI_LESS_PAY_STATUS, s -> { results.add(s); });
        // Up to 100 rounds of 50 ms; the sleep gives the request time on its thread and idling
        // runs main-thread callbacks.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the first state lets work posted after the callback, such as
        // removing the fragment, run before callers check it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void aPaidTradeEndsTheSceneAsSuccess() throws Exception {
        reply.set("{\"errno\":0,\"data\":{\"pay_status\":\"success\"}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        List<CashierState> results = runScene(activity, "trade-31");

        // The failure message is the last body sent, shown if it lacks the trade id.
        assertTrue(asked.get(asked.size() - 1), asked.get(asked.size() - 1).contains("trade-31"));
        assertFalse(results.isEmpty());
        // Status 1 is success.
        assertEquals(1, results.get(0).getStatus());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));
    }

    @Test
    public void aFailedStatusEndsTheSceneAsFailed() throws Exception {
        // A failed pay_status with a failure message, expected to end as status 3.
        reply.set("{\"errno\":0,\"data\":{\"pay_status\":\"failed\",\"failed_info\":{\"message\":\"recusado\"}}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        List<CashierState> results = runScene(activity, "trade-32");

        assertFalse(results.isEmpty());
        assertEquals(3, results.get(0).getStatus());
    }

    @Test
    public void aRefusedStatusRequestEndsTheSceneAsFailed() throws Exception {
        // Nonzero errno with an empty data object: the request itself succeeds over HTTP but is
        // refused in the body, and it still ends as failed.
        reply.set("{\"errno\":1,\"errmsg\":\"busy\",\"data\":{}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        List<CashierState> results = runScene(activity, "trade-33");

        assertFalse(results.isEmpty());
        assertEquals(3, results.get(0).getStatus());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));
    }

    @Test
    public void aCybsThreeDsResultReportsNoSuccessBeforeTheSecondPrepayAnswers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<CPayResult> results = new ArrayList<>();
        CashierSyncPresenter presenter = new CashierSyncPresenter(activity, activity, activity, null, results::add);

        // An empty ThreeDSV2 with order and 3DS ids. The main looper is idled once with no wait
        // for the network, so only what the presenter reports before the second prepay answers is
        // checked.
        presenter.submitThreeDsV2(new PrepayRequest.ThreeDSV2(), "order-34", "threeds-34");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The message lists the collected results if a SUCCESS slipped through.
        assertTrue(results.toString(), results.stream().noneMatch(r -> r.getPayStatus() == CPayStatus.SUCCESS));
    }

    @Test
    public void aPolledFailedStatusKeepsTheServersFailureCode() {
        // This test skips runScene and init, so the facade gets the application here before the
        // processor runs.
        CashierFacade.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // The response carries failure code 4321, which must survive into the result unchanged.
        PayStatusResponse response = new Gson().fromJson(
                "{\"pay_status\":\"failed\",\"failed_info\":{\"code\":4321,\"message\":\"recusado\"}}", PayStatusResponse.class);
        List<CPayResult> results = new ArrayList<>();

        // No looper idle follows, so the result has to reach the list during this call.
        new PayStatusProcessor2(results::add).onPayStatusPolled(response);

        // Exactly one result: the polled status is reported once.
        assertEquals(1, results.size());
        assertEquals(4321, results.get(0).getErrCode());
    }
}
