/*
 * Callback given each classified DomainRecord that ReportDispatcher passes to its interceptors.
 */
package app.monitor.intercept;

import records.DomainRecord;

public interface ReportInterceptor {
    void onRequest(DomainRecord record);
}
