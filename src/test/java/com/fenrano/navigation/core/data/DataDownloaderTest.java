/*
 * Runs a real local HTTP server with two routes. /junction/ serves a small PNG only for paths
 * ending in /1.png and answers 404 otherwise. /mjo/ serves a model archive for good.zip and an
 * archive whose entry climbs out of its folder for anything else. Every request bumps hits, which
 * proves whether a download went out at all. DataDownloader works in the background, so the tests
 * poll or sleep rather than assume completion.
 */
package com.fenrano.navigation.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.didi.hawaii.utils.KeyUtils;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Junction (enlarge-map) images as the navigation presenter fetches them: downloadEnlargeMap(url, "enlarge"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataDownloaderTest {
    private HttpServer server;
    /**
     * Counts requests on both routes; tests compare it to prove a disk hit or a stopped downloader
     * sent nothing.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Points at the junction route; the archive test builds its own base for /mjo/.
     */
    private String base;
    /**
     * files/navi in the test app. Each DataDownloader gets this path, and subfolders such as
     * enlarge and mjo appear under it.
     */
    private File root;

    @Before
    public void startServer() throws Exception {
        // A 4 by 3 image, so a decoded width of 4 proves the served bytes were used.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] body = png.toByteArray();
        byte[] mjo = zip("model/", null, "model/lanes.dat", "lane data");
        // The single entry names ../evil.dat, one level above whatever folder it is unpacked into.
        byte[] evil = zip("../evil.dat", "outside", null, null);
        // Port 0 lets the system choose a free port, read back below to build URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mjo/", exchange -> {
            hits.incrementAndGet();
            byte[] answer = exchange.getRequestURI().getPath().endsWith("good.zip") ? mjo : evil;
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
            exchange.close();
        });
        server.createContext("/junction/", exchange -> {
            hits.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().endsWith("/1.png");
            // A length of -1 tells HttpServer there is no body, so the 404 goes out empty.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/junction/";
        Context context = RuntimeEnvironment.getApplication();
        root = new File(context.getFilesDir(), "navi");
    }

    /** A zip with a directory or file entry, then an optional file entry. */
    private static byte[] zip(String first, String firstText, String second, String secondText) throws Exception {
        // Each entry is closed before the next starts. A name ending in / is a directory entry, so
        // firstText is null for it.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(first));
            if (firstText != null) {
                out.write(firstText.getBytes(StandardCharsets.UTF_8));
            }
            out.closeEntry();
            // When second is given, secondText must be too, or getBytes throws.
            if (second != null) {
                out.putNextEntry(new ZipEntry(second));
                out.write(secondText.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for exchanges in flight.
        server.stop(0);
    }

    /**
     * Polls the in-memory cache every 50 ms for up to 100 tries, about five seconds, and returns
     * null on timeout.
     */
    private static Bitmap await(DataDownloader downloader, String url) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Bitmap bitmap = downloader.getBitmapCache(url, null);
            if (bitmap != null) {
                return bitmap;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Waits until at least count requests arrived, giving up after about five seconds. It then
     * always sleeps 200 ms more so the downloader can act on the response.
     */
    private void awaitHits(int count) throws InterruptedException {
        for (int i = 0; i < 100 && hits.get() < count; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
    }

    @Test
    public void aJunctionImageIsDownloadedCachedAndReusedFromDiskNextSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = base + "1.png";
        DataDownloader downloader = new DataDownloader(context, root.getPath());
        downloader.downloadEnlargeMap(url, "enlarge");
        Bitmap bitmap = await(downloader, url);
        assertNotNull(bitmap);
        assertEquals(4, bitmap.getWidth());
        // The disk copy is named by KeyUtils.toFileKey(url) inside the subfolder given as the
        // second argument.
        File saved = new File(new File(root, "enlarge"), KeyUtils.toFileKey(url));
        assertTrue(saved.isFile());
        assertEquals(1, hits.get());

        // A later navigation session finds the saved file and asks the server for nothing.
        DataDownloader next = new DataDownloader(context, root.getPath());
        next.downloadEnlargeMap(url, "enlarge");
        // Checked at once without polling, so the saved file must already be in the cache when
        // downloadEnlargeMap returns.
        assertNotNull(next.getBitmapCache(url, null));
        assertEquals(1, hits.get());
    }

    @Test
    public void aMissingImageOrAStoppedDownloaderLeavesNothingBehind() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String missing = base + "2.png";
        DataDownloader downloader = new DataDownloader(context, root.getPath());
        downloader.downloadEnlargeMap(missing, "enlarge");
        // A 404 still counts as a hit; the extra wait lets the downloader react before nothing
        // cached or written is confirmed.
        awaitHits(1);
        assertNull(downloader.getBitmapCache(missing, null));
        assertFalse(new File(new File(root, "enlarge"), KeyUtils.toFileKey(missing)).exists());

        // After destroy (navigation ended) no request goes out any more.
        downloader.destroy();
        downloader.downloadEnlargeMap(base + "1.png", "enlarge");
        // A fixed wait, since a request that is never sent leaves nothing to poll for.
        Thread.sleep(300);
        assertEquals(1, hits.get());
        assertNull(downloader.getBitmapCache(base + "1.png", null));
    }

    @Test
    public void aJunctionModelArchiveIsUnpackedIntoTheEngineFolderButNeverOutsideIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Shadows the base field to reach the archive route.
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/mjo/";
        DataDownloader downloader = new DataDownloader(context, root.getPath());
        String good = base + "good.zip";
        // The model lands under the first folder; the other two must not remain afterwards.
        downloader.downloadMjo(good, "mjo", "mjo_tmp", "mjo_unzip");
        File model = new File(root, "mjo/model/lanes.dat");
        for (int i = 0; i < 100 && !model.exists(); i++) {
            Thread.sleep(50);
        }
        // the flag is written after the unpacking, on the download thread
        for (int i = 0; i < 100 && !SharedPreferencesHookUtils.openPreferences(context, "didi-map-mjo", 0)
                .getBoolean(KeyUtils.toFileKey(good), false); i++) {
            Thread.sleep(50);
        }
        assertEquals("lane data", new String(Files.readAllBytes(model.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(root, "mjo_tmp").exists());
        assertFalse(new File(root, "mjo_unzip").exists());
        // The done flag is keyed by the URL's file key in the mjo preferences file.
        assertTrue(SharedPreferencesHookUtils.openPreferences(context, "didi-map-mjo", 0)
                .getBoolean(KeyUtils.toFileKey(good), false));

        // An archive naming a path outside its folder is refused as a whole.
        String evil = base + "evil.zip";
        downloader.downloadMjo(evil, "mjo2", "mjo2_tmp", "mjo2_unzip");
        // Two hits, good.zip then evil.zip; this is the only sign that the second download was
        // handled.
        awaitHits(2);
        assertFalse(new File(root, "evil.dat").exists());
        // Refusal leaves nothing: no escaped file beside the root, no mjo2 folder and no done
        // flag.
        assertFalse(new File(root, "mjo2").exists());
        assertFalse(SharedPreferencesHookUtils.openPreferences(context, "didi-map-mjo", 0)
                .getBoolean(KeyUtils.toFileKey(evil), false));
    }
}
