/*
 * Listener contract that reports connection state, stats as JSON and a MediaConfig, and receives
 * state updates and remote errors.
 */
package drtc;

import org.json.JSONObject;

import session.MediaConfig;

public interface DrtcStateListener extends DrtcListener {
    MediaConfig getDataChannel();

    JSONObject getStatsJson();

    Boolean isConnected();

    void onRemoteError(String error);

    void onStateUpdate(JSONObject stateUpdate, boolean flag);
}
