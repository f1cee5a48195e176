/*
 * Listener that writes each event to the debug log under tag NetworkParamsIntercept, then hands it
 * to ReportSender.reportNetworkParams.
 */
package app.monitor.intercept;

import com.didiglobal.tool.domainmonitor.urlconnection.EventReporter;
import serviceannotation.ServiceAlias;
import reporting.DebugLogger;
import reporting.ReportSender;

@ServiceAlias
public class NetworkParamsLogger implements NetworkParamsListener {
    @Override
    public void onNetworkParams( EventReporter networkParam) {
        DebugLogger.log("NetworkParamsIntercept", "[onRequestFinished] networkParam = " + networkParam);
        ReportSender.reportNetworkParams(networkParam);
    }
}
