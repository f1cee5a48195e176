/*
 * A loopback HttpServer answers four wallet endpoints from the form fields each request carries.
 * The tests route into the add-card page, type card fields, click commit and poll the main looper
 * until the page reacts. Shared state ties the handlers together. keys is made once and its public
 * half is published as a system property, sent logs every path hit, and signs is written by
 * withholdSign or the 3-D Secure details handler and read by the polling handler. Both properties
 * must be set in @BeforeClass, before any page runs, because the client reads them once.
 */
package com.didi.payment.creditcard.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.v2.activity.GlobalCreditCardAddOptV2Activity;
import com.sun.net.httpserver.HttpServer;

import global.didi.pay.threeds.method.adyen.AdyenActionActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import router.UrlRouter;

/*
 * The wallet's bind-card route (/bind_card) opens the add-card page through the card API; the
 * typed card's BIN is checked with the wallet server (the wallet.server setting), the card goes
 * to the server encrypted (the AES key wrapped with the server's RSA key, the card_info sealed with
 * it), the sign is polled, and the page answers the caller's request code with the new card's
 * index. The local server below decrypts what it gets, so a card sent wrong is refused. A card
 * whose bank wants 3-D Secure gets an Adyen redirect: the bank's page opens, its return to the app
 * goes to the server as the challenge's details, and only then is the card signed.
 */
// Own sandbox: the wallet base URL and the card keys are read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.creditcard.global.utils"})
public class AddCardRouteTest {
    // Bound to loopback on a port the OS picks, so its URL is only known after start().
    private static HttpServer server;
    // The private half stays here so openCard can unwrap what the client sealed with the public
    // half.
    private static KeyPair keys;
    // Every request path in arrival order. It is a copy-on-write list because server threads
    // append while the test thread reads it.
    private static final List<String> sent = new CopyOnWriteArrayList<>();
    /** Signs waiting for their poll: card index to card number. */
    private static final Map<String, String> signs = new ConcurrentHashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // With PKCS1 padding, a 2048-bit RSA key can wrap up to 245 bytes, well above any AES key
        // size.
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        // getEncoded() gives the X.509 form of the public key, base64-encoded here without line
        // breaks.
        System.setProperty("payment.card.rsa_public_key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        // Port 0 lets the OS choose a free port, and a backlog of 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Visa BINs (4...) are taken with 16 digits and a 3-digit CVV; any other BIN is refused
        answer("/web_wallet/passenger/cardBinVerify", form -> form.get("card_bin").startsWith("4")
                ? "{\"errno\":0,\"data\":{\"isSupport\":\"true\",\"useNewVerifyAlg\":true,"
                + "\"cardBinVerifyParams\":{\"cardLength\":[\"16\"],\"cvvLength\":[\"3\"]}}}"
                : "{\"errno\":0,\"data\":{\"isSupport\":\"false\",\"desc\":\"This card is not accepted\"}}");
        // The card is decrypted from the form before any check, so a request not sealed with the
        // published key fails in openCard and gets errno 500.
        answer("/web_wallet/passenger/withholdSign", form -> {
            JSONObject card = openCard(form);
            String number = card.optString("number");
            // Month and year are joined, so only 12/30 gives "1230". The second test's 12/31 gives
            // "1231" and is refused with 16101.
            if (!"1230".equals(card.optString("expirationMonth") + card.optString("expirationYear"))) {
                return "{\"errno\":16101,\"errmsg\":\"Expiry does not match\"}";
            }
            // The index is made from the last four digits, so 4111111111111111 becomes card-1111.
            String index = "card-" + number.substring(number.length() - 4);
            // For example, 4000000000001091 takes this branch and is not stored in signs. Polling
            // it would report status 2 until the challenge details arrive.
            if (number.startsWith("4000000000")) {
                // the bank asks for 3-D Secure: the card is signed once the challenge comes back
                return "{\"errno\":0,\"card_index\":\"" + index + "\",\"extra_value_map\":{\"threeDSVendor\":\"adyen\","
                        + "\"sessionId\":\"ss-" + index + "\",\"threeDSAction\":\"{\\\"type\\\":\\\"redirect\\\","
                        + "\\\"url\\\":\\\"https://bank.example/3ds\\\",\\\"paymentData\\\":\\\"pd-" + index + "\\\"}\"}}";
            }
            // Only cards without a challenge are stored at sign time, so the poll sees them at
            // once.
            signs.put(index, number);
            return "{\"errno\":0,\"card_index\":\"" + index + "\",\"sign_no\":\"s-" + index
                    + "\",\"polling_times\":3,\"polling_frequency\":1}";
        });
        // Accepts the challenge only if paymentData echoes the "pd-<index>" issued at sign time
        // and details has redirectResult "passed". The card is opened again from this same form,
        // so the client must resend encrypt_key and card_info here. A missing or malformed field
        // throws, and answer() turns that into errno 500.
        answer("/web_wallet/passenger/paymentSignThreeDSDetails", form -> {
            String index = form.get("card_index");
            try {
                JSONObject details = new JSONObject(form.get("details"));
                if (("pd-" + index).equals(form.get("paymentData")) && "passed".equals(details.optString("redirectResult"))) {
                    signs.put(index, openCard(form).optString("number"));
                    return "{\"errno\":0}";
                }
            } catch (org.json.JSONException e) {
                // The checked JSONException is wrapped because a Function cannot throw it, and
                // answer() maps the resulting runtime exception to errno 500.
                throw new IllegalStateException(e);
            }
            return "{\"errno\":16102,\"errmsg\":\"3-D Secure failed\"}";
        });
        // Status 1 only for an index already in signs. Any other index, including a 3-D Secure
        // card whose challenge has not passed, gets status 2.
        answer("/web_wallet/passenger/withholdPollingQuery", form -> signs.containsKey(form.get("card_index"))
                ? "{\"errno\":0,\"sign_status\":1,\"hint_msg\":\"Card added\"}"
                : "{\"errno\":0,\"sign_status\":2,\"hint_msg\":\"No such sign\"}");
        server.start();
        // Set after start() because the port is known only then. It must precede any page, since
        // the base URL is read once per process.
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The card the client sealed: the RSA-wrapped AES key opens card_info. */
    private static JSONObject openCard(Map<String, String> form) {
        try {
            // The AES key is unwrapped with RSA PKCS1 and then decrypts card_info in ECB mode with
            // PKCS5 padding. The MIME decoder skips line separators that the standard decoder
            // would reject.
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            byte[] aesKey = rsa.doFinal(Base64.getMimeDecoder().decode(form.get("encrypt_key")));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            byte[] card = aes.doFinal(Base64.getMimeDecoder().decode(form.get("card_info")));
            return new JSONObject(new String(card, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Any failure, including a null field from the form, becomes unchecked so answer() can
            // report it as errno 500.
            throw new IllegalStateException(e);
        }
    }

    // Registers a handler that logs the path, parses the url-encoded body into a map and answers
    // with the JSON the function returns. Failures still return HTTP 200, so the client reads them
    // as an errno in the body.
    private static void answer(String path, Function<Map<String, String>, String> json) {
        server.createContext(path, exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            sent.add(path);
            Map<String, String> form = new HashMap<>();
            // An empty body yields a single empty pair, which is dropped, so the map is empty. A
            // repeated name keeps its last value.
            for (String pair : request.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs with no '=' or an empty name are skipped, so an "=x" pair adds nothing.
                if (eq > 0) {
                    // URLDecoder turns '+' into a space and %XX into bytes read as UTF-8, undoing
                    // form encoding for both name and value.
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            byte[] body;
            try {
                body = json.apply(form).getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                body = "{\"errno\":500,\"errmsg\":\"bad request\"}".getBytes(StandardCharsets.UTF_8);
            }
            // The exact length is sent up front, then the body is written once.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response body completes the exchange for the client.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later test classes in the same JVM don't inherit this server's URL or key.
        System.clearProperty("wallet.server");
        System.clearProperty("payment.card.rsa_public_key");
        if (server != null) {
            server.stop(0);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        // At most 400 rounds of 25 ms, about ten seconds. Each round runs main-looper work posted
        // by network callbacks. On timeout it just returns, so callers assert afterwards.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The latest toast's text (the wallet's toasts are views). */
    private static String toastText() {
        // getLatestToast returns null when no toast has been shown yet.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The text is read from the toast's view. A null view is not a TextView or ViewGroup, so
        // text() returns null for it.
        return toast == null ? null : text(toast.getView());
    }

    // Depth-first search that returns the first non-empty TextView text, or null when there is
    // none.
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = text(((ViewGroup) view).getChildAt(i));
                if (found != null && !found.isEmpty()) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next page started (of that class, or a browser page when className is null). */
    private static Intent nextStarted(Activity from, String className) throws Exception {
        // A one-slot array lets the lambda hand its match back out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Drains the started intents in order and discards those that don't match. A browser
            // view intent has no explicit component.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                // With className null, only intents without a component match. Otherwise the
                // component's class name must equal className.
                if (className == null ? next.getComponent() == null : next.getComponent() != null
                        && className.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Null when nothing matched within waitFor's time.
        return found[0];
    }

    private static GlobalCreditCardAddOptV2Activity openFromRoute(FragmentActivity wallet) {
        // The route is expected to start the page for a result, using the requestCode extra (7) as
        // the request code.
        UrlRouter.build("didiglobal://wallet/bind_card?resource_id=r-9").putExtra("requestCode", 7).start(wallet);
        ShadowActivity.IntentForResult opened = shadowOf(wallet).getNextStartedActivityForResult();
        assertNotNull(opened);
        assertEquals(7, opened.requestCode);
        assertEquals(GlobalCreditCardAddOptV2Activity.class.getName(), opened.intent.getComponent().getClassName());
        // Robolectric does not launch started activities, so the page is built from the routed
        // intent by hand.
        return Robolectric.buildActivity(GlobalCreditCardAddOptV2Activity.class, opened.intent).setup().get();
    }

    // The date is entered in two edits, month set and then year appended, as "12" then "30". The
    // server reads the month and year back as "1230".
    private static void type(GlobalCreditCardAddOptV2Activity page, String number, String month, String year, String cvv) {
        ((EditText) page.findViewById(R.id.et_card)).setText(number);
        EditText date = page.findViewById(R.id.et_date);
        date.setText(month);
        date.getText().append(year);
        ((EditText) page.findViewById(R.id.et_cvv)).setText(cvv);
    }

    @Test
    public void aCardTypedOnTheBindCardRouteIsSignedAndItsIndexGoesBack() throws Exception {
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalCreditCardAddOptV2Activity page = openFromRoute(wallet);
        type(page, "4111111111111111", "12", "30", "123");
        // The button enables only after the BIN check's round trip, so the test polls for it.
        waitFor(() -> page.findViewById(R.id.btn_commit).isEnabled());
        assertTrue(page.findViewById(R.id.btn_commit).isEnabled());

        page.findViewById(R.id.btn_commit).performClick();
        // The page is expected to finish only after a poll reports status 1 for card-1111.
        waitFor(page::isFinishing);

        assertTrue(page.isFinishing());
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("card-1111", shadow.getResultIntent().getStringExtra("card_index"));
        assertEquals(150, shadow.getResultIntent().getIntExtra("channel_id", 0));
        // On failure, the message lists every path the server received.
        assertTrue(sent.toString(), sent.contains("/web_wallet/passenger/withholdPollingQuery"));
    }

    @Test
    public void theServersCardRulesGateTheButtonAndARefusedSignKeepsThePage() throws Exception {
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalCreditCardAddOptV2Activity page = openFromRoute(wallet);
        TextView cardError = page.findViewById(R.id.tv_card_no_title_error);

        // a BIN the server refuses: its reason shows and the button stays off
        type(page, "5555555555554444", "12", "30", "123");
        waitFor(() -> "This card is not accepted".contentEquals(cardError.getText()));
        assertEquals("This card is not accepted", cardError.getText().toString());
        assertFalse(page.findViewById(R.id.btn_commit).isEnabled());

        // a taken BIN: its CVV length (3) rules, so 4 digits keep the button off
        type(page, "4000056655665556", "12", "31", "1234");
        // The refusal text clearing shows the new BIN answer has arrived, and the extra idle lets
        // the button state settle.
        waitFor(() -> !"This card is not accepted".contentEquals(cardError.getText()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.findViewById(R.id.btn_commit).isEnabled());

        // the server refuses the sign (expiry): its message shows, the page stays open
        ((EditText) page.findViewById(R.id.et_cvv)).setText("123");
        waitFor(() -> page.findViewById(R.id.btn_commit).isEnabled());
        page.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "Expiry does not match".equals(toastText()));
        assertEquals("Expiry does not match", toastText());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aCardWhoseBankWants3dsIsSignedAfterTheBanksPageSendsTheUserBack() throws Exception {
        FragmentActivity wallet = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalCreditCardAddOptV2Activity page = openFromRoute(wallet);
        // The 4000000000 prefix sends this card down the 3-D Secure branch of withholdSign.
        type(page, "4000000000001091", "12", "30", "123");
        waitFor(() -> page.findViewById(R.id.btn_commit).isEnabled());
        page.findViewById(R.id.btn_commit).performClick();

        Intent challenge = nextStarted(page, AdyenActionActivity.class.getName());
        assertNotNull(challenge);
        // Builds the challenge step from the page's intent, since started activities aren't
        // launched.
        ActivityController<AdyenActionActivity> bankStep = Robolectric.buildActivity(AdyenActionActivity.class, challenge).setup();
        // A null class name waits for a componentless intent, which here is the bank page opened
        // in a browser.
        Intent bankPage = nextStarted(bankStep.get(), null);
        assertEquals(Uri.parse("https://bank.example/3ds"), bankPage.getData());
        // The page must not finish before the challenge returns, because the card is not in signs
        // yet.
        assertFalse(page.isFinishing());

        // Simulates the bank page handing control back. The adyencheckout scheme with the app's
        // package as host carries redirectResult=passed, which should go to the details endpoint,
        // store the sign and let the poll succeed.
        bankStep.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("adyencheckout://" + page.getPackageName() + "?redirectResult=passed")));
        waitFor(page::isFinishing);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("card-1091", shadowOf(page).getResultIntent().getStringExtra("card_index"));
    }
}
