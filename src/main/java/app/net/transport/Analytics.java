/*
 * The navigation screens' event entry under the name the yaw reporter uses (Analytics.instance):
 * each event goes with its parameters to the app's analytics entry (analytics.Analytics).
 */
package app.net.transport;

import java.util.Map;

public final class Analytics {
    public static final Analytics instance = new Analytics();

    private Analytics() {
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        analytics.Analytics.trackEvent(eventId, params);
    }
}
