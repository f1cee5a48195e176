/*
 * Opens the device-management page through its route against an embedded JDK HttpServer that
 * serves the device-list endpoint and records the latest query string. The open helpers start the
 * server on a free loopback port, point membership.server at it, route from a bare
 * FragmentActivity and build the page from the started intent. The server returns one body when
 * page_no is 1 and another for every other page. waitFor and the load-more loops pump the main
 * looper while the HTTP calls run on other threads. The tests cover the header and one row, a
 * second full page being appended, an empty second page, and an empty first page showing the error
 * frame.
 */
package com.didi.global.fintech.membership.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.membership.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/*
 * The device-management page, opened through its route: it asks the membership server (the
 * setting membership.server) for the first page of the member's devices and shows the header the
 * server sends (the braces of the description removed) and one row per device; a first page
 * without devices shows the error frame instead. After a full page (20 devices), pulling up the
 * pull-to-refresh layout (SmartRefreshLayout) asks for the next page and adds its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class WMDeviceManagementRouteTest {
    /**
     * This is kept as a field so the After method can stop whichever server the test started.
     */
    private HttpServer server;
    /**
     * The server thread writes the latest request's query here, and AtomicReference makes the
     * value visible to the test thread.
     */
    private final AtomicReference<String> query = new AtomicReference<>();

    @After
    public void stop() {
        System.clearProperty("membership.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /** A first page of 20 devices, a full page. */
    private static String fullPage() {
        // The loop builds ids d0 to d19 and names Phone 0 to Phone 19, adding a comma before every
        // entry except the first.
        StringBuilder devices = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            devices.append(i == 0 ? "" : ",").append("{\"deviceId\":\"d").append(i)
                    .append("\",\"displayName\":\"Phone ").append(i).append("\"}");
        }
        // Exactly 20 entries matter here, because the load-more tests expect the page to offer
        // another page after a full one.
        return "{\"errno\":0,\"data\":{\"dataList\":[" + devices + "],\"extInfo\":{\"title\":\"Your devices\"}}}";
    }

    private WMDeviceManagementActivity open(String answer) throws Exception {
        // This overload serves the same body for every page number.
        return open(answer, answer);
    }

    private WMDeviceManagementActivity open(String firstPage, String laterPages) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hermes/api/v0/device/list", exchange -> {
            // The regex needs page_no=1 as a whole parameter at the start, middle or end of the
            // raw query. For example, page_no=10 does not match, because the trailing 0 is neither
            // & nor the end of the string.
            String answer = exchange.getRequestURI().getRawQuery().matches("(.*&)?page_no=1(&.*)?")
                    ? firstPage : laterPages;
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            // The query is recorded before the body is written, so it is already set when the page
            // handles the reply.
            query.set(exchange.getRequestURI().getRawQuery());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("membership.server", "http://127.0.0.1:" + server.getAddress().getPort());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Under Robolectric the router only records the start, so the intent is read back below.
        UrlRouter.build("99pay://one/devicemanagement").start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WMDeviceManagementActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume, and the first list request is expected to go out
        // during it.
        WMDeviceManagementActivity page = Robolectric.buildActivity(WMDeviceManagementActivity.class, started)
                .setup().get();
        return page;
    }

    private static void waitFor(BooleanSupplier shown) throws InterruptedException {
        // This waits up to 300 × 20 ms = 6 s and stops early when the condition holds. It never
        // fails by itself; the assertions after it do.
        for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theRouteOpensThePageWithTheServersDevices() throws Exception {
        WMDeviceManagementActivity page = open("{\"errno\":0,\"data\":{\"dataList\":[{\"deviceId\":\"d1\","
                + "\"displayName\":\"Pixel 7\",\"currentLoginDevice\":true,"
                + "\"operationList\":[{\"operate\":\"DELETE\",\"operationText\":\"Remove\"}]}],"
                + "\"extInfo\":{\"title\":\"Your devices\",\"subTitle\":\"Signed in to {your account}\"}}}");
        TextView title = page.findViewById(R.id.tv_dmBigTitle);
        // A non-empty title shows that the reply has been applied.
        waitFor(() -> title.getText().length() > 0);

        assertTrue(query.get().contains("page_no=1"));
        assertEquals("Your devices", title.getText().toString());
        // The braces around "your account" in subTitle are removed and the text between them is
        // kept.
        assertEquals("Signed in to your account",
                ((TextView) page.findViewById(R.id.tv_dmDesc)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rv_deviceManagement);
        // One device in the reply gives one row.
        assertEquals(1, list.getAdapter().getItemCount());
        // The error frame stays hidden when the first page has devices.
        assertEquals(View.GONE, page.findViewById(R.id.frame_netError).getVisibility());
    }

    @Test
    public void afterAFullPagePullingUpLoadsTheNextPage() throws Exception {
        WMDeviceManagementActivity page = open(fullPage());
        RecyclerView list = page.findViewById(R.id.rv_deviceManagement);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        SmartRefreshLayout refresh = page.findViewById(R.id.srl_content);
        // A true result shows that the layout accepted the load-more trigger, which leads to the
        // page_no=2 request.
        assertTrue(refresh.autoLoadMore());
        // Each round sleeps 20 ms and moves the main looper's clock on 100 ms so the layout's
        // delayed callbacks run. The loop stops once 40 rows are shown and the layout is idle, or
        // after 100 rounds.
        for (int i = 0; i < 100 && !(list.getAdapter().getItemCount() == 40
                && refresh.getState() == RefreshState.None); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(query.get().contains("page_no=2"));
        // 20 + 20 = 40 shows that the second page's rows were appended rather than replacing the
        // first.
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void anEmptyNextPageEndsLoadingMore() throws Exception {
        // The first page is full and every later page has an empty list.
        WMDeviceManagementActivity page = open(fullPage(), "{\"errno\":0,\"data\":{\"dataList\":[]}}");
        RecyclerView list = page.findViewById(R.id.rv_deviceManagement);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        SmartRefreshLayout refresh = page.findViewById(R.id.srl_content);
        assertTrue(refresh.autoLoadMore());
        // The loop waits for the second request and for the layout to return to None.
        for (int i = 0; i < 100 && !(query.get().contains("page_no=2")
                && refresh.getState() == RefreshState.None); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(query.get().contains("page_no=2"));
        // The count stays at 20 because an empty next page adds no rows.
        assertEquals(20, list.getAdapter().getItemCount());
        // The state None shows that loading ended instead of hanging in the loading state.
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aFirstPageWithoutDevicesShowsTheErrorFrame() throws Exception {
        // An empty list on page 1 is the case that should show the error frame.
        WMDeviceManagementActivity page = open("{\"errno\":0,\"data\":{\"dataList\":[]}}");
        View error = page.findViewById(R.id.frame_netError);
        // The test polls until the error frame becomes visible or waitFor gives up.
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
