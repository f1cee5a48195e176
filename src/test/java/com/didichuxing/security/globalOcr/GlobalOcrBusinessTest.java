/*
 * Runs the global OCR business inside BusinessActivity against a local HttpServer that serves the
 * init config path. setUp starts the server on a random port and points OneSdkManager's base URL
 * at it. The handler records the oneId and answers with one card per requested card name, using
 * the current albumLimitMb. startRun launches the activity from the intent BusinessActivity.start
 * issued and waits for the guide's start button. Each test sets a result callback, then presses
 * capture or picks an album picture through confirmAlbumPicture, and checks the CollectResult code
 * or the dialog that follows.
 */
package com.didichuxing.security.globalOcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Intent;
import android.view.View;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A document capture run: the init service's cards come to the guide page; starting the capture
 * ends the run with DETECT_FAIL, because the detection engine is not in this build, and an album
 * picture ends it with NO_SESSION (no detection session to watermark it).
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalOcrBusinessTest {
    /**
     * Bound to an OS-chosen port on loopback, so tests never clash over a fixed port.
     */
    private HttpServer server;
    /**
     * Written on the HttpServer's handler thread and read on the test thread, hence atomic.
     */
    private final AtomicReference<String> initOneId = new AtomicReference<>();
    /** The largest album picture the init service allows, in MB. */
    private double albumLimitMb = 5;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The init service answers one card per card asked for, under the asked name.
        server.createContext("/sec/risk-gateway/common/risk_god_global_init_config_onesdk", exchange -> {
            // The request body is read to the end before parsing.
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                // oneId is a top-level field, while dataJson is a string holding JSON of its own,
                // so cardArray needs a second parse.
                JSONObject request = new JSONObject(body.toString("UTF-8"));
                initOneId.set(request.optString("oneId"));
                JSONArray asked = new JSONObject(request.getString("dataJson")).getJSONArray("cardArray");
                JSONArray cards = new JSONArray();
                // One card per name asked for; the single name "MX_S1" from param yields one card
                // whose description "ID card" the guide test reads back from the page.
                for (int i = 0; i < asked.length(); i++) {
                    cards.put(new JSONObject().put("cardName", asked.getString(i)).put("cardImgDesc", "ID card")
                            .put("algoType", 1).put("algoModelSwitch", true).put("timeout", 30)
                            .put("albumUploadSwitch", true).put("albumUploadImgSize", albumLimitMb));
                }
                // The reply nests the cards under data.result, with apiCode 200, data.code 0 and
                // userGuide false.
                JSONObject reply = new JSONObject().put("apiCode", 200).put("data", new JSONObject()
                        .put("code", 0).put("message", "")
                        .put("result", new JSONObject().put("userGuide", false).put("cards", cards)));
                byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the string length.
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } catch (Exception e) {
                // Any parse or JSON error answers 500 with no body (length -1), so a malformed
                // request shows up as an HTTP failure instead of a stalled exchange.
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
        // The SDK is initialized with the application before the base URL is set; the URL ends in
        // a slash for the service path to be appended.
        OneSdkManager.init(RuntimeEnvironment.getApplication());
        OneSdkManager.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Resetting to null keeps later tests from reaching the stopped server.
        OneSdkManager.setBaseUrl(null);
    }

    /**
     * Up to 250 passes of 20 ms, about 5 s, idling the main looper each time; unlike a failing
     * wait, it simply returns on timeout and leaves the check to the caller's assertions.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * oneId "one-1" is what the init handler must record, and the single entry in cardArray yields
     * a single card.
     */
    private static OneSdkParam param() {
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_GLOBAL_OCR;
        param.oneId = "one-1";
        param.token = "t";
        param.bizCode = 7;
        param.locale = "en";
        param.cardArray = Arrays.asList("MX_S1");
        return param;
    }

    /**
     * The Intent is taken from the application's started-activity queue, and setup creates and
     * resumes the activity. The wait ends once btn_start_shoot exists; if it never appears, the
     * caller's assertNotNull fails.
     */
    private static BusinessActivity startRun() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BusinessActivity.start(app, new GlobalOcrBusiness(param()));
        Intent started = shadowOf(app).getNextStartedActivity();
        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class, started).setup().get();
        waitFor(() -> activity.findViewById(R.id.btn_start_shoot) != null);
        return activity;
    }

    @Test
    public void theGuideShowsTheCardAndTheCaptureEndsWithoutTheEngine() throws Exception {
        AtomicReference<CollectResult> result = new AtomicReference<>();
        // The callback is installed before the run starts, so a result delivered at any point is
        // caught.
        OneSdkManager.setResultCallback(result::set);
        BusinessActivity activity = startRun();

        View start = activity.findViewById(R.id.btn_start_shoot);
        assertNotNull(start);
        // Shows that the init request carried the oneId from param.
        assertEquals("one-1", initOneId.get());
        assertEquals("ID card", ((android.widget.TextView) activity.findViewById(R.id.certificate_type_require)).getText().toString());

        // The result arrives asynchronously after the click, so it is awaited.
        start.performClick();
        waitFor(() -> result.get() != null);

        assertNotNull(result.get());
        assertEquals(ErrorCode.DETECT_FAIL.code, result.get().code);
        // Ending with DETECT_FAIL must also finish the activity.
        assertTrue(activity.isFinishing());
    }

    /** A picture from the album, confirmed, needs the detection session to be watermarked: none runs here. */
    @Test
    public void anAlbumPictureConfirmedEndsWithoutADetectionSession() throws Exception {
        AtomicReference<CollectResult> result = new AtomicReference<>();
        OneSdkManager.setResultCallback(result::set);
        BusinessActivity activity = startRun();
        // A small 64 by 40 JPEG, far below the default 5 MB limit, so the size check lets it pass.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        confirmAlbumPicture(activity, jpeg.toByteArray());
        waitFor(() -> result.get() != null);

        assertNotNull(result.get());
        assertEquals(ErrorCode.NO_SESSION.code, result.get().code);
    }

    /** A detailed picture over the card's album limit, as it would be uploaded, is refused with the size hint. */
    @Test
    public void anAlbumPictureOverTheLimitIsRefused() throws Exception {
        // Random colours compress badly, so the JPEG stays large for its pixel count, and seed 1
        // gives the same bytes on every run.
        Bitmap detailed = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                detailed.setPixel(x, y, 0xff000000 | random.nextInt(0x1000000));
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The quality-100 encoding is what the album returns, while the quality-90 encoding
        // matches the upload named in the test's comment.
        detailed.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        ByteArrayOutputStream upload = new ByteArrayOutputStream();
        detailed.compress(Bitmap.CompressFormat.JPEG, 90, upload);
        // The limit is set to half the upload size in MB; an upload of 100,000 bytes, for example,
        // gives 50,000 / 1,048,576 ≈ 0.0477 MB, so the picture is twice the limit.
        albumLimitMb = upload.size() / 2 / (1024.0 * 1024.0);
        AtomicReference<CollectResult> result = new AtomicReference<>();
        OneSdkManager.setResultCallback(result::set);
        // The limit is set before startRun so that the init reply carries it in
        // albumUploadImgSize.
        BusinessActivity activity = startRun();

        AlertDialog confirm = confirmAlbumPicture(activity, jpeg.toByteArray());
        // Waits for a dialog newer than the confirmation one, which is the refusal.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != confirm);

        assertEquals(OneSdkManager.getString(R.string.GDriver_1_KDPB_XzhI),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        // A refused picture does not end the run, so no result is reported.
        assertNull(result.get());
    }

    /**
     * Registers the JPEG under a content URI, presses the album button and checks that a pick
     * intent was sent. It then returns RESULT_OK with that URI, idles the looper so the
     * confirmation dialog appears, and presses its positive button. The dialog is returned so the
     * caller can tell it apart from later dialogs.
     */
    private static AlertDialog confirmAlbumPicture(BusinessActivity activity, byte[] jpeg) {
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The bytes are registered on the activity's own content resolver; a ByteArrayInputStream
        // can be read through only once.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg));
        activity.findViewById(R.id.album_buttom).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Runs the posted result handling so the confirmation dialog exists before it is fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return confirm;
    }
}
