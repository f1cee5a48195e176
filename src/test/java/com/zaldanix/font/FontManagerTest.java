/*
 * Runs the font manager end to end against a local HttpServer that serves both the font config
 * endpoint and the font archive, so the test can see which config was fetched, whether the archive
 * was downloaded and unpacked, and what ended up in FontInfoStore. startServers builds the server,
 * lets the app's start jobs run, then points the Bff host at the server and turns the dynamic-font
 * toggle on. stopServers turns the toggle off and stops the server. Each test sets fontName before
 * calling updateFonts, and the config handler reads that field on every request. waitFor polls
 * because the download finishes off the test thread.
 */
package com.zaldanix.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import app.font.FontInfoStore;

import com.android.didi.bfflib.Bff;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Under the app's own application class; the font config server and the file host run locally. */
@RunWith(RobolectricTestRunner.class)
public class FontManagerTest {

    /**
     * Created and started again for every test, and stopped in stopServers, so no test sees
     * another test's handlers.
     */
    private HttpServer server;
    private String host;
    /**
     * Both fields are volatile because the server's handler threads read fontName and write
     * configCalls while the test thread reads them.
     */
    private volatile String fontName;
    private volatile int configCalls;

    /**
     * Builds an in-memory zip with one entry holding the UTF-8 content. The stream is closed
     * inside the try block before toByteArray, so the returned bytes form a complete archive.
     */
    private static byte[] zipWith(String entry, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /**
     * Sends status 200 with the exact body length as the content length. Closing the response
     * stream then ends the exchange.
     */
    private static void answer(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws java.io.IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Before
    public void startServers() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, and host is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        // The reply is built when the request arrives, so it carries whatever fontName the running
        // test has set. Its file URL points back to this same server's archive context.
        server.createContext("/halo/v1/multi/ability", exchange -> {
            configCalls++;
            String config = "{\"driver-api/dGetFontConfig\":{\"errno\":0,\"errmsg\":\"ok\",\"data\":{"
                    + "\"fontType\":2,\"fontName\":\"" + fontName + "\",\"fontSize\":1,"
                    + "\"filelist\":[{\"url\":\"" + host + "/files/font.zip\"}]}}}";
            answer(exchange, config.getBytes(StandardCharsets.UTF_8));
        });
        byte[] archive = zipWith("TestSans-Regular.otf", "font bytes");
        server.createContext("/files/font.zip", exchange -> answer(exchange, archive));
        server.start();
        // the app's start jobs set the production host first; the test then points the app here
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Bff.getBffConfig().setHostAddr(host);
        // The toggle is switched on only after the host is redirected, so updateFonts sends its
        // config request here.
        ApolloClient.setToggle("global_driver_dynamic_font_request", true, null);
    }

    @After
    public void stopServers() {
        ApolloClient.setToggle("global_driver_dynamic_font_request", false, null);
        server.stop(0);
    }

    /**
     * Polls up to 100 times at 50 ms intervals, about 5 seconds in all, and idles the main looper
     * each round so posted callbacks run. On timeout it returns without an error and leaves the
     * caller's assertion to report the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theFontTheServerNamesIsDownloadedUnpackedAndRemembered() throws Exception {
        fontName = "TestSans";
        Application app = RuntimeEnvironment.getApplication();
        FontManager manager = FontManager.Companion.getOrCreate(app);

        manager.updateFonts();

        // The expected path is a folder named after fontName inside the fonts dir, holding the zip
        // entry's own name: TestSans/TestSans-Regular.otf.
        File unpacked = new File(new File(manager.getFontsDir(), "TestSans"), "TestSans-Regular.otf");
        waitFor(unpacked::exists);
        assertTrue(unpacked.exists());
        assertEquals("font bytes", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
        String store = FontInfoStore.INSTANCE.getStoreName();
        // The stored record is expected to hold the name, the type 2 and the file URL, all taken
        // from the server's reply.
        assertEquals("TestSans", FontInfoStore.INSTANCE.getStringValue(store, FontInfoStore.INSTANCE.getKeyName(), ""));
        assertEquals(2, FontInfoStore.INSTANCE.getIntValue(store, FontInfoStore.INSTANCE.getKeyType(), 0));
        assertEquals(host + "/files/font.zip", FontInfoStore.INSTANCE.getStringValue(store, FontInfoStore.INSTANCE.getKeyUrl(), ""));
    }

    @Test
    public void aFontNameThatLeavesTheCacheFolderIsIgnored() throws Exception {
        // The "../" segments would lead a path built from this name outside the fonts dir.
        fontName = "../../escape";
        Application app = RuntimeEnvironment.getApplication();
        FontManager manager = FontManager.Companion.getOrCreate(app);

        manager.updateFonts();
        // The test waits until the config has been fetched, then sleeps 300 ms and idles the
        // looper so any download that followed would have had time to finish.
        waitFor(() -> configCalls > 0);
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(configCalls >= 1);
        String store = FontInfoStore.INSTANCE.getStoreName();
        // The URL stays at the default, so nothing was recorded for this font.
        assertEquals("", FontInfoStore.INSTANCE.getStringValue(store, FontInfoStore.INSTANCE.getKeyUrl(), ""));
        assertFalse(new File(manager.getFontsDir().getParentFile(), "escape").exists());
    }
}
