/*
 * Calls WalletOrderModel and SurveyDialogModel against a local HTTP server whose address goes into
 * the wallet.server system property. The cancel handler keeps the last request body and succeeds
 * only when the body mentions both orderId and o-1. The question handler keeps the raw query and
 * succeeds only for type=kyc. The cancel test is asynchronous and idles the main looper until its
 * callback fires. The survey test reads getSurveyQuestion's return value directly.
 */
package com.didi.payment.wallet.global.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.payment.base.exts.ApplicationContextProvider;
import com.didi.payment.commonsdk.net.WalletSurveyDialogResp;
import com.didi.payment.commonsdk.surveydialog.SurveyDialogModel;
import com.didi.payment.wallet.global.model.resp.BaseResponse;
import com.didi.payment.wallet.global.model.resp.CancelScheduleOrderVo;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/*
 * Wallet requests to the wallet server stand-in: cancelling a scheduled order sends the order
 * (a blank password token is left out) and hands back the server's answer; the survey model asks
 * for a survey's questions by type.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.model"})
public class ScheduleOrderCancelTest {
    private static HttpServer server;
    // Both references carry values from the server's handler threads to the test thread.
    private static final AtomicReference<String> lastBody = new AtomicReference<>();
    private static final AtomicReference<String> lastQuery = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/didipay/scheduleOrder/cancel", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            lastBody.set(body);
            // The two substrings are checked separately, so any body holding both succeeds; every
            // other body gets errno 404 with "no order".
            String answer = body.contains("orderId") && body.contains("o-1")
                    ? "{\"errno\":0,\"data\":{\"noticePanelInfo\":{}}}" : "{\"errno\":404,\"errmsg\":\"no order\"}";
            reply(exchange, answer);
        });
        server.createContext("/api/v0/account/guidance/question", exchange -> {
            // Stores the raw query, which may be null; the next line converts it with
            // String.valueOf for the contains check.
            lastQuery.set(exchange.getRequestURI().getRawQuery());
            String query = String.valueOf(exchange.getRequestURI().getRawQuery());
            reply(exchange, query.contains("type=kyc") ? "{\"errno\":0,\"data\":{\"title\":\"How was it?\"}}"
                    : "{\"errno\":1,\"errmsg\":\"no survey\"}");
        });
        server.start();
        // Set after start so the chosen port is known, and before any model builds its first
        // request.
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String answer) throws IOException {
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later test classes in the same process do not inherit this address.
        System.clearProperty("wallet.server");
        server.stop(0);
    }

    @Test
    public void cancellingAScheduledOrderSendsTheOrderWithoutABlankToken() throws Exception {
        // Hands the Robolectric application to ApplicationContextProvider before the model is
        // constructed.
        ApplicationContextProvider.ensureContext(RuntimeEnvironment.getApplication());
        AtomicReference<BaseResponse<CancelScheduleOrderVo>> answer = new AtomicReference<>();
        // The token passed is whitespace only; the last assertion checks that such a token is left
        // out of the body.
        new WalletOrderModel().cancelSchedulePaymentOrder(7, "o-1", "  ",
                new RpcCallbacks.RpcCallback<BaseResponse<CancelScheduleOrderVo>>() {
                    @Override
                    public void onSuccess(BaseResponse<CancelScheduleOrderVo> value) {
                        answer.set(value);
                    }

                    @Override
                    public void onFailure(IOException e) {
                    }
                });
        // At most 100 rounds of idle then 30 ms sleep, about 3 seconds in all.
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertNotNull(answer.get());
        assertEquals(0, answer.get().errno);
        assertNotNull(answer.get().getData().getNoticeInfo());
        // The body must carry productLine even though the call passes only a number, the order id
        // and the token.
        assertTrue(lastBody.get().contains("productLine"));
        assertFalse(lastBody.get().contains("passwordToken"));
    }

    @Test
    public void theSurveyModelAsksForTheQuestionsOfItsType() {
        ApplicationContextProvider.ensureContext(RuntimeEnvironment.getApplication());
        SurveyDialogModel model = new SurveyDialogModel(RuntimeEnvironment.getApplication());
        // "kyc" reaches the success branch with the title; "card" gets errno 1, so its response is
        // not valid.
        WalletSurveyDialogResp resp = model.getSurveyQuestion("kyc");
        assertTrue(resp.isValid());
        assertEquals("How was it?", resp.data.getTitle());
        assertFalse(model.getSurveyQuestion("card").isValid());
    }
}
