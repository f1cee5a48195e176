/*
 * Contract for a media session that also takes listener callbacks. It exposes its context, plugin,
 * role and id, is driven through start, stop and reset, and is fed plugin messages with their
 * JSEP, weakly held remote streams, ICE connection changes, status text, error codes and leave
 * events.
 */
package drtc;

import android.content.Context;

import com.didichuxing.mlcp.drtc.enums.DrtcPluginRoleType;
import com.didichuxing.mlcp.drtc.enums.DrtcSupportedPlugins;
import com.didichuxing.mlcp.drtc.sdk.DrtcPluginHandle;

import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

public interface DrtcSession extends DrtcListener {
    void attachPlugin(DrtcPluginHandle handle);

    Context getContext();

    DrtcSupportedPlugins getSupportedPlugin();

    DrtcPluginRoleType getRole();

    String getSessionId();

    boolean isActive();

    void onError(int code);

    void onIceConnectionChange(PeerConnection.IceConnectionState state);

    void onLeave();

    void onPluginMessage(JSONObject message, JSONObject jsep, DrtcPluginHandle handle);

    void onRemoteStream(WeakReference<MediaStream> streamRef);

    void onStatus(String status);

    void reset();

    void start();

    void stop();
}
