/*
 * Runs the splash page against a local HTTP server that answers every path with one config body,
 * then polls until ImConfig shows the home address from that body. The server is created and its
 * address set before the page starts. The @After method clears the property and stops the server.
 */
package com.didiglobal.fleet.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.didiglobal.fleet.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import config.ImConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The splash page asks for the app's config through the string-request service: the fleet's
 * config loader sends common/getConfig and keeps the tab pages the server names in ImConfig.
 */
// Own sandbox (instrumentedPackages): the string-request proxy and ImConfig live once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.bridge", "config", "com.didiglobal.fleet.spi"})
public class ConfigLoaderSplashTest {
    private HttpServer server;
    // Entries are appended on the server's handler thread and read on the test thread, hence a
    // thread-safe list.
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        // Cleared so that later tests in the same JVM are not pointed at a stopped server.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theSplashPageRefreshesTheTabPagesFromTheServerConfig() throws Exception {
        // Port 0 takes any free port; the real port is read back when the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = ("{\"errno\":0,\"data\":{\"homepage_version\":2,\"tab\":{"
                    + "\"home_url\":\"https://fleet.example/h\",\"driver_url\":\"https://fleet.example/d\","
                    + "\"car_url\":\"\",\"profile_url\":\"https://fleet.example/p\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Points the page's config request at the local server through the fleet.server property,
        // before the page is built.
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Snapshot taken before the load, because car_url in the reply is empty and the cars page
        // must keep this value.
        String carsBefore = ImConfig.getInstance().getCarsPageUrl();

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls at most 100 times with a 50 ms sleep, about 5 s in all, idling the main looper
        // each time so that a response handed to the main thread gets applied. It stops as soon as
        // the home address matches.
        for (int i = 0; i < 100 && !"https://fleet.example/h".equals(ImConfig.getInstance().getHomePageUrl()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(paths.contains("/common/getConfig"));
        assertEquals("https://fleet.example/h", ImConfig.getInstance().getHomePageUrl());
        assertEquals("https://fleet.example/d", ImConfig.getInstance().getDriverPageUrl());
        assertEquals("https://fleet.example/p", ImConfig.getInstance().getProfilePageUrl());
        // an empty tab address leaves the page as it was
        assertEquals(carsBefore, ImConfig.getInstance().getCarsPageUrl());
    }
}
