/*
 * Opens the card PIN dialog through CardPwdNavigator and follows its "Forgot PIN" path against a
 * local HTTP server. BaseUrlProvider's private static cachedHost is set by reflection to point at
 * that server and is reset to null after each test. The server records each step name under the
 * apply path together with its JSON body, and answers every step with success. Once the steps
 * pass, the test polls until the host activity starts a new page.
 */
package com.didiglobal.pay.valmerex.prepaidcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdManagerActivity;
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdNavigator;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The card PIN dialog opens (CardPwdNavigator.showPwdDialog) with its "Forgot PIN" link.
 * "Forgot PIN" on it runs the prepaid card route (/prepayCard_banner) in the
 * forget-password scene; once the wallet server has passed every step, the PIN pages open to set
 * a new PIN for the card.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPwdDialogTest {
    /**
     * Only the second test assigns the server field, so stop() checks it for null.
     */
    private HttpServer server;

    @After
    public void stop() throws Exception {
        // Leaving cachedHost set would send later tests to a server that has already been stopped.
        setHost(null);
        if (server != null) {
            server.stop(0);
        }
    }

    private static void setHost(String host) throws Exception {
        Field field = BaseUrlProvider.class.getDeclaredField("cachedHost");
        field.setAccessible(true);
        // The field is static, so the target passed to set() is null.
        field.set(null, host);
    }

    private static CommonPwdDialog show(FragmentActivity host, String cardId) {
        Bundle args = new Bundle();
        args.putString("card_id", cardId);
        CardPwdNavigator.INSTANCE.showPwdDialog(host.getSupportFragmentManager(), args, null);
        // Idling lets the fragment transaction commit, so the dialog is findable under the
        // "prepaid" tag and its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        return (CommonPwdDialog) host.getSupportFragmentManager().findFragmentByTag("prepaid");
    }

    @Test
    public void thePinDialogOpensWithItsForgotPinLink() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonPwdDialog dialog = show(host, "c-1");
        assertTrue(dialog.getDialog().isShowing());
        // tv_tips is the view this test treats as the "Forgot PIN" link. isShown() needs it and
        // all of its parents to be visible.
        assertTrue(dialog.requireView().findViewById(com.didiglobal.pay.valmerex.R.id.tv_tips).isShown());
    }

    @Test
    public void forgotPinRunsTheCardRouteAndOpensThePinPages() throws Exception {
        List<String> steps = new CopyOnWriteArrayList<>();
        List<JSONObject> bodies = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context serves every step. The step name is the rest of the path, for example "kyc"
        // from ".../apply/kyc".
        server.createContext("/api/v0/prepaidcard/apply/", exchange -> {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(buf);
            try {
                bodies.add(new JSONObject(buf.toString(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                // A body that is not JSON fails the exchange, so no further step runs and the
                // polling loop times out.
                throw new RuntimeException(e);
            }
            steps.add(exchange.getRequestURI().getPath().substring("/api/v0/prepaidcard/apply/".length()));
            // Every step gets the same errno 0 and "done" true reply, so the order of steps comes
            // entirely from the client.
            byte[] body = "{\"errno\":0,\"data\":{\"done\":true}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        setHost("http://127.0.0.1:" + server.getAddress().getPort());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        show(host, "c-7").requireView().findViewById(com.didiglobal.pay.valmerex.R.id.tv_tips).performClick();

        Intent open = null;
        // The same poll as elsewhere, about 5 seconds in all, ending as soon as the host records a
        // started activity.
        for (int i = 0; i < 200 && open == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(open);
        // Exactly these four steps, in this order, each called once.
        assertEquals(List.of("verify_password", "kyc", "pre_apply", "open_session"), steps);
        // Only the first step's body is checked for the scene and the card id.
        assertEquals("forget_password", bodies.get(0).getString("scene"));
        assertEquals("c-7", bodies.get(0).getString("card_id"));
        assertEquals(CardPwdManagerActivity.class.getName(), open.getComponent().getClassName());
        // The new PIN pages receive the same scene and card id as were sent to the server.
        assertEquals("forget_password", open.getStringExtra("scene"));
        assertEquals("c-7", open.getStringExtra("card_id"));
    }
}
