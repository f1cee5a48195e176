/*
 * Gatekeeps finished-request records. Once monitoring is on and the URL is non-empty, it stamps a
 * category on the record and passes that same record to every loaded ReportInterceptor.
 */
package app.monitor.intercept;

import android.text.TextUtils;

import app.whitelist.DomainMonitorSwitch;
import com.didichuxing.foundation.spi.ServiceLoader;
import records.DomainRecord;

public class ReportDispatcher {
    private static ServiceLoader<ReportInterceptor> listeners = ServiceLoader.create(ReportInterceptor.class);

    // "1000": classification off, "0": known host, "1": url matches a pattern, "2": anything else
    private static String classifyReport(String url, String host) {
        if (!DomainMonitorSwitch.isClassifyEnabled()) return "1000";

        // Host lookup comes first, so a known host gets "0" even when its URL also contains a
        // match pattern.
        if (DomainMonitorSwitch.getDomainMap().containsKey(host)) return "0";

        for (String prefix : DomainMonitorSwitch.getMatchPatterns()) {
            if (url.contains(prefix)) return "1";
        }

        return "2";
    }

    public static void dispatch(DomainRecord record) {

        if (!DomainMonitorSwitch.isMonitorEnabled()) return;
        if (TextUtils.isEmpty(record.getUrl())) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (listeners.getProvider() == null) {
            return;
        }

        // The category is set before the loop so every interceptor sees it.
        record.setCategory(classifyReport(record.getUrl(), record.getHost()));

        for (ReportInterceptor listener : listeners) {
            if (listener != null) {
                listener.onRequest(record);
            }
        }
    }
}
