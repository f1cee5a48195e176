/*
 * Listener contract notified with the JSON payload when a room is joined or left.
 */
package drtc;

import org.json.JSONObject;

public interface DrtcRoomListener extends DrtcListener {
    void onRoomJoin(JSONObject json);

    void onRoomLeave(JSONObject json);
}
