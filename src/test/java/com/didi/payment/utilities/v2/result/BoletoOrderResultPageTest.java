/*
 * Drives the boleto order result route and page under Robolectric against an in-process HTTP
 * server with two contexts. The order status context picks a canned reply by which order id the
 * request body contains. The schedule cancel context records each body it receives. Setup writes
 * the server's address into BaseUrlProvider's cachedHost by reflection. The open helper routes
 * with an orderId extra, builds the started result page and waits until its detail scroll layout
 * is visible. Each test then covers one kind of order: a paid order's sections, a scheduled
 * payment's cancel flow, sharing, and marketing resources.
 */
package com.didi.payment.utilities.v2.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Dialog;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.utilities.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import router.UrlRouter;

/*
 * The boleto order result page (route ddw_boleto_result, opened by the result polling page) asks
 * the boleto server (a local stand-in) for the order it was given and shows its status, amount and
 * detail sections.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.utilities.v2.result"})
public class BoletoOrderResultPageTest {
    // Started once for the class and shared by all four tests.
    private static HttpServer server;
    // Body of the last cancel request. It is written on a server thread and read by the cancel
    // test after the page finishes.
    private static final AtomicReference<String> cancelled = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // answers for the order the request names: a paid bill of that order
        server.createContext("/api/v0/didipay/order/status", exchange -> {
            // The ids are checked in the order BOL-88, BOL-55, BOL-99, BOL-77, and each id serves
            // one test.
            String request = read(exchange.getRequestBody());
            // BOL-88 is a scheduled payment with a cancel button. BOL-55 carries a banner and a
            // pop-up resource. BOL-99 enables sharing. BOL-77 is a paid order with transaction
            // rows, one of them in show mode 3. Any other id gets errno 1.
            String answer = request.contains("BOL-88")
                    ? "{\"errno\":0,\"data\":{\"boletoStatus\":6,\"paymentType\":2,\"orderId\":\"BOL-88\",\"currencySymbol\":\"R$\","
                    + "\"amount\":\"45,00\",\"headerSection\":{\"title\":\"Pagamento agendado\"},\"cancelTitle\":\"Cancelar?\","
                    + "\"cancelSubTitle\":\"O pagamento nao sera feito\",\"bottomCancelButton\":{\"text\":\"Cancelar agendamento\"},"
                    + "\"boletoDetailTitle\":\"Boleto\",\"boletoDetail\":[{\"title\":\"Vencimento\",\"value\":\"10/01\"}]}}"
                    : request.contains("BOL-55")
                    ? "{\"errno\":0,\"data\":{\"boletoStatus\":1,\"orderId\":\"BOL-55\",\"headerSection\":{\"title\":\"Pagamento realizado\"},"
                    + "\"boletoDetailTitle\":\"Boleto\",\"boletoDetail\":[{\"title\":\"Valor\",\"value\":\"R$ 10,00\"}],"
                    + "\"resourceLocationSection\":{\"bannerUseNew\":true,\"bannerResourceCodes\":[\"boleto_banner\"],"
                    + "\"popupWindowUseNew\":true,\"popupWindowResourceCode\":\"boleto_popup\",\"resourceLocationData\":[{\"type\":\"RESOURCE\",\"result\":["
                    + "{\"resCode\":\"boleto_banner\",\"id\":\"m1\",\"material\":{\"resourceInfo\":{\"imageUrl\":\"https://img.example/banner.png\","
                    + "\"imageLink\":\"didiglobal://wallet/ddw_boleto_orderlist\"}}},"
                    + "{\"resCode\":\"boleto_popup\",\"id\":\"m2\",\"material\":{\"resourceInfo\":{\"imageUrl\":\"https://img.example/popup.png\","
                    + "\"imageLink\":\"dhttps://wallet.example/promo\"}}}]}]}}}"
                    : request.contains("BOL-99")
                    ? "{\"errno\":0,\"data\":{\"boletoStatus\":1,\"orderId\":\"BOL-99\",\"boletoOrderShare\":true,"
                    + "\"headerSection\":{\"title\":\"Pagamento realizado\"},\"bottomButton\":{\"text\":\"Compartilhar\"},"
                    + "\"boletoDetailTitle\":\"Boleto\",\"boletoDetail\":[{\"title\":\"Valor\",\"value\":\"R$ 30,00\"}]}}"
                    : request.contains("BOL-77")
                    ? "{\"errno\":0,\"data\":{\"boletoStatus\":1,\"orderId\":\"BOL-77\",\"currencySymbol\":\"R$\","
                    + "\"amount\":\"120,00\",\"headerSection\":{\"title\":\"Pagamento realizado\"},"
                    + "\"rechargeStatementTitle\":\"Detalhes\",\"transactionDetail\":["
                    + "{\"title\":\"Beneficiario\",\"value\":\"Energia SP\"},{\"title\":\"Oculto\",\"value\":\"x\",\"showMode\":3}]}}"
                    : "{\"errno\":1,\"errmsg\":\"unknown order\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // Errors are also sent with HTTP 200; only errno in the body tells them apart.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // a scheduled payment is cancelled once its order is named
        server.createContext("/api/v0/didipay/scheduleOrder/cancel", exchange -> {
            String request = read(exchange.getRequestBody());
            // Stored before replying, for every order id, including unknown ones.
            cancelled.set(request);
            // Only BOL-88 gets a success reply; any other id gets errno 1.
            String answer = request.contains("BOL-88") ? "{\"errno\":0,\"data\":{}}" : "{\"errno\":1,\"errmsg\":\"unknown order\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Reflective write to a private static field, hence the null target object.
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // Reads the whole request stream as UTF-8 for substring matching.
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    // Collects the text of every TextView under a view, depth first and in child order. Assertions
    // can then check what a container shows without knowing its layout.
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static BoletoOrderResultActivity open(String orderId) throws InterruptedException {
        Activity polling = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_boleto_result").putExtra("orderId", orderId).start(polling);
        // The intent is read right after start with no looper idling, so the route must start the
        // page synchronously.
        Intent intent = shadowOf(polling).getNextStartedActivity();
        assertEquals(BoletoOrderResultActivity.class.getName(), intent.getComponent().getClassName());

        BoletoOrderResultActivity page = Robolectric.buildActivity(BoletoOrderResultActivity.class, intent).setup().get();
        // The scroll layout becomes visible once the status reply is shown. The loop allows up to
        // 60 rounds of 30 ms, about 1.8 seconds, and the caller's assertions report a timeout.
        for (int i = 0; i < 60 && page.findViewById(R.id.order_detail_scroll_layout).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    // Depth-first search for the first TextView whose text equals the given string; returns null
    // if none matches.
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePaidOrderShowsItsStatusAmountAndDetails() throws Exception {
        BoletoOrderResultActivity page = open("BOL-77");
        assertEquals(View.VISIBLE, page.findViewById(R.id.order_detail_scroll_layout).getVisibility());
        assertEquals("Pagamento realizado", ((TextView) page.findViewById(R.id.pix_order_status_tv)).getText().toString());
        // Symbol and amount are joined with no space here: R$ and 120,00 give R$120,00.
        assertEquals("R$120,00", ((TextView) page.findViewById(R.id.pix_order_amount_tv)).getText().toString());
        List<String> shown = new ArrayList<>();
        texts(page.findViewById(R.id.section_container_Ll), shown);
        // Detalhes is the rechargeStatementTitle from the reply.
        assertTrue(shown.toString(), shown.contains("Detalhes"));
        assertTrue(shown.toString(), shown.contains("Beneficiario"));
        assertTrue(shown.toString(), shown.contains("Energia SP"));
        // a row in show mode 3 is left out
        assertTrue(shown.toString(), !shown.contains("Oculto"));
        // a paid order is neither cancelled nor retried
        assertEquals(View.GONE, page.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_try_again).getVisibility());
    }

    @Test
    public void aScheduledPaymentIsCancelledAfterConfirmingAndThePageCloses() throws Exception {
        BoletoOrderResultActivity page = open("BOL-88");
        TextView cancel = page.findViewById(R.id.btn_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals("Cancelar agendamento", cancel.getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        cancel.performClick();
        // The cancel click opens a dialog. Its confirm button is found by text, using a string
        // from the wallet cashier module's resources.
        Dialog drawer = ShadowDialog.getLatestDialog();
        assertTrue(drawer.isShowing());
        View confirm = withText(drawer.getWindow().getDecorView(), page.getString(com.didi.payment.wallet_cashier.R.string.Wallet_App_Onboarding_Confirmation_NpIr));
        confirm.performClick();
        // The page finishing signals that the cancel reply was handled; the loop allows at most 60
        // rounds.
        for (int i = 0; i < 60 && !page.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The cancel body must name the order, and this is the only id the cancel context answers
        // with success.
        assertTrue(cancelled.get(), cancelled.get().contains("BOL-88"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharingAPaidOrderOffersItsReceiptPicture() throws Exception {
        BoletoOrderResultActivity page = open("BOL-99");
        View share = page.findViewById(R.id.btn_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        share.performClick();
        // Polls until the newest dialog is an AlertDialog, which is taken as the share sheet.
        for (int i = 0; i < 60 && !(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.app.AlertDialog sheet = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        List<String> platforms = new ArrayList<>();
        // Adapter items are read as strings. save_image must be offered and email must not.
        for (int i = 0; i < sheet.getListView().getAdapter().getCount(); i++) {
            platforms.add(String.valueOf(sheet.getListView().getAdapter().getItem(i)));
        }
        assertTrue(platforms.toString(), platforms.contains("save_image"));
        assertTrue(platforms.toString(), !platforms.contains("email"));
        // the receipt card was drawn and saved for the share
        java.io.File[] saved = page.getCacheDir().listFiles((dir, name) -> name.endsWith("_share_pic.png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void theOrdersMarketingResourcesShowAsBannerAndPopUp() throws Exception {
        BoletoOrderResultActivity page = open("BOL-55");
        // the pop-up resource opens over the page
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup != null && popup.isShowing());
        // The pop-up's image view id comes from the wallet UI base module's resources.
        assertTrue(popup.findViewById(com.didi.payment.wallet_ui.base.R.id.iv_image) != null);
        popup.dismiss();
        // the banner resource shows under the details and opens its link
        View banner = page.findViewById(R.id.iv_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        banner.performClick();
        // The banner's imageLink is the order list route. The click must start that activity at
        // once, with no looper idling in between.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(com.didi.payment.utilities.v2.list.BoletoOrderListActivity.class.getName(), next.getComponent().getClassName());
    }
}
