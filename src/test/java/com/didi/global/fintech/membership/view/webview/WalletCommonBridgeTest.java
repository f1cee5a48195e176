/*
 * Calls four WalletCommonModule methods through a FusionWebView's JavaScript bridge and checks
 * each one by its side effects and by the Fusion.callback the page receives. copyContent is read
 * back from the clipboard. faceVerify is followed into the face activity while FaceServer is set
 * to pass. getCommonParams is asked from two loaded URLs while a host-list toggle is on.
 * prepayCardActive is driven through the PIN screens against a local HTTP server. Shared helpers
 * point BaseUrlProvider at that server, poll the main looper until a condition holds, and type a
 * PIN; the @After hook undoes the host and stops the server.
 */
package com.didi.global.fintech.membership.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;
import com.didi.security.onesdk.OneSdk;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didiglobal.pay.paysecure.prepaidcard.CardPwdManagerActivity;
import com.didiglobal.pay.paysecure.prepaidcard.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Copying from a wallet page marks the clip sensitive; a face check from a page goes through the
 * wallet's face route. A wallet page asks the app's "WalletCommonModule" bridge (registered by the wallet init) to
 * activate a prepaid card: the PIN flow opens on its introduction, the PIN is typed twice and set
 * on the wallet server (only encrypted), and the page hears that the card is ready. The bridge's
 * common params go only to pages on the fintech host list (when the list is enforced).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletCommonBridgeTest {
    private HttpServer server;

    @After
    public void stop() throws Exception {
        // Setting null means a later test does not keep pointing at this test's stopped server.
        setHost(null);
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Writes the private static cachedHost field by reflection; a static field takes null as the
     * target object in Field.set.
     */
    private static void setHost(String host) throws Exception {
        Field field = BaseUrlProvider.class.getDeclaredField("cachedHost");
        field.setAccessible(true);
        field.set(null, host);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds. When time runs out the loop simply ends,
        // and the caller's assertions report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Idles before typing so the current step's PIN view is in place, and after typing so whatever
     * the page does with the input, such as moving to the next step, has run.
     */
    private static void type(FragmentActivity page, String pin) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.pwd_view)).setText(pin);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copiedContentGoesToTheClipboardMarkedSensitive() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FusionWebView webView = new FusionWebView(host);
        host.setContentView(webView);

        webView.getJavascriptBridge().invokeNativeMethod("WalletCommonModule", "copyContent",
                "[{\"content\":\"4111 1111\"}]", "cb-copy");
        // The copy and its callback complete once the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();

        ClipData clip = ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("4111 1111", clip.getItemAt(0).getText().toString());
        // EXTRA_IS_SENSITIVE is the platform's flag for sensitive clip content; it sits in the
        // clip description's extras, not in the item.
        assertTrue(clip.getDescription().getExtras().getBoolean(ClipDescription.EXTRA_IS_SENSITIVE));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"result\":1"));
    }

    @Test
    public void aFaceCheckFromThePageRunsTheWalletFaceRouteAndAnswersItsResult() throws Exception {
        // OneSdk is initialised with the application before anything starts the face flow.
        OneSdk.init(RuntimeEnvironment.getApplication());
        FaceServer faces = new FaceServer();
        try {
            faces.passFace(FaceServer.guide());
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FusionWebView webView = new FusionWebView(host);
            host.setContentView(webView);

            webView.getJavascriptBridge().invokeNativeMethod("WalletCommonModule", "faceVerify",
                    "[{\"bizCode\":12,\"sessionId\":\"s-2\",\"signAgreements\":[3,5]}]", "cb-face");
            shadowOf(Looper.getMainLooper()).idle();
            // The face page is started from the application context, so its intent is read from
            // the application's shadow rather than the host activity's.
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BusinessActivity.class.getName(), page.getComponent().getClassName());
            // Robolectric does not launch started activities by itself, so the recorded intent is
            // built into a real BusinessActivity for the face flow to run.
            Robolectric.buildActivity(BusinessActivity.class, page).setup();
            // Waits until the bridge has evaluated any JavaScript at all, which here can only be
            // the face callback.
            FaceServer.waitFor(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);

            // the liveness check passes at the compare service: the page gets 0 and its session
            String answer = shadowOf(webView).getLastEvaluatedJavascript();
            assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-face\""));
            assertTrue(answer, answer.contains("\"result\":0"));
            assertTrue(answer, answer.contains("\"session_id\":\"s-2\""));
        } finally {
            faces.stop();
        }
    }

    @Test
    public void commonParamsGoOnlyToPagesOnTheFintechHostList() {
        // The host list holds only pay.example and accept_white_list_check 1 enforces it, so
        // other.example must get an answer without the common params.
        ApolloParams list = new ApolloParams();
        list.put("white_list", "pay.example");
        list.put("accept_white_list_check", 1);
        ApolloClient.setToggle("fintech_web_white_list", true, list);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FusionWebView webView = new FusionWebView(host);
            host.setContentView(webView);

            // loadUrl sets the page's URL, which the bridge checks before answering; the call is
            // still answered, only without packageName.
            webView.loadUrl("https://other.example/page");
            webView.getJavascriptBridge().invokeNativeMethod("WalletCommonModule", "getCommonParams", "[{}]", "cb-other");
            shadowOf(Looper.getMainLooper()).idle();
            String answer = shadowOf(webView).getLastEvaluatedJavascript();
            assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-other\""));
            assertFalse(answer, answer.contains("packageName"));

            webView.loadUrl("https://pay.example/home");
            webView.getJavascriptBridge().invokeNativeMethod("WalletCommonModule", "getCommonParams", "[{}]", "cb-pay");
            shadowOf(Looper.getMainLooper()).idle();
            answer = shadowOf(webView).getLastEvaluatedJavascript();
            assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-pay\""));
            assertTrue(answer, answer.contains("\"packageName\""));
        } finally {
            // Turning the toggle off in finally stops the host list from applying to later tests.
            ApolloClient.setToggle("fintech_web_white_list", false, null);
        }
    }

    @Test
    public void aCardIsActivatedWithAPinSetOnTheWalletServer() throws Exception {
        // A CopyOnWriteArrayList is used because the server thread adds requests while the test
        // thread reads them.
        List<JSONObject> sets = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/prepaidcard/password/set", exchange -> {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // Each request body is parsed as JSON and kept, so the test can count the set calls
            // and inspect their fields.
            exchange.getRequestBody().transferTo(buf);
            try {
                sets.add(new JSONObject(buf.toString(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] body = "{\"errno\":0,\"errmsg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // close ends the exchange here because the response stream is not closed by
            // try-with-resources in this handler.
            exchange.close();
        });
        server.start();
        // With the cached host pointing at this server, the PIN request reaches the local handler.
        setHost("http://127.0.0.1:" + server.getAddress().getPort());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FusionWebView webView = new FusionWebView(host);
        host.setContentView(webView);
        // With these arguments the bridge is expected to open CardPwdManagerActivity with
        // card_mode_key 5, showing the introduction title.
        webView.getJavascriptBridge().invokeNativeMethod("WalletCommonModule", "prepayCardActive",
                "[{\"activatedProgress\":1,\"cardId\":\"c-1\",\"sessionId\":\"s-1\",\"scene\":\"active_card\"}]", "cb-pin");

        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(CardPwdManagerActivity.class.getName(), open.getComponent().getClassName());
        // Defaulting to 0 makes a missing extra fail the equality check instead of throwing.
        assertEquals(5, open.getIntExtra("card_mode_key", 0));
        ActivityController<CardPwdManagerActivity> controller = Robolectric.buildActivity(CardPwdManagerActivity.class, open).setup();
        CardPwdManagerActivity flow = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(flow.getString(R.string.prepaid_pwd_intro_title), ((TextView) flow.findViewById(R.id.tv_title)).getText().toString());

        // Confirming the introduction moves the flow on to PIN entry.
        flow.findViewById(R.id.btn_confirm).performClick();
        type(flow, "1234");
        // The second entry, 1243, differs from the first, 1234, so the page shows the mismatch
        // text; the third entry repeats 1234 and matches the first.
        type(flow, "1243");
        assertEquals(flow.getString(R.string.prepaid_pwd_mismatch), ((TextView) flow.findViewById(R.id.tv_desc)).getText().toString());
        type(flow, "1234");
        // The request goes out off the main thread, so the test waits first for the server to
        // receive it and then for the PIN view to leave the screen.
        await(() -> !sets.isEmpty());
        await(() -> flow.findViewById(R.id.pwd_view) == null || flow.findViewById(R.id.pwd_view).getVisibility() != android.view.View.VISIBLE);

        // Exactly one set call was made: the mismatched attempt never reached the server.
        assertEquals(1, sets.size());
        assertEquals("c-1", sets.get(0).getString("card_id"));
        assertEquals("s-1", sets.get(0).getString("session_id"));
        assertFalse(sets.get(0).getString("pwd").isEmpty());
        // The pwd field must be non-empty yet must not contain the typed digits as plain text.
        assertFalse(sets.get(0).getString("pwd").contains("1234"));
        assertEquals(flow.getString(R.string.prepaid_pwd_success_title), ((TextView) flow.findViewById(R.id.tv_title)).getText().toString());

        // Confirming on the success screen finishes the flow; the callback with result 1 reaches
        // the page only after the looper is idled.
        flow.findViewById(R.id.btn_confirm).performClick();
        assertTrue(flow.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("Fusion.callback(\"cb-pin\""));
        assertTrue(answer, answer.contains("\"result\":1"));
    }
}
