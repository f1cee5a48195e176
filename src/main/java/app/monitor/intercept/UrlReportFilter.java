/*
 * Interceptor that forwards a finished request's record to ReportSender unless its URL contains an
 * excluded pattern.
 */
package app.monitor.intercept;

import app.whitelist.DomainMonitorSwitch;
import records.DomainRecord;
import serviceannotation.ServiceAlias;
import reporting.ReportSender;

@ServiceAlias
public class UrlReportFilter implements ReportInterceptor {

    /**
     * Plain substring match: any one hit rejects the URL, and an empty pattern list lets every URL
     * through.
     */
    private boolean isAllowed(String url) {
        for (String item : DomainMonitorSwitch.getExcludedPatterns()) {
            if (url.contains(item)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequest(DomainRecord record) {
        if (isAllowed(record.getUrl())) {
            ReportSender.report(record.getHost(), record.getUrl(), record.getIp(), record.getCode(), record.getCost(), record.getMessage(), record.getExtra());
        }
    }
}
