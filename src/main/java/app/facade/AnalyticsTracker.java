package app.facade;

/**
 * Contract for the attribution tracker's id of this install; DeviceInfoProxy forwards to the
 * implementation ServiceRegistry holds for it.
 */
public interface AnalyticsTracker {

    String getAppsFlyerUid();
}
