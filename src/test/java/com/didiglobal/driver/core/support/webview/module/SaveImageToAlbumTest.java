/*
 * Drives the hybrid page's bridge method saveImageToPhotoAlbum against a local HTTP server and
 * checks both the saved file and the page's answer. The test opens GlobalHybridActivity and takes
 * the JavaScriptBridgeModule instance from its web view. It passes a JsCallback that collects each
 * answer object in a list. answer waits for a given count of answers, so the first call's success
 * (statCode "0") and the second call's failure ("1") are read in order. Only /bills/receipt.png
 * has a handler, so the second address fails.
 */
package com.didiglobal.driver.core.support.webview.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didichuxing.driver.sdk.util.StorageUtil;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;
import com.didiglobal.driver.core.sdk.hybrid.module.JavaScriptBridgeModule;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A web page's saveImageToPhotoAlbum call to the app's bridge downloads the page's image into the
 * app's download/Pic folder, under the image's own extension, and tells the page it succeeded; an
 * image the server does not have is answered as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveImageToAlbumTest {

    /**
     * Served as the image body and later compared byte for byte with the saved file.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13};

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Waits up to 100 rounds of a looper drain plus 50 ms (about five seconds) for count answers,
     * asserts that exact count, and returns the count-th answer, so 1 gives the first and 2 the
     * second.
     */
    private static JSONObject answer(List<JSONObject> answers, int count) throws InterruptedException {
        for (int i = 0; i < 100 && answers.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(count, answers.size());
        return answers.get(count - 1);
    }

    @Test
    public void thePagesImageLandsInThePictureFolder() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler; the JDK server answers any other path with 404.
        server.createContext("/bills/receipt.png", exchange -> {
            exchange.sendResponseHeaders(200, PNG.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PNG);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();

        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/arrears");
        // setup takes the activity through create, start and resume; the idle after it runs posted
        // work before the bridge module is fetched.
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) page.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);

        final List<JSONObject> answers = new ArrayList<>();
        // "9" is the callback id passed with the web view; onCallBack keeps only the first
        // argument as the answer object.
        JsCallback callback = new JsCallback(page.getWebView(), "9") {
            @Override
            public void onCallBack(Object... args) {
                answers.add((JSONObject) args[0]);
            }
        };
        // The URL carries a ?v=3 query, yet the check below expects a file ending in .png.
        bridge.saveImageToPhotoAlbum(new JSONObject().put("url", host + "/bills/receipt.png?v=3"), callback);
        assertEquals("0", answer(answers, 1).getString("statCode"));

        // Lists only .png files in download/Pic; exactly one must exist, and its bytes must equal
        // PNG.
        File[] saved = StorageUtil.getDir("download/Pic").listFiles((dir, name) -> name.endsWith(".png"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertArrayEquals(PNG, Files.readAllBytes(saved[0].toPath()));

        bridge.saveImageToPhotoAlbum(new JSONObject().put("url", host + "/bills/missing.png"), callback);
        // The second answer is a failure because the server has no handler for missing.png.
        assertEquals("1", answer(answers, 2).getString("statCode"));
    }
}
