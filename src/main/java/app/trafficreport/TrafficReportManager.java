/*
 * Sends traffic-event reports and contribution-history queries as Wire protobuf requests, running
 * one AsyncTask at a time. A static block may replace the five endpoint URLs from an Apollo toggle
 * when the class loads. Each public request method first checks the shared task and silently drops
 * the call if a task is still running. Otherwise it builds its request and starts a new
 * TrafficEventTask with a type code (1 for reports, 3 for history) and the matching URL. Callbacks
 * go only to that task, never out from this class.
 */
package app.trafficreport;

import android.os.AsyncTask;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.LatLngUtils;
import com.didi.map.sdk.proto.driver_gl.DoublePoint;
import com.didi.map.sdk.proto.driver_gl.event.EventHisReq;
import com.didi.map.sdk.proto.driver_gl.event.EventReportReq;
import com.didi.map.sdk.trafficreport.contribution.model.RequestData;
import com.didi.map.sdk.trafficreport.utils.TrafficLogUtils;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventBasicParam;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventDetailParam;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;
import com.squareup.wire.Message;

public class TrafficReportManager {

    private static final String TAG = "b";

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM's
     * class-initialization locking makes INSTANCE a single, lazily built object without explicit
     * synchronization.
     */
    private static class InstanceHolder {
        private final static TrafficReportManager INSTANCE = new TrafficReportManager();

        static TrafficReportManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Built-in endpoints; they are static and non-final so the static block below can overwrite
     * them before any request reads them.
     */
    private static String elementsUrl = "https://api.traffic.example/event/elements/";
    private static String reportUrl = "https://api.traffic.example/event/report/";
    private static String feedbackUrl = "https://api.traffic.example/event/feedback/";
    private static String historyUrl = "https://api.traffic.example/event/history/";
    private static String detailUrl = "https://api.traffic.example/event/detail/";

    static {
        // Runs once at class load. Overrides apply only when the toggle allows and has params;
        // each getParam default equals the built-in URL, so a missing key leaves that endpoint
        // unchanged.
        String simpleName = TrafficReportManager.class.getSimpleName();
        ApolloToggle2 apolloToggle = ApolloClient.getToggle("global_map_hawaii_traffic_report_test_url");
        if (apolloToggle.allow()) {
            ApolloParams apolloParams = apolloToggle.getParams();
            if (apolloParams != null) {
                elementsUrl = apolloParams.getParam("event_element", "https://api.traffic.example/event/elements/");
                reportUrl = apolloParams.getParam("event_report", "https://api.traffic.example/event/report/");
                feedbackUrl = apolloParams.getParam("event_feedback", "https://api.traffic.example/event/feedback/");
                historyUrl = apolloParams.getParam("event_history", "https://api.traffic.example/event/history/");
                detailUrl = apolloParams.getParam("event_detail", "https://api.traffic.example/event/detail/");
                TrafficLogUtils.logDebug(simpleName, "global_map_hawaii_traffic_report_test_url test url");
            }
        }
    }
    /**
     * One task slot shared by both request kinds, so a pending report blocks a history query and
     * the reverse.
     */
    private TrafficEventTask task;

    public static TrafficReportManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private TrafficReportManager() {
    }

    /**
     * Handed to TrafficEventTask; this class never calls it itself, so a call dropped as busy gets
     * neither onStart nor onResult.
     */
    public interface TrafficReportCallback {
        void onStart();

        void onResult(Message result);
    }

    public void reportTrafficEvent( EventBasicParam basicParam, EventDetailParam trafficEventDetailParam, TrafficReportCallback callback) {
        TrafficLogUtils.logDebug(TAG, "reportTrafficEventWithDetail !!!");
        //--- check task
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            TrafficLogUtils.logDebug(TAG, "report traffic event req busy");
            return;
        }
        // --- send
        EventReportReq reportEventReq = buildReportRequest(basicParam, trafficEventDetailParam);
        // A new task is created for each request because an AsyncTask instance can be executed
        // only once; the URL is passed as the execute argument.
        task = new TrafficEventTask( reportEventReq, 1, callback);
        task.execute(reportUrl);
    }

    public void requestContributionHistory(RequestData requestData, int pageNo, int pageSize, TrafficReportCallback callback) {
        TrafficLogUtils.logDebug(TAG, "requestContributionHistory !!!");
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            TrafficLogUtils.logDebug(TAG, "require contribution history req busy");
            return;
        }
        // A null requestData gives a null request, which is still handed to the task.
        EventHisReq eventHisReq = buildHistoryRequest(requestData, pageNo, pageSize);
        task = new TrafficEventTask( eventHisReq, 3, callback);
        task.execute(historyUrl);
    }

    private EventReportReq buildReportRequest(EventBasicParam basicParam, EventDetailParam trafficEventDetailParam) {
        // The timestamp is whole seconds, by integer division of TimeServiceManager's
        // milliseconds, so 1,234,567 ms becomes 1234; eventPoint is null when the detail's point
        // fails LatLngUtils.isValid.
        EventReportReq reportEventReq = new EventReportReq.Builder()
                .timestamp(TimeServiceManager.getInstance().getCurrentTimeMillis() / 1000)
                .source(basicParam.getSource())
                .userId(basicParam.getUserID())
                .didiVersion(basicParam.getDidiVersion())
                .orderId(basicParam.getOrderId())
                .sourceType(basicParam.getSceneType())
                .token(basicParam.getToken())
                .eventType(trafficEventDetailParam.getEventSecType())
                .eventPoint(convertPoint(trafficEventDetailParam.getEventPoint()))
                .locType(trafficEventDetailParam.getLocType())
                .reportLocName(trafficEventDetailParam.getReportLocName())
                .remark(trafficEventDetailParam.getRemark())
                .trustType(trafficEventDetailParam.getTrustType())
                .build();
        // 请求中含 token 与 userId，日志只记录事件类型
        TrafficLogUtils.logDebug(TAG, "getEventReportReqWithDetail %s", "eventType=" + trafficEventDetailParam.getEventSecType());
        return reportEventReq;
    }

    private EventHisReq buildHistoryRequest(RequestData requestData, int pageNo, int pageSize) {
        if (requestData == null) {
            TrafficLogUtils.logDebug(TAG, "getEventHisReq param requestData is null");
            return null;
        }
        // Page number and page size pass through unchanged, and isNewReportFlow is always set to
        // true.
        EventHisReq eventHisReq = new EventHisReq.Builder().userId(requestData.timestamp)
                .source(requestData.reportSource)
                .pageNum(pageNo)
                .pageCap(pageSize)
                .timestamp(TimeServiceManager.getInstance().getCurrentTimeMillis() / 1000)
                .didiVersion(requestData.requestId)
                .token(requestData.extraInfo)
                .isNewReportFlow(true)
                .build();
        // 请求中含 token 与 userId，日志只记录分页参数
        TrafficLogUtils.logDebug(TAG, "getEventHisReq %s ", "pageNum=" + pageNo + ", pageCap=" + pageSize);
        return eventHisReq;
    }


    /**
     * Each valid point is written twice: as floats, which near 40 degrees round to steps of about
     * 0.000004, and as full doubles in dlat and dlng. Invalid points yield null.
     */
    private DoublePoint convertPoint(LatLng latLng) {
        if (LatLngUtils.isValid(latLng)) {
            return new DoublePoint.Builder()
                    .lat((float) latLng.latitude)
                    .lng((float) latLng.longitude)
                    .dlat(latLng.latitude)
                    .dlng(latLng.longitude)
                    .build();
        } else {
            return null;
        }
    }
}
