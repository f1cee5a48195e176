package com.zaldanix.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.sun.net.httpserver.HttpServer;

import app.facade.AppInfoProxy;
import app.font.FontInfoStore;
import com.android.didi.bfflib.Bff;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The dynamic-font job as login reaches it (FontManager.updateFonts): with the font toggle on,
 * the font config is fetched from the BFF (FontSupport from the SPI), the font's zip is
 * downloaded and unzipped under cache/fonts/NAME, and the font's type, name and URL are stored.
 * A local server stands in for the API and download hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class FontUpdateTest {

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    private static byte[] fontZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[]{"DriverSans-Regular.otf", "DriverSans-Bold.otf"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(("OTTO " + name).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:";
        final byte[] zip = fontZip();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body;
            if (path.endsWith(".zip")) {
                body = zip;
            } else {
                body = ("{\"driver-api/dGetFontConfig\":{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"fontType\":1,\"fontName\":\"DriverSans\","
                        + "\"fontSize\":2,\"filelist\":[{\"url\":\"" + base + server.getAddress().getPort()
                        + "/static/DriverSans.zip\"}]}}}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("fleet.server", base + server.getAddress().getPort());
        // The network init job points the BFF client at this host when the app starts.
        Bff.getBffConfig().setHostAddr(AppInfoProxy.getInstance().getSecretKey());
    }

    @Test
    public void theConfiguredFontIsDownloadedAndUnzipped() throws Exception {
        serve();
        ApolloClient.setToggle("global_driver_dynamic_font_request", true, null);
        Application app = RuntimeEnvironment.getApplication();
        FontManager fonts = FontManager.Companion.getOrCreate(app);

        fonts.updateFonts();
        File dir = new File(fonts.getFontsDir(), "DriverSans");
        for (int i = 0; i < 100 && !(dir.exists() && dir.list().length == 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String[] names = dir.list();
        Arrays.sort(names);
        assertEquals(Arrays.asList("DriverSans-Bold.otf", "DriverSans-Regular.otf"), Arrays.asList(names));
        assertEquals(1, FontInfoStore.INSTANCE.getIntValue(FontInfoStore.INSTANCE.getStoreName(), FontInfoStore.INSTANCE.getKeyType(), 0));
        assertTrue(requests.get(0).endsWith("/halo/v1/multi/ability"));
    }
}
