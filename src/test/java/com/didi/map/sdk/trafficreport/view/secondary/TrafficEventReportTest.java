/*
 * Runs the traffic-event report flow against an in-process HttpServer that decodes Wire protobuf
 * requests and answers them. The server is started by the first @Before call and kept for the
 * remaining tests, and its report and history URLs are put into a toggle that the report manager
 * reads. The tests open TrafficEventDetailActivity from intent extras, submit a report through
 * ReportPresenterImpl, and request a history page through TrafficReportManager. They also check
 * the page's locale and recreate the page. The network answers arrive on other threads, so the two
 * request tests poll with sleeps and idle the main looper until their callback has fired.
 */
package com.didi.map.sdk.trafficreport.view.secondary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.proto.driver_gl.event.EventHisReq;
import com.didi.map.sdk.proto.driver_gl.event.EventHisRes;
import com.didi.map.sdk.proto.driver_gl.event.EventReportReq;
import com.didi.map.sdk.proto.driver_gl.event.EventReportRes;
import com.didi.map.sdk.trafficreport.R;
import com.didi.map.sdk.trafficreport.contribution.model.RequestData;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventBasicParam;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventDetailItem;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventDetailParam;
import com.didi.map.sdk.trafficreport.view.secondary.presenter.ReportPresenterImpl;
import com.didi.map.sdk.trafficreport.view.secondary.recycler.ReportDetailAdapter;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didiglobal.driver.core.support.locale.LocaleManager;
import com.squareup.wire.Wire;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.listener.ResultListener;
import app.trafficreport.TrafficReportManager;
import callback.ReportCallback2;

/** The traffic-event report: the detail page, the report request and the history query to the traffic server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrafficEventReportTest {
    /**
     * Holds the last report request the server decoded. It is written on the server's thread and
     * read on the test thread, which is why it is atomic.
     */
    private static final AtomicReference<EventReportReq> received = new AtomicReference<>();
    private static HttpServer server;

    /**
     * A local traffic server, named to the report manager through its own URL toggle before the
     * manager is first loaded. It accepts a report that names its event and point.
     */
    @Before
    public void startTrafficServer() throws Exception {
        // Starts only once. The manager takes its URL when it is first loaded, so a server on a
        // new port would not be reached.
        if (server != null) {
            return;
        }
        // Port 0 lets the system pick a free port; the chosen port is read back below to build
        // both URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/event/report/", exchange -> {
            EventReportReq req = new Wire().parseFrom(exchange.getRequestBody().readAllBytes(), EventReportReq.class);
            received.set(req);
            // The report answer is ret 0 only when eventType and eventPoint are both set;
            // otherwise it is ret 1 with a message.
            boolean ok = req.eventType != null && req.eventPoint != null;
            byte[] body = new EventReportRes.Builder().ret(ok ? 0 : 1).msg(ok ? "" : "missing event").build().toByteArray();
            // Status 200 with the exact body length. The ret field in the protobuf body, not the
            // HTTP status, tells success from failure.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response body stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/event/history/", exchange -> {
            EventHisReq req = new Wire().parseFrom(exchange.getRequestBody().readAllBytes(), EventHisReq.class);
            // Echoes the page number, the page size and the new-flow flag into msg. For example,
            // page 2 of size 20 with the flag true gives "page 2 of 20, new flow", which the
            // history test checks.
            byte[] body = new EventHisRes.Builder().ret(0).msg("page " + req.pageNum + " of " + req.pageCap
                    + (Boolean.TRUE.equals(req.isNewReportFlow) ? ", new flow" : "")).build().toByteArray();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ApolloParams urls = new ApolloParams();
        // Both URLs use the port the server was given, and their paths match the two contexts
        // above, including the trailing slash.
        urls.put("event_report", "http://127.0.0.1:" + server.getAddress().getPort() + "/event/report/");
        urls.put("event_history", "http://127.0.0.1:" + server.getAddress().getPort() + "/event/history/");
        // The toggle is set only after the server is listening, so its URLs always name a running
        // server.
        ApolloClient.setToggle("global_map_hawaii_traffic_report_test_url", true, urls);
    }

    @Test
    public void pageListsTheChoicesAndSendsNothingWithoutAPlace() {
        ArrayList<EventDetailItem> items = new ArrayList<>();
        items.add(new EventDetailItem("Where", 0, 0, 1));
        // Both lane items share the same third argument, 3; the test below picks one and expects
        // the other to be cleared.
        items.add(new EventDetailItem("Left lane", 11, 3, 2));
        items.add(new EventDetailItem("Right lane", 12, 3, 4));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                TrafficEventDetailActivity.class)
                .putParcelableArrayListExtra("request_data", items)
                .putExtra("event_name", "Accident")
                .putExtra("event_Primary_Type", 5)
                .putExtra("basic_param", new EventBasicParam(new EventBasicParam.Builder()));
        ActivityController<TrafficEventDetailActivity> controller =
                Robolectric.buildActivity(TrafficEventDetailActivity.class, intent).setup();
        TrafficEventDetailActivity page = controller.get();
        // Idles the main looper so work posted during setup has run before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = page.findViewById(R.id.txt_title_mid);
        assertEquals("Accident", title.getText().toString());
        RecyclerView list = page.findViewById(R.id.report_detail_recycleView);
        // measure(0, 0) means UNSPECIFIED in both directions; the fixed layout that follows makes
        // the list create its child views, so getChildAt works.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Where", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // Picking a lane marks it; the other lane of the group is cleared.
        list.getChildAt(2).performClick();
        ReportDetailAdapter adapter = (ReportDetailAdapter) list.getAdapter();
        // Only the tapped item (index 2) is selected afterwards; its group partner at index 1 is
        // not.
        assertTrue(adapter.getItem(2).isSelected());
        assertFalse(adapter.getItem(1).isSelected());

        // No place is known (the POI service is absent), so confirming only asks for the place.
        page.findViewById(R.id.confirm_report).performClick();
        // The page is still open: without a place, confirming does not finish it, and the toast
        // below is its only response.
        assertFalse(page.isFinishing());
        // The toast uses a custom view, so its text is read from tv_msg.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg);
        assertEquals(page.getString(R.string.GDriver_DriverReports_ndzW_yuWI), toast.getText().toString());
    }

    @Test
    public void aReportReachesTheTrafficServerAndItsAnswerComesBack() throws Exception {
        // Cleared because the static holder may still hold the request from an earlier test.
        received.set(null);
        // MIN_VALUE marks "no result yet"; any code the listener receives, 0 or 1, replaces it.
        int[] code = {Integer.MIN_VALUE};
        ResultListener listener = new ResultListener() {
            @Override public void onResult(int c, String content) { code[0] = c; }
            @Override public void onFinished() { }
        };
        EventDetailParam detail = new EventDetailParam.Builder().setEventSecType(12)
                .setEventPoint(new LatLng(19.43, -99.13)).setReportLocName("Reforma")
                .setRemark("two cars").build();
        new ReportPresenterImpl(org.robolectric.RuntimeEnvironment.getApplication(), null)
                .submitReport(new EventBasicParam(new EventBasicParam.Builder()), detail,
                        new ReportCallback2(listener, null));

        // Waits up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so a
        // callback posted there can run. The loop stops as soon as the code changes.
        for (int i = 0; i < 100 && code[0] == Integer.MIN_VALUE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Code 0 means the server found both an event type and a point, and the next assertions
        // show that setEventSecType(12) and the point arrived as eventType and eventPoint.
        assertEquals(0, code[0]);
        assertEquals(Integer.valueOf(12), received.get().eventType);
        assertEquals("two cars", received.get().remark);
        // The point's dlat must match the latitude 19.43 that was set, within 1e-9, after the
        // protobuf round trip.
        assertEquals(19.43, received.get().eventPoint.dlat, 1e-9);
    }

    @Test
    public void aHistoryPageComesBackFromTheTrafficServer() throws Exception {
        AtomicReference<com.squareup.wire.Message> answer = new AtomicReference<>();
        // Asks for page 2 with a page size of 20; the server echoes both values, plus the new-flow
        // flag, back in msg.
        TrafficReportManager.getInstance().requestContributionHistory(new RequestData(7L, 1, "9.0", "token"), 2, 20,
                new TrafficReportManager.TrafficReportCallback() {
                    @Override public void onStart() { }
                    @Override public void onResult(com.squareup.wire.Message result) { answer.set(result); }
                });

        // Uses the same 5-second polling as the report test, here until the callback has stored a
        // result.
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        EventHisRes page = (EventHisRes) answer.get();
        assertEquals(Integer.valueOf(0), page.ret);
        // The ", new flow" suffix shows that the manager sent isNewReportFlow as true.
        assertEquals("page 2 of 20, new flow", page.msg);
    }

    @Test
    public void thePageIsInTheDriversLanguage() {
        // The locale is applied before the page is built. The finally block sets it back to null
        // and applies again, so later tests are not left in pt_BR.
        LocaleManager.getInstance().setLocale("pt_BR");
        LocaleManager.getInstance().apply();
        try {
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                    TrafficEventDetailActivity.class).putExtra("event_name", "Accident");
            TrafficEventDetailActivity page =
                    Robolectric.buildActivity(TrafficEventDetailActivity.class, intent).setup().get();
            // The page's first configured locale must be language pt with country BR.
            assertEquals(new Locale("pt", "BR"), page.getResources().getConfiguration().getLocales().get(0));
        } finally {
            LocaleManager.getInstance().setLocale(null);
            LocaleManager.getInstance().apply();
        }
    }

    @Test
    public void theDetailPageStillShowsAfterItIsRecreated() {
        ArrayList<EventDetailItem> items = new ArrayList<>();
        items.add(new EventDetailItem("Where", 0, 0, 1));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                TrafficEventDetailActivity.class)
                .putParcelableArrayListExtra("request_data", items)
                .putExtra("event_name", "Accident");
        ActivityController<TrafficEventDetailActivity> controller =
                Robolectric.buildActivity(TrafficEventDetailActivity.class, intent).setup();
        // recreate() destroys the page and builds a new instance from the same intent, so the
        // title has to come from the extras again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // controller.get() now returns the recreated instance, not the first one.
        TextView title = controller.get().findViewById(R.id.txt_title_mid);
        assertEquals("Accident", title.getText().toString());
    }
}
