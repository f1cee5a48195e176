package com.didi.payment.wallet.global.wallet.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.commonsdk.documentupload.DocumentListView;
import com.didi.payment.home.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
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

import router.UrlRouter;

/*
 * A penalty flow whose page is the document upload (penalty_documents): the page lists the
 * documents the wallet server (a local stand-in) asks for; a PDF picked for a slot is sent to the
 * server's upload as a data URI, and the slot then holds the uploaded file.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.penalty.documents"})
public class PenaltyDocumentPageTest {
    private static HttpServer server;
    private static final List<String> uploads = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/verification/getPenaltyInfoV1", exchange -> reply(exchange,
                "{\"errno\":0,\"data\":{\"documentPageInfo\":{\"title\":\"Send your documents\","
                        + "\"uploadFileTitle\":\"Files\",\"documentInfoList\":[{\"documentType\":1,\"title\":\"Proof of income\","
                        + "\"maxFileCount\":2,\"documentSize\":10240}]}}}"));
        server.createContext("/api/v0/verification/uploadFiles", exchange -> {
            uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, "{\"errno\":0,\"data\":{\"fileKeyList\":[\"k1\"],\"fileUrlList\":[\"https://files.example/k1\"]}}");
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

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aPickedPdfIsUploadedAndFillsItsSlot() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_penalty_flow")
                .putExtra("penaltyInfo", "{\"penaltyInfo\":{\"externalIdInfoList\":[\"i1\"],\"penaltyListInfos\":[["
                        + "{\"type\":\"2\",\"linkUrl\":\"didiglobal://one/penalty_documents\"}]]}}")
                .start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(PenaltyDocumentActivity.class.getName(), opened.getComponent().getClassName());

        PenaltyDocumentActivity page = Robolectric.buildActivity(PenaltyDocumentActivity.class, opened).setup().get();
        ViewGroup lists = page.findViewById(R.id.ll_content);
        waitFor(() -> lists.getChildCount() > 0);
        assertEquals("Send your documents", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(lists.getChildAt(0) instanceof DocumentListView);
        ViewGroup slots = lists.getChildAt(0).findViewById(com.didi.payment.commonsdk.R.id.rv_doc);
        assertEquals(1, slots.getChildCount());

        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the flow opened this page for a result: that start is not the picker
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        slots.getChildAt(0).findViewById(com.didi.payment.commonsdk.R.id.fl_doc).performClick();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File pdf = File.createTempFile("income", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 income".getBytes(StandardCharsets.US_ASCII));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));

        waitFor(() -> uploads.size() == 1);
        String encoded = Base64.getEncoder().encodeToString("%PDF-1.4 income".getBytes(StandardCharsets.US_ASCII));
        assertTrue(uploads.get(0), uploads.get(0).contains("data:application/pdf;base64," + encoded));
        // the slot holds the uploaded file and a new empty slot follows it (two files allowed)
        waitFor(() -> slots.getChildCount() == 2);
    }
}
