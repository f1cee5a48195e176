/*
 * Listener contract for a JSON message queue that can send, read back and flush messages.
 */
package drtc;

import org.json.JSONObject;

public interface DrtcMessageSink extends DrtcListener {
    void flush();

    JSONObject getMessage();

    void sendMessage(JSONObject message);
}
