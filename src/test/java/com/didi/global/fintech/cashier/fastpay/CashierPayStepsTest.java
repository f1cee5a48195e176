package com.didi.global.fintech.cashier.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.user.facade.CashierConfig;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.theme.ThemeType;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import state.CashierState;

/*
 * The next steps a prepay hands the cashier page (FastPaySyncActivity, opened by startCashier), and
 * headless pay's default scene, against a local pay server whose prepay answers the step named by
 * the order: the 3DS step (refused at the SDK licence) ends the page failed, close_cashier ends it
 * with the reported status, google_pay (the stand-in cannot pay) ends it unpaid; the default scene
 * prepays the loaded pay info and answers its caller.
 */
// Own sandbox (instrumentedPackages): the cashier network is a once-per-process singleton holding its host.
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (CashierPayFlowTest has the same three packages): the cashier it initializes
// keeps this class's server
@Config(instrumentedPackages = {"com.didi.global.fintech.cashier.network",
        "com.didi.global.fintech.cashier.fastpay.presenter", "com.didi.global.fintech.cashier.core.presenter.sync",
        "com.didi.global.fintech.cashier.core.processor"})
public class CashierPayStepsTest {
    private static HttpServer server;
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    private static String nextStep(String prepayBody) {
        if (prepayBody.contains("trade-3ds")) {
            return ",\"next_step\":{\"action\":\"three_ds_v2\",\"action_data\":{\"session_id\":\"s-1\","
                    + "\"channel_name_of_3ds\":\"smartinterface\"}}";
        }
        if (prepayBody.contains("trade-close")) {
            return ",\"next_step\":{\"action\":\"close_cashier\",\"action_data\":{\"callback_status\":\"cancel\"}}";
        }
        if (prepayBody.contains("trade-gpay")) {
            return ",\"next_step\":{\"action\":\"google_pay\",\"action_data\":{"
                    + "\"supported_auth_methods\":[\"PAN_ONLY\"],\"supported_networks\":\"VISA\",\"public_key\":\"pk\","
                    + "\"merchant_name\":\"99\",\"country_code\":\"BR\",\"currency_code\":\"BRL\",\"amount\":\"12.00\"}}";
        }
        return "";
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/cashier/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            asked.add(path + " " + body);
            String answer;
            if (path.endsWith("/getPayInfo")) {
                answer = "{\"errno\":0,\"data\":{\"payment_groups\":[{\"payments\":["
                        + "{\"channel_id\":150,\"selected\":true,\"extra_info\":{\"card_index\":\"card-7\"}}]}]}}";
            } else if (path.endsWith("/prePay")) {
                answer = "{\"errno\":0,\"data\":{\"order_info\":{\"out_trade_id\":\"t\"}" + nextStep(body) + "}}";
            } else {
                answer = "{\"errno\":0,\"data\":{}}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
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

    @Before
    public void initCashier() {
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
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the cashier page for the order and returns the code it ended with (-1: still open). */
    private static int payOnThePage(String outTradeId) throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.setOutTradeId(outTradeId);
        CashierFacade.getInstance().startCashier(caller, 42, param, ok -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;

        FastPaySyncActivity page = Robolectric.buildActivity(FastPaySyncActivity.class, intent).setup().get();
        waitFor(page::isFinishing);
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/v1/cashier/prePay") && a.contains(outTradeId)));
        return page.isFinishing() ? shadowOf(page).getResultIntent().getIntExtra("code", -1) : -1;
    }

    @Test
    public void theThreeDsStepRefusedAtTheLicenceEndsThePageFailed() throws Exception {
        assertEquals(3, payOnThePage("trade-3ds"));
    }

    @Test
    public void aCloseCashierStepEndsThePageWithTheReportedStatus() throws Exception {
        assertEquals(4, payOnThePage("trade-close"));
    }

    @Test
    public void aGooglePayStepThatCannotPayEndsThePageUnpaid() throws Exception {
        assertEquals(3, payOnThePage("trade-gpay"));
    }

    @Test
    public void headlessPaysDefaultScenePrepaysThePayInfoAndAnswersTheCaller() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-headless");
        List<CashierState> answers = new CopyOnWriteArrayList<>();

        CashierFacade.getInstance().startPayForResult(caller, param, answers::add);
        waitFor(() -> !answers.isEmpty());

        String prepay = asked.stream().filter(a -> a.startsWith("/v1/cashier/prePay") && a.contains("trade-headless"))
                .findFirst().orElse("");
        assertTrue(asked.toString(), prepay.contains("\"channel_id\":150") && prepay.contains("card-7"));
        assertEquals(1, answers.size());
        assertEquals(3, answers.get(0).getStatus());
    }
}
