/*
 * Tracking of the IM views: an event or a click is sent to analytics with the message's business,
 * product and session ids plus the caller's own params.
 */
package tracking;

import com.didi.beatles.im.module.entity.IMMessage;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

public final class IMTrackHelper {

    private IMTrackHelper() {
    }

    public static void trackEvent(String eventId, IMMessage message, Map<String, ?> params) {
        Map<String, Object> attrs = new HashMap<>();
        if (message != null) {
            attrs.put("business_id", message.getBusinessId());
            attrs.put("product_id", message.getProductId());
            attrs.put("session_id", message.getSessionId());
        }
        if (params != null) {
            attrs.putAll(params);
        }
        OmegaSDKAdapter.trackEvent(eventId, attrs);
    }

    public static void trackClick(String eventId, IMMessage message) {
        trackEvent(eventId, message, null);
    }
}
