/*
 * Business tracking of the IM pages: an event with its params sent to analytics.
 */
package tracker;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.Map;

public final class BusinessTracker {

    private static final BusinessTracker INSTANCE = new BusinessTracker();

    private BusinessTracker() {
    }

    public static BusinessTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, Map<String, Object> params) {
        OmegaSDKAdapter.trackEvent(eventId, params);
    }
}
