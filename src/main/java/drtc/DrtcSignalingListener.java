/*
 * Listener contract that extends DrtcListener with callbacks for signaling requests and replies,
 * each tied to its DrtcSession.
 */
package drtc;

import org.json.JSONObject;

public interface DrtcSignalingListener extends DrtcListener {
    void onSignalingRequest(JSONObject json, DrtcSession session);

    void onSignalingReply(JSONObject json, DrtcSession session);
}
