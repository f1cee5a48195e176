/*
 * Singleton facade that forwards every AnalyticsService call to the instance returned by the
 * lookup in its service field. When that lookup yields null, every method does nothing.
 */
package spi.facade;

import android.content.Context;

public final class AnalyticsFacade implements AnalyticsService {
    /**
     * The lookup runs only once, because only the holder ever creates a facade; each method checks
     * this field for null before forwarding.
     */
    private final AnalyticsService service = com.didichuxing.foundation.spi.ServiceLoader.create(AnalyticsService.class).getProvider();

    private AnalyticsFacade() {
    }

    @Override
    public final void init(Context context) {
        AnalyticsService serviceVar = this.service;
        if (serviceVar != null) {
            serviceVar.init(context);
        }
    }

    @Override
    public final void flush() {
        AnalyticsService serviceVar = this.service;
        if (serviceVar != null) {
            serviceVar.flush();
        }

    }

    @Override
    public final void logError(String errorName, String channel, String errorMsg) {
        AnalyticsService serviceVar = this.service;
        if (serviceVar != null) {
            serviceVar.logError(errorName, channel, errorMsg);
        }
    }

    @Override
    public final void logEvent(String eventName, String categoryKey, String categoryValue, String extras) {
        AnalyticsService serviceVar = this.service;
        if (serviceVar != null) {
            serviceVar.logEvent(eventName, categoryKey, categoryValue, extras);
        }
    }

    @Override
    public final void setEnabled(boolean enable) {
        AnalyticsService serviceVar = this.service;
        if (serviceVar != null) {
            serviceVar.setEnabled(enable);
        }
    }

    /**
     * The holder class loads on the first getInstance call, so the lookup runs lazily. Class
     * initialization guarantees a single instance even when the first calls are concurrent.
     */
    private static final class SingletonHolder {
        static final AnalyticsFacade instance = new AnalyticsFacade();
    }

    public static final AnalyticsFacade getInstance() {
        return SingletonHolder.instance;
    }
}
