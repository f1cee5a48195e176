/*
 * How long an order's route request may take before OrderRouteTracker reports it as timed out, in
 * seconds. Each tracker reads it once when it is made; 5 seconds unless set otherwise.
 */
package config;

public final class RouteTimeoutConfig {
    private static volatile int timeoutSeconds = 5;

    private RouteTimeoutConfig() {
    }

    public static int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public static void setTimeoutSeconds(int seconds) {
        if (seconds > 0) {
            timeoutSeconds = seconds;
        }
    }
}
