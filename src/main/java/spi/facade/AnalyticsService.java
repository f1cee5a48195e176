/*
 * Analytics contract with a Context-based init, string-only error and event logging, flush, and an
 * on/off switch.
 */
package spi.facade;

import android.content.Context;

public interface AnalyticsService {
    void init(Context context);

    void flush();

    void logError(String errorName, String channel, String errorMsg);

    void logEvent(String eventName, String categoryKey, String categoryValue, String extras);

    void setEnabled(boolean enable);
}
