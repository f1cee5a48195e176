/*
 * Listener contract that receives the local side's offer and each ICE candidate as JSON objects.
 */
package drtc;

import org.json.JSONObject;

public interface DrtcOfferListener extends DrtcListener {
    void onCandidate(JSONObject candidate);

    void onOffer(JSONObject offer);
}
