package com.didi.sdk.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.paymethod.R;
import com.didi.payment.paymethod.sign.channel.paypal.activity.PayPalSignWebActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/*
 * PayPal added for a result (GlobalPayDelegate.startAddPayPalFromActivity/FromFragment): the
 * wallet server (the wallet.server setting) answers the sign request with a new billing agreement's
 * sign, back and cancel URLs; the sign page opens on the sign URL. PayPal sends the browser to the
 * back URL once the user approves, and the server counts the agreement signed when its back URL is
 * reached; the page then polls channel 183 and answers the caller's request code. The cancel URL
 * ends the page cancelled.
 */
// Own sandbox: the wallet base URL is read once per process, and the sign flag is static.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.sdk.global.paypal.activity"})
public class PayPalSignForResultTest {
    private static HttpServer server;
    private static String base;
    private static final List<String> sent = new CopyOnWriteArrayList<>();
    private static final AtomicInteger agreements = new AtomicInteger();
    /** Billing agreement to whether PayPal sent the user back (approved). */
    private static final Map<String, Boolean> approved = new ConcurrentHashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        answer("/web_wallet/passenger/withholdSign", form -> {
            if (!"152".equals(form.get("channel_id"))) {
                return "{}";
            }
            String ba = "BA-" + agreements.incrementAndGet();
            approved.put(ba, false);
            return "{\"newSginUrl\":\"" + base + "/paypal/approve?ba=" + ba + "\",\"backUrl\":\"" + base
                    + "/paypal/back?ba=" + ba + "\",\"cancelUrl\":\"" + base + "/paypal/cancel?ba=" + ba + "\"}";
        });
        // PayPal's redirect after approval: the agreement is signed
        answer("/paypal/back", form -> {
            approved.replace(form.get("ba"), true);
            return "<html>PayPal linked</html>";
        });
        // the latest agreement: 1 signed once its back URL was reached, else 0 (still signing)
        answer("/web_wallet/passenger/withholdPollingQuery", form -> {
            String latest = "BA-" + agreements.get();
            if (!"183".equals(form.get("channel_id")) || !approved.containsKey(latest)) {
                return "{\"errno\":0,\"status\":2,\"hint_msg\":\"No PayPal sign\"}";
            }
            return approved.get(latest) ? "{\"errno\":0,\"status\":1,\"hint_msg\":\"PayPal linked\"}"
                    : "{\"errno\":0,\"status\":0}";
        });
        server.start();
        System.setProperty("wallet.server", base);
    }

    private static void answer(String path, java.util.function.Function<Map<String, String>, String> reply) {
        server.createContext(path, exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> form = new HashMap<>();
            for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            sent.add(path + "?" + form.get("channel_id"));
            byte[] out = reply.apply(form).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("wallet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** The sign page the caller started for a result. */
    private static ShadowActivity.IntentForResult signPageStartedBy(Activity caller) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivityForResult()) != null);
        assertNotNull(started[0]);
        assertEquals(PayPalSignWebActivity.class.getName(), started[0].intent.getComponent().getClassName());
        return started[0];
    }

    /** The web view's view of the page it is on, and its client's say on the next one. */
    private static boolean navigate(PayPalSignWebActivity page, String url) {
        WebView webView = page.findViewById(R.id.web_view);
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    private static String lastLoaded(PayPalSignWebActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void approvingOnPayPalPollsTheSignAndAnswersTheRequestCode() throws Exception {
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new GlobalPayDelegate().startAddPayPalFromActivity(wallet, 5, null);
        ShadowActivity.IntentForResult started = signPageStartedBy(wallet);
        assertEquals(5, started.requestCode);
        PayPalSignWebActivity page = Robolectric.buildActivity(PayPalSignWebActivity.class, started.intent).setup().get();
        String ba = "BA-" + agreements.get();
        assertEquals(base + "/paypal/approve?ba=" + ba, lastLoaded(page));

        // PayPal sends the browser back: the web view goes on to the back URL (fetched here as it
        // would be) and the page polls the sign
        assertFalse(navigate(page, base + "/paypal/back?ba=" + ba + "&token=EC-7"));
        try (InputStream in = new URL(base + "/paypal/back?ba=" + ba + "&token=EC-7").openStream()) {
            in.readAllBytes();
        }
        waitFor(page::isFinishing);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("PayPal linked", shadowOf(page).getResultIntent().getStringExtra(PayPalSignWebActivity.EXTRA_MESSAGE));
        assertTrue(sent.toString(), sent.contains("/web_wallet/passenger/withholdPollingQuery?183"));
    }

    public static class CallerFragment extends Fragment {
        final List<String> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(requestCode + ":" + resultCode);
        }
    }

    @Test
    public void theCancelUrlAnswersTheFragmentCancelled() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallerFragment caller = new CallerFragment();
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();
        new GlobalPayDelegate().startAddPayPalFromFragment(caller, 6, null);
        ShadowActivity.IntentForResult started = signPageStartedBy(host);
        PayPalSignWebActivity page = Robolectric.buildActivity(PayPalSignWebActivity.class, started.intent).setup().get();
        String ba = "BA-" + agreements.get();
        assertEquals(base + "/paypal/approve?ba=" + ba, lastLoaded(page));

        assertTrue(navigate(page, base + "/paypal/cancel?ba=" + ba));
        assertTrue(page.isFinishing());
        shadowOf(host).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(List.of("6:" + Activity.RESULT_CANCELED), caller.results);
    }
}
