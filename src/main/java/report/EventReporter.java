/*
 * Tracking of the IM operation cards: a click on a card (with the card kind) and a jump it led
 * to, each with the message's ids, sent to analytics.
 */
package report;

import com.didi.beatles.im.module.entity.IMMessage;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {

    private EventReporter() {
    }

    public static void reportClick(int cardType, IMMessage message) {
        Map<String, Object> params = params(message);
        params.put("card_type", cardType);
        OmegaSDKAdapter.trackEvent("ddim_mc_card_ck", params);
    }

    public static void reportJump(IMMessage message) {
        OmegaSDKAdapter.trackEvent("ddim_mc_card_jump", params(message));
    }

    private static Map<String, Object> params(IMMessage message) {
        Map<String, Object> params = new HashMap<>();
        if (message != null) {
            params.put("mid", message.getMid());
            params.put("sid", message.getSessionId());
            params.put("product_id", message.getProductId());
        }
        return params;
    }
}
