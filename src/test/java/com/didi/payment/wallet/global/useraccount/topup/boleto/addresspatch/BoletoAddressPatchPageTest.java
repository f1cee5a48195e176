/*
 * Exercises the boleto address patch flow from its route against an HttpServer on a free loopback
 * port. Before any test runs, the server's address is written into BaseUrlProvider's cachedHost
 * field by reflection. One context serves three kinds of request, told apart by path: a path
 * ending in /patch records its body in saved, one ending in /list returns state codes or one
 * state's cities, and any other path is a zip lookup recorded in lookups. waitUntil and tapRow
 * pump the main looper while answers arrive. openFromRoute checks that the route resolves to the
 * patch page and builds it.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.view.activities.WalletAddressListActivity;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.view.activities.WalletBoletoPatchAddressActivity;
import com.didi.payment.wallet_cashier.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import router.UrlRouter;

/*
 * The boleto address patch from its route: the zip code is looked up on the wallet server (a
 * local stand-in), the state and city are picked on the address list page, and the completed
 * address is saved. A zip code without eight digits is refused before any request.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch"})
public class BoletoAddressPatchPageTest {
    private static HttpServer server;
    // The only known zip code; a lookup for any other gets errno 1.
    private static final Map<String, String> STREETS = Map.of("01310100", "Avenida Paulista");
    // Cities keyed by state code; a list request without a state returns the keys instead.
    private static final Map<String, List<String>> CITIES = Map.of("RJ", List.of("Niterói", "Rio de Janeiro"), "SP", List.of("Campinas", "São Paulo"));
    // Every zip the lookup branch received, in order. The refusal test compares its size before
    // and after to show that no request was made. It is thread-safe because the server thread
    // appends while the test thread reads.
    private static final List<String> lookups = new CopyOnWriteArrayList<>();
    // Bodies of the save requests; the save test checks the last entry.
    private static final List<String> saved = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // An HttpServer context matches every path under its prefix, so this one handler receives
        // the patch, list and lookup calls and tells them apart by suffix.
        server.createContext("/api/v0/cashin/boleto/address", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Both parameters are read for every request; either is null when the query lacks it.
            String zip = query(exchange, "zipCode");
            String state = query(exchange, "state");
            if (path.endsWith("/patch")) {
                saved.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reply(exchange, "{\"errno\":0}");
            } else if (path.endsWith("/list")) {
                // Without a state, the keys are sorted through a TreeSet, giving RJ then SP. With
                // a state outside CITIES, get returns null and Gson writes null.
                List<String> names = state == null ? List.copyOf(new java.util.TreeSet<>(CITIES.keySet())) : CITIES.get(state);
                reply(exchange, "{\"errno\":0,\"data\":" + new com.google.gson.Gson().toJson(names) + "}");
            } else {
                lookups.add(zip);
                String street = STREETS.get(zip);
                // The test types 01310-100, so the zip has to arrive here without its dash to
                // match this entry and bring back the street.
                reply(exchange, street == null ? "{\"errno\":1,\"errmsg\":\"unknown zip code\"}"
                        : "{\"errno\":0,\"data\":{\"zipCode\":\"" + zip + "\",\"street\":\"" + street + "\"}}");
            }
        });
        server.start();
        // Reflection writes the static field directly with a null receiver, so the provider's own
        // way of filling it is bypassed.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    // Returns the decoded value of the first pair whose name matches and which has an '='. It
    // returns null when there is no query or no such pair. The split limit of 2 keeps any '='
    // inside the value; for example, state=SP&x gives SP for state and null for x.
    private static String query(HttpExchange exchange, String key) {
        String q = exchange.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(key) && kv.length == 2) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        return null;
    }

    private static void reply(HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // The length is the UTF-8 byte count, not the character count, which matters for the
        // accented city names. A length of 0 here would switch HttpServer to a chunked body.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 150 rounds of 30 ms, about 4.5 seconds, sleeping before each looper idle so the
        // HTTP thread has time to post. The final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tapRow(Activity page, String name) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.rv_address_list);
        waitUntil(() -> {
            // A forced measure and layout at 1080 by 1920 on each poll turns the adapter's rows
            // into child views, so they can be counted and matched by text.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each row is cast to TextView directly, so a list item must itself be a TextView
                // for this to work.
                if (name.equals(((android.widget.TextView) list.getChildAt(i)).getText().toString())) return true;
            }
            return false;
        });
        // Finds the row again after the wait and clicks only the first match.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((android.widget.TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
    }

    private static WalletBoletoPatchAddressActivity openFromRoute() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("one://wallet/topup_boleto_zipcode").start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The route must resolve to the patch activity before the test builds that activity from
        // the same intent.
        assertEquals(WalletBoletoPatchAddressActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WalletBoletoPatchAddressActivity.class, intent).setup().get();
    }

    @Test
    public void theAddressIsLookedUpCompletedFromTheListAndSaved() throws Exception {
        WalletBoletoPatchAddressActivity page = openFromRoute();
        ((EditText) page.findViewById(R.id.et_boleto_zipcode_text)).setText("01310-100");
        page.findViewById(R.id.btn_boleto_zipcode_next).performClick();
        // The street field exists only once the lookup answer is shown; the refusal test relies on
        // it being absent.
        waitUntil(() -> page.findViewById(R.id.et_topup_boleto_street_content) != null);
        assertEquals("Avenida Paulista", ((EditText) page.findViewById(R.id.et_topup_boleto_street_content)).getText().toString());

        // Tapping the state field launches the address list for a result; that single pick fills
        // both state and city.
        page.findViewById(R.id.et_topup_boleto_state_content).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // Routing to the address list must reach the same component that the state field launched.
        UrlRouter.build("one://wallet/wallet_address_list").start(page);
        assertEquals(pick.getComponent(), shadowOf(page).getNextStartedActivity().getComponent());
        WalletAddressListActivity list = Robolectric.buildActivity(WalletAddressListActivity.class, pick).setup().get();
        // The first tap picks SP among the states. The list then loads SP's cities, and the second
        // tap picks one, after which the list finishes.
        tapRow(list, "SP");
        tapRow(list, "São Paulo");
        assertTrue(list.isFinishing());
        // Robolectric does not deliver results by itself, so the list's result intent is handed to
        // the patch page under the original request.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("São Paulo", ((EditText) page.findViewById(R.id.et_topup_boleto_city_content)).getText().toString());

        ((EditText) page.findViewById(R.id.et_topup_boleto_number_content)).setText("1578");
        // Submitting sends the patch, and the page finishes with RESULT_OK once the save answer
        // arrives.
        page.findViewById(R.id.btn_view_boleto_submit_address).performClick();
        waitUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Uses the last entry because saved is static and persists across the tests of this class.
        String body = saved.get(saved.size() - 1);
        assertTrue(body, body.contains("\"state\":\"SP\"") && body.contains("\"city\":\"São Paulo\"")
                && body.contains("\"street\":\"Avenida Paulista\"") && body.contains("\"number\":\"1578\""));
    }

    @Test
    public void aZipCodeWithoutEightDigitsIsRefusedBeforeAnyRequest() {
        WalletBoletoPatchAddressActivity page = openFromRoute();
        // Counted first because lookups is static and shared with the other test.
        int before = lookups.size();
        ((EditText) page.findViewById(R.id.et_boleto_zipcode_text)).setText("0131");
        page.findViewById(R.id.btn_boleto_zipcode_next).performClick();
        // A single idle is enough, since a refused zip leaves no request to wait for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, lookups.size());
        // The refusal is reported by a toast; only that one appeared is checked.
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertNull(page.findViewById(R.id.et_topup_boleto_street_content));
    }
}
