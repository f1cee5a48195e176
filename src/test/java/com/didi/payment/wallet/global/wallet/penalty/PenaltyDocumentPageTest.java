package com.didi.payment.wallet.global.wallet.penalty;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.home.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import router.UrlRouter;

/*
 * A penalty flow whose first page asks for documents (penalty_documents): the page lists the
 * documents the wallet server (a local stand-in) asks for; a picked PDF is uploaded, the confirm
 * button turns on once every document has its file, and the confirmed page goes out with the
 * file's key before the flow goes on.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.commonsdk.documentupload"})
public class PenaltyDocumentPageTest {
    private static HttpServer server;
    private static final List<String> files = new CopyOnWriteArrayList<>();
    private static final List<String> submits = new CopyOnWriteArrayList<>();
    /** The document's size limit in KB, as the server gives it. */
    private static volatile int limit = 10240;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/verification/getPenaltyInfoV1", exchange -> reply(exchange,
                "{\"errno\":0,\"data\":{\"documentPageInfo\":{\"title\":\"Send your documents\",\"uploadFileTitle\":\"Files\","
                        + "\"documentInfoList\":[{\"documentType\":1,\"title\":\"ID card\",\"maxFileCount\":1,\"documentSize\":" + limit + "}]}}}"));
        server.createContext("/api/v0/verification/uploadFiles", exchange -> {
            files.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errno\":0,\"data\":{\"fileKeyList\":[\"key-1\"],\"fileUrlList\":[\"https://files.example/key-1\"]}}");
        });
        server.createContext("/api/v0/verification/uploadPenaltyInfosV1", exchange -> {
            submits.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errno\":0,\"data\":{}}");
        });
        server.start();
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static PenaltyDocumentActivity openPage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_penalty_flow")
                .putExtra("penaltyInfo", "{\"penaltyInfo\":{\"externalIdInfoList\":[\"i1\"],\"penaltyListInfos\":[["
                        + "{\"type\":\"2\",\"linkUrl\":\"didiglobal://one/penalty_documents\"},"
                        + "{\"type\":\"3\",\"linkUrl\":\"didiglobal://one/ddw_penalty_wealth\"}]]}}")
                .start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(PenaltyDocumentActivity.class.getName(), opened.getComponent().getClassName());

        PenaltyDocumentActivity page = Robolectric.buildActivity(PenaltyDocumentActivity.class, opened).setup().get();
        LinearLayout lists = page.findViewById(R.id.ll_content);
        waitFor(() -> lists.getChildCount() > 0);
        assertEquals("Send your documents", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // one list for the ID card, then the comment entry
        assertEquals(2, lists.getChildCount());

        return page;
    }

    /** Taps the document's free slot and picks a PDF holding text. */
    private static void pickPdf(PenaltyDocumentActivity page, String text) throws Exception {
        LinearLayout lists = page.findViewById(R.id.ll_content);
        View slot = lists.getChildAt(0).findViewById(com.didi.payment.commonsdk.R.id.fl_doc);
        assertNotNull(slot);
        // the flow's own start of this page is still on the started list
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
        }
        // taps closer than a second to the last one are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slot.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File pdf = File.createTempFile("id-card", ".pdf");
        Files.write(pdf.toPath(), text.getBytes(StandardCharsets.UTF_8));
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
    }

    @Test
    public void aPickedFileIsUploadedAndTheConfirmedPageSent() throws Exception {
        limit = 10240;
        PenaltyDocumentActivity page = openPage();
        View confirm = page.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());
        pickPdf(page, "%PDF-1.4 id");

        waitFor(confirm::isEnabled);
        assertEquals(1, files.size());
        assertTrue(files.get(0), files.get(0).contains("data:application/pdf;base64,"));
        assertTrue(confirm.isEnabled());

        // the picker is still on the started list
        while (shadowOf(page).getNextStartedActivity() != null) {
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        confirm.performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(1, submits.size());
        assertTrue(submits.get(0), submits.get(0).contains("\"fileKey\":\"key-1\"") && submits.get(0).contains("\"externalIds\":[\"i1\"]"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PenaltyWealthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFileOverTheDocumentsLimitIsNotUploaded() throws Exception {
        limit = 0;
        PenaltyDocumentActivity page = openPage();
        int sent = files.size();
        pickPdf(page, "%PDF-1.4 a larger id");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(sent, files.size());
        assertFalse(page.findViewById(R.id.btn_confirm).isEnabled());
    }
}
