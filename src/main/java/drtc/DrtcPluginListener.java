/*
 * Listener contract for plugin lifecycle: it is told, with the JSON payload and owning session,
 * when a DrtcSupportedPlugins plugin starts or stops.
 */
package drtc;

import com.didichuxing.mlcp.drtc.enums.DrtcSupportedPlugins;

import org.json.JSONObject;

public interface DrtcPluginListener extends DrtcListener {
    void onPluginStart(JSONObject json, DrtcSupportedPlugins plugin, DrtcSession session);

    void onPluginStop(JSONObject json, DrtcSupportedPlugins plugin, DrtcSession session);
}
