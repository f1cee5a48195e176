/*
 * The report screen's answer to one traffic-event report: TrafficReportManager's task hands it the
 * server's answer, and it tells the page (ResultListener) the code and message, ret 0 meaning the
 * report was accepted. No answer (network or parse failure) counts as a failure with no message,
 * which the page shows with its own text. The opener's ReportCallback is kept alongside.
 */
package callback;

import com.didi.map.sdk.proto.driver_gl.event.EventReportRes;
import com.squareup.wire.Message;

import app.listener.ResultListener;
import app.trafficreport.TrafficReportManager;

public class ReportCallback2 implements TrafficReportManager.TrafficReportCallback {
    private final ResultListener listener;
    private final ReportCallback reportCallback;

    public ReportCallback2(ResultListener listener, ReportCallback reportCallback) {
        this.listener = listener;
        this.reportCallback = reportCallback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(Message result) {
        if (listener == null) {
            return;
        }
        if (result instanceof EventReportRes && ((EventReportRes) result).ret != null) {
            EventReportRes res = (EventReportRes) result;
            listener.onResult(res.ret, res.msg);
        } else {
            listener.onResult(-1, null);
        }
        listener.onFinished();
    }
}
