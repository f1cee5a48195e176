/*
 * Sets up a local HTTP server that records each request's URI and body and always replies errno 0,
 * and points fleet.server at it. A signed-in config with token, uid and phone is saved. receive
 * then broadcasts the upload action to UploadReceiver with a force flag, and waitFor polls until
 * the stored up_basic_time is non-zero. After the device clock is moved to real time, a second,
 * unforced broadcast must add no request.
 */
package com.didiglobal.driver.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.didichuxing.driver.sdk.storage.StorageFactory;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The upload job: an upload broadcast reaches UploadReceiver (declared in the manifest), which hands the action to the
 * upload thread; ACTION_UPLOAD_BASIC_INFO sends the logged-in driver's device info to
 * dLogCollection and, on errno 0, records the day, so a second, unforced upload that day sends
 * nothing. A local server stands in for the API host (the fleet.server setting).
 */
@RunWith(RobolectricTestRunner.class)
public class BasicInfoUploadTest {

    /**
     * Copy-on-write, because the server's thread appends while the test thread reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads the body in 4096-byte chunks and stops at the first non-positive count, which
            // includes -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // Stored as the URI, a space, then the body, so a single contains check can match
            // either the address or the body.
            requests.add(exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] reply = "{\"errno\":0,\"errmsg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void receive(boolean force) {
        // The explicit component sends the broadcast straight to UploadReceiver, and force is
        // passed as an extra on it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadReceiver.class);
        intent.setAction("ACTION_UPLOAD_BASIC_INFO");
        intent.putExtra("force", force);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling delivers the broadcast; the upload itself runs on another thread, which is why
        // the test needs waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times, 50 ms apart; it returns silently on timeout, so the assertions after
     * it report the failure.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void basicInfoIsUploadedOnceADay() throws Exception {
        serve();
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-1");
        config.setUid("1001");
        config.setPhone("5215550001");
        // Saving the values makes them available to the upload thread when it reads the signed-in
        // driver.
        config.save();

        receive(true);
        // Waits for the recorded time, which the javadoc says is written only after an errno 0
        // reply.
        waitFor(() -> StorageFactory.create("imconfig").getLong("up_basic_time", 0L) != 0L);
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).contains("dLogCollection"));
        assertTrue(requests.get(0).contains("5215550001"));
        assertTrue(StorageFactory.create("imconfig").getLong("up_basic_time", 0L) != 0L);

        // The platform's day check reads the device clock, which starts at the epoch here.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Not forced, and the recorded day matches the clock just set, so no second request is
        // expected.
        receive(false);
        // Nothing signals the absence of an upload, so a fixed pause gives any stray request time
        // to reach the server before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests.size());
    }
}
