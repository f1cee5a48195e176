/*
 * What a signalling messenger reports: connected, connect failed, dropped while connected
 * (reconnecting), closed, each message received and an unreadable message.
 */
package calling;

import org.json.JSONObject;

public interface MessengerCallback {
    void onConnected();

    void onConnectFailed(String reason);

    void onReconnecting();

    void onDisconnected();

    void onMessage(JSONObject message);

    void onError(Exception e);
}
