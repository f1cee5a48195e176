/*
 * Drives the boleto order list page against a local HTTP server with two endpoints, the unpaid
 * list and the order history, whose bodies come from the reply and history fields. open() sets
 * both fields to the same answer, routes with a type extra, builds the page from the started
 * intent, and idles for a fixed time so the opening tab's request completes. The tests read the
 * adapter and the drawn texts, post BoletoRefreshEvent to make a tab refresh, and measure the
 * history divider decoration. They also recreate the activity to check that the history tab keeps
 * one copy of its bills and keeps load-more enabled.
 */
package com.didi.payment.utilities.v2.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.fintech.service.http.BaseUrlProvider;
import com.didi.payment.utilities.R;
import com.didi.payment.utilities.v2.home.BoletoDivideItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowSystemClock;

import router.UrlRouter;

/*
 * The boleto order list (route ddw_boleto_orderlist) opens on its unpaid tab, which asks the
 * boleto server (a local stand-in) for the unpaid bills and lists them under their month; a
 * refused list leaves the empty view. Opened for the history ("type" 1, as the home's history
 * "more" does), it lists the bill history instead; a BoletoRefreshEvent (a bill paid) refreshes
 * it through its pull-to-refresh layout (SmartRefreshLayout), which asks for the first page again.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.utilities.v2.list"})
public class BoletoOrderListPageTest {
    private static HttpServer server;
    // Body for the unpaid list endpoint. It is read on every request, so changing it between loads
    // changes the next answer.
    private static final AtomicReference<String> reply = new AtomicReference<>();
    // Body for the history endpoint, kept apart from reply so a test can change what a history
    // refresh receives without touching the unpaid tab.
    private static final AtomicReference<String> history = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each endpoint reads its body at request time from its own reference. Neither counts
        // calls, so the tests detect refreshes through the drawn text and the refresh layout's
        // state.
        server.createContext("/api/v0/boleto/unpaid/list", exchange -> {
            byte[] bytes = reply.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.createContext("/api/v0/boleto/orderHistory/list", exchange -> {
            byte[] bytes = history.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Field host = BaseUrlProvider.class.getDeclaredField("cachedHost");
        host.setAccessible(true);
        // Sets the static field, hence the null target, so every list request the page makes
        // reaches this server.
        host.set(null, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // Opens with type "0", the unpaid tab.
    private BoletoOrderListActivity open(String answer) throws InterruptedException {
        return open(answer, "0");
    }

    private BoletoOrderListActivity open(String answer, String type) throws InterruptedException {
        reply.set(answer);
        // Both bodies get the same answer, so whichever tab the type selects loads it.
        history.set(answer);
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        // The type extra picks the opening tab. The tests later look up the tab fragments by tags
        // "0" and "1", matching these values.
        UrlRouter.build("didiglobal://wallet/ddw_boleto_orderlist").putExtra("type", type).start(wallet);
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BoletoOrderListActivity.class.getName(), intent.getComponent().getClassName());
        // a device has been up for a while: the tab's double-tap guard lets the opening selection through
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The clock is advanced before the page is built, so the opening tab selection happens
        // outside the guard's window.
        BoletoOrderListActivity page = Robolectric.buildActivity(BoletoOrderListActivity.class, intent).setup().get();
        // A fixed 60 rounds of a 30 ms sleep plus a main-looper idle, about 1.8 s, with no exit
        // condition, so every open() waits the full time for the opening load.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    // Collects the text of every TextView under view, depth-first, including empty ones, so
    // contains() checks can see every drawn row.
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theUnpaidBillsAreListedUnderTheirMonth() throws Exception {
        BoletoOrderListActivity page = open("{\"errno\":0,\"data\":{\"totalCount\":2,\"bills\":[{\"month\":\"Dezembro\","
                + "\"boletoOrderInfoList\":[{\"payeeName\":\"Energia SP\",\"amount\":\"R$ 120,00\"},"
                + "{\"payeeName\":\"Agua SP\",\"amount\":\"R$ 45,00\"}]}]}}");
        RecyclerView list = page.findViewById(R.id.rv_content);
        // Three adapter items: the Dezembro header plus one row per bill, so each month header is
        // an item of its own.
        assertEquals(3, list.getAdapter().getItemCount());
        // RecyclerView creates its child views during layout, so an explicit measure and layout at
        // 1080 by 1920 makes the rows exist for texts() to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("Dezembro"));
        assertTrue(shown.toString(), shown.contains("Energia SP"));
        assertTrue(shown.toString(), shown.contains("Agua SP"));
        assertEquals(View.GONE, page.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aRefusedListShowsTheEmptyView() throws Exception {
        // A non-zero errno: the adapter stays at zero items and the empty view is shown instead.
        BoletoOrderListActivity page = open("{\"errno\":1,\"errmsg\":\"busy\"}");
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void theHistoryLinkListsTheBillHistory() throws Exception {
        BoletoOrderListActivity page = open("{\"errno\":0,\"data\":{\"totalCount\":1,\"bills\":[{\"month\":\"Novembro\","
                + "\"boletoOrderInfoList\":[{\"payeeName\":\"Gas SP\",\"amount\":\"R$ 80,00\",\"orderStatus\":\"paid\"}]}]}}", "1");
        // With type "1", the fragment tagged "1" is a HistoryMoreFragment, and the list is looked
        // up inside that fragment's own view.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("1") instanceof HistoryMoreFragment);
        RecyclerView list = page.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.rv_content);
        // Two items: the Novembro header and the single Gas SP row.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("Novembro"));
        assertTrue(shown.toString(), shown.contains("Gas SP"));

        // Only the history body is changed before the refresh, so the next history request returns
        // Luz SP under Dezembro.
        history.set("{\"errno\":0,\"data\":{\"totalCount\":1,\"bills\":[{\"month\":\"Dezembro\","
                + "\"boletoOrderInfoList\":[{\"payeeName\":\"Luz SP\",\"amount\":\"R$ 60,00\",\"orderStatus\":\"paid\"}]}]}}");
        // Posted on the default EventBus. The history tab reacts by refreshing through its layout.
        EventBus.getDefault().post(new BoletoRefreshEvent());
        SmartRefreshLayout refresh = page.getSupportFragmentManager().findFragmentByTag("1").getView()
                .findViewById(R.id.srl_content);
        // Loops until the new bill is drawn and the layout is idle again. The texts are collected
        // afresh each round because the rows are rebound, with at most 100 rounds of a 30 ms sleep
        // and 100 ms of looper time.
        for (int i = 0; i < 100 && !(shown.contains("Luz SP") && refresh.getState() == RefreshState.None); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown.clear();
            texts(list, shown);
        }
        assertTrue(shown.toString(), shown.contains("Luz SP"));
        // Gas SP must be gone: the refresh replaces the listed bills instead of adding to them.
        assertTrue(shown.toString(), !shown.contains("Gas SP"));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aRefusedHistoryRefreshStopsTheRefreshing() throws Exception {
        BoletoOrderListActivity page = open("{\"errno\":0,\"data\":{\"totalCount\":1,\"bills\":[{\"month\":\"Novembro\","
                + "\"boletoOrderInfoList\":[{\"payeeName\":\"Gas SP\",\"amount\":\"R$ 80,00\",\"orderStatus\":\"paid\"}]}]}}", "1");
        // Only the history body is refused, so the refresh request fails while the first load had
        // succeeded.
        history.set("{\"errno\":1,\"errmsg\":\"busy\"}");
        EventBus.getDefault().post(new BoletoRefreshEvent());
        SmartRefreshLayout refresh = page.getSupportFragmentManager().findFragmentByTag("1").getView()
                .findViewById(R.id.srl_content);
        // The first loop waits until the layout leaves RefreshState.None, which shows that the
        // refresh began. The second loop then waits for it to return. Without the first loop, the
        // final check could pass before any refresh had started.
        for (int i = 0; i < 100 && refresh.getState() == RefreshState.None; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < 100 && refresh.getState() != RefreshState.None; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Back at None after a refused reply, so a failed request still ends the refresh.
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aRefusedUnpaidRefreshStopsTheRefreshing() throws Exception {
        BoletoOrderListActivity page = open("{\"errno\":0,\"data\":{\"totalCount\":1,\"bills\":[{\"month\":\"Dezembro\","
                + "\"boletoOrderInfoList\":[{\"payeeName\":\"Energia SP\",\"amount\":\"R$ 120,00\"}]}]}}");
        reply.set("{\"errno\":1,\"errmsg\":\"busy\"}");
        EventBus.getDefault().post(new BoletoRefreshEvent());
        // The same sequence as the history case, run on the unpaid tab, whose fragment is tagged
        // "0".
        SmartRefreshLayout refresh = page.getSupportFragmentManager().findFragmentByTag("0").getView()
                .findViewById(R.id.srl_content);
        for (int i = 0; i < 100 && refresh.getState() == RefreshState.None; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < 100 && refresh.getState() != RefreshState.None; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aScrolledHistoryDrawsDividersOnlyBetweenBillsOfOneMonth() throws Exception {
        // Six bills in two months give eight adapter positions: 0 Novembro, 1 A, 2 B, 3 C, 4
        // Dezembro, 5 D, 6 E, 7 F.
        BoletoOrderListActivity page = open("{\"errno\":0,\"data\":{\"totalCount\":6,\"bills\":["
                + "{\"month\":\"Novembro\",\"boletoOrderInfoList\":[{\"payeeName\":\"A\"},{\"payeeName\":\"B\"},{\"payeeName\":\"C\"}]},"
                + "{\"month\":\"Dezembro\",\"boletoOrderInfoList\":[{\"payeeName\":\"D\"},{\"payeeName\":\"E\"},{\"payeeName\":\"F\"}]}]}}", "1");
        // The list comes from the history fragment. The next step scrolls so position 1, bill A,
        // is at the top, with the Novembro header off screen.
        RecyclerView list = page.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.rv_content);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        // Laying out at 1080 by 600 after the scroll puts bill A at the top and creates only the
        // rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        List<Integer> drawn = new ArrayList<>();
        // The first item decoration is cast to the divider. Its drawable is replaced by one that
        // records the bottom edge of each bounds it is asked to draw, instead of painting.
        BoletoDivideItemDecoration divider = (BoletoDivideItemDecoration) list.getItemDecorationAt(0);
        divider.setMDivider(new ColorDrawable() {
            @Override
            public void draw(Canvas canvas) {
                drawn.add(getBounds().bottom);
            }
        });
        // onDraw is called by hand with a blank Canvas, since only the recorded bounds matter.
        divider.onDraw(new Canvas(), list, new RecyclerView.State());
        List<Integer> under = new ArrayList<>();
        // Maps each recorded bottom back to the visible child whose decorated bounds end at the
        // same y, and collects that child's adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            Rect bounds = new Rect();
            list.getDecoratedBoundsWithMargins(list.getChildAt(i), bounds);
            if (drawn.contains(bounds.bottom)) {
                under.add(list.getChildAdapterPosition(list.getChildAt(i)));
            }
        }
        // Shown from bill A: dividers under A and B, none under C beside the Dezembro header.
        assertEquals(List.of(1, 2), under);
    }

    @Test
    public void aRecreatedHistoryListsItsBillsOnceAndStillLoadsMore() throws Exception {
        // open() serves only to get a routed intent with type "1". totalCount 25 is larger than
        // the one bill returned, and the final check expects load-more to stay enabled.
        Intent intent = open("{\"errno\":0,\"data\":{\"totalCount\":25,\"bills\":[{\"month\":\"Novembro\","
                + "\"boletoOrderInfoList\":[{\"payeeName\":\"Gas SP\",\"amount\":\"R$ 80,00\",\"orderStatus\":\"paid\"}]}]}}", "1").getIntent();
        // A second page is built from the same intent through an ActivityController so that it can
        // be recreated.
        ActivityController<BoletoOrderListActivity> page = Robolectric.buildActivity(BoletoOrderListActivity.class, intent).setup();
        for (int i = 0; i < 60; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // recreate() tears the activity down and builds it again from saved state; the checks
        // below look for duplicates left by that cycle.
        page.recreate();
        for (int i = 0; i < 60; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View history = page.get().getSupportFragmentManager().findFragmentByTag("1").getView();
        List<String> shown = new ArrayList<>();
        texts(history.findViewById(R.id.rv_content), shown);
        // Exactly one Gas SP text; a second copy means the recreated history tab drew its bills
        // twice.
        assertEquals(shown.toString(), 1, shown.stream().filter("Gas SP"::equals).count());
        // Reads the stored mEnableLoadMore flag by reflection from the SmartRefreshLayout inside
        // the history fragment. The assertion needs it to be true after recreation.
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mEnableLoadMore");
        loadMore.setAccessible(true);
        assertTrue((Boolean) loadMore.get(history.findViewById(R.id.srl_content)));
    }
}
