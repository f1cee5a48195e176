package com.didi.payment.wallet.global.wallet.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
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
 * server's upload as a data URI, and the slot then holds the uploaded file; a file over the
 * document's size limit is not sent and marks its slot; with a file for every document, confirm
 * sends them and the flow's last page closes.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.wallet.global.wallet.penalty.documents"})
public class PenaltyDocumentPageTest {
    private static HttpServer server;
    private static final List<String> uploads = new CopyOnWriteArrayList<>();
    private static final List<String> submits = new CopyOnWriteArrayList<>();
    /** When set, the upload's answer waits until it is opened. */
    private static volatile CountDownLatch uploadGate;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v0/verification/getPenaltyInfoV1", exchange -> reply(exchange,
                "{\"errno\":0,\"data\":{\"documentPageInfo\":{\"title\":\"Send your documents\","
                        + "\"uploadFileTitle\":\"Files\",\"documentInfoList\":[{\"documentType\":1,\"title\":\"Proof of income\","
                        + "\"maxFileCount\":2,\"documentSize\":10240},"
                        + "{\"documentType\":2,\"title\":\"Bank statement\",\"maxFileCount\":1,\"documentSize\":1}]}}}"));
        server.createContext("/api/v0/verification/uploadFiles", exchange -> {
            uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            CountDownLatch gate = uploadGate;
            if (gate != null) {
                try {
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            reply(exchange, "{\"errno\":0,\"data\":{\"fileKeyList\":[\"k1\"],\"fileUrlList\":[\"https://files.example/k1\"]}}");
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

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the page through the penalty flow and gives its document lists once loaded. */
    private static List<DocumentListView> openPage(AtomicReference<PenaltyDocumentActivity> opened) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_penalty_flow")
                .putExtra("penaltyInfo", "{\"penaltyInfo\":{\"externalIdInfoList\":[\"i1\"],\"penaltyListInfos\":[["
                        + "{\"type\":\"2\",\"linkUrl\":\"didiglobal://one/penalty_documents\"}]]}}")
                .start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PenaltyDocumentActivity.class.getName(), intent.getComponent().getClassName());
        PenaltyDocumentActivity page = Robolectric.buildActivity(PenaltyDocumentActivity.class, intent).setup().get();
        opened.set(page);
        ViewGroup content = page.findViewById(R.id.ll_content);
        waitFor(() -> content.getChildCount() > 0);
        assertEquals("Send your documents", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        List<DocumentListView> lists = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DocumentListView) {
                lists.add((DocumentListView) content.getChildAt(i));
            }
        }
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the flow opened this page for a result: that start is not the picker
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return lists;
    }

    /** Taps the first slot of a list and answers the picker with a PDF of the given text. */
    private static void pickPdf(PenaltyDocumentActivity page, ViewGroup slots, String text) throws Exception {
        slots.getChildAt(0).findViewById(com.didi.payment.commonsdk.R.id.fl_doc).performClick();
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File pdf = File.createTempFile("doc", ".pdf");
        Files.write(pdf.toPath(), text.getBytes(StandardCharsets.US_ASCII));
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedPdfIsUploadedAndFillsItsSlot() throws Exception {
        AtomicReference<PenaltyDocumentActivity> page = new AtomicReference<>();
        List<DocumentListView> lists = openPage(page);
        assertEquals(2, lists.size());
        ViewGroup slots = lists.get(0).findViewById(com.didi.payment.commonsdk.R.id.rv_doc);
        assertEquals(1, slots.getChildCount());
        int before = uploads.size();

        pickPdf(page.get(), slots, "%PDF-1.4 income");

        waitFor(() -> uploads.size() == before + 1);
        String encoded = Base64.getEncoder().encodeToString("%PDF-1.4 income".getBytes(StandardCharsets.US_ASCII));
        assertTrue(uploads.get(before), uploads.get(before).contains("data:application/pdf;base64," + encoded));
        // the slot holds the uploaded file and a new empty slot follows it (two files allowed)
        waitFor(() -> slots.getChildCount() == 2);
    }

    @Test
    public void aFileOverTheDocumentsSizeLimitIsNotUploadedAndMarksTheSlot() throws Exception {
        AtomicReference<PenaltyDocumentActivity> page = new AtomicReference<>();
        List<DocumentListView> lists = openPage(page);
        ViewGroup slots = lists.get(1).findViewById(com.didi.payment.commonsdk.R.id.rv_doc);
        int before = uploads.size();

        pickPdf(page.get(), slots, "%PDF-1.4 " + "a much longer statement than one kilobyte allows ".repeat(40));

        waitFor(() -> slots.getChildAt(0).findViewById(com.didi.payment.commonsdk.R.id.tv_desc).getVisibility() == View.VISIBLE);
        assertEquals(before, uploads.size());
    }

    @Test
    public void withAFileForEveryDocumentConfirmSendsThemAndTheLastPageCloses() throws Exception {
        AtomicReference<PenaltyDocumentActivity> page = new AtomicReference<>();
        List<DocumentListView> lists = openPage(page);
        View confirm = page.get().findViewById(R.id.btn_confirm);
        int before = uploads.size();

        ViewGroup firstSlots = lists.get(0).findViewById(com.didi.payment.commonsdk.R.id.rv_doc);
        pickPdf(page.get(), firstSlots, "%PDF-1.4 a");
        // the page keeps one pending slot at a time: the next pick waits for this upload's answer
        waitFor(() -> uploads.size() == before + 1 && firstSlots.getChildCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(confirm.isEnabled());
        pickPdf(page.get(), lists.get(1).findViewById(com.didi.payment.commonsdk.R.id.rv_doc), "%PDF-1.4 b");
        waitFor(() -> uploads.size() == before + 2);
        waitFor(confirm::isEnabled);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        confirm.performClick();
        waitFor(() -> page.get().isFinishing());
        assertEquals(1, submits.size());
        String sent = submits.get(0);
        assertTrue(sent, sent.contains("\"externalIds\":[\"i1\"]") && sent.contains("\"isSubmit\":true"));
        // both documents carry their uploaded file
        assertEquals(sent, 2, sent.split("\"fileKey\":\"k1\"", -1).length - 1);
        // the flow's only page: done, the caller gets 1001
        assertEquals(1001, shadowOf(page.get()).getResultCode());
    }

    @Test
    public void anUploadsAnswerFillsTheListItWasPickedFor() throws Exception {
        AtomicReference<PenaltyDocumentActivity> page = new AtomicReference<>();
        List<DocumentListView> lists = openPage(page);
        ViewGroup firstSlots = lists.get(0).findViewById(com.didi.payment.commonsdk.R.id.rv_doc);
        ViewGroup secondSlots = lists.get(1).findViewById(com.didi.payment.commonsdk.R.id.rv_doc);
        int before = uploads.size();
        CountDownLatch gate = new CountDownLatch(1);
        uploadGate = gate;
        try {
            pickPdf(page.get(), firstSlots, "%PDF-1.4 first");
            waitFor(() -> uploads.size() == before + 1);
            // a pick in the other list while the first upload is still unanswered
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            pickPdf(page.get(), secondSlots, "%PDF-1.4 second");
        } finally {
            uploadGate = null;
            gate.countDown();
        }
        // the first upload's file lands in the first list (two files allowed: a new empty slot follows)
        waitFor(() -> firstSlots.getChildCount() == 2);
    }
}
