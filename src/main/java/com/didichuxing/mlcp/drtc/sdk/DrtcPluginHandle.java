/*
 * A DrtcSession's handle on its server plugin: it sends the session's plugin requests (a message
 * sink's {"message": body, "jsep": ...}), makes the session's offer from its MediaConfig (the
 * first one, then ICE-restart offers that the session sends as updates), applies the remote
 * answer and hands plugin events to the session. The media itself is the call's PeerMedia.
 */
package com.didichuxing.mlcp.drtc.sdk;

import com.didichuxing.mlcp.drtc.core.CoreSession;
import com.didichuxing.mlcp.drtc.core.PeerMedia;

import java.math.BigInteger;

import org.json.JSONException;
import org.json.JSONObject;

import drtc.DrtcMessageSink;
import drtc.DrtcSession;
import drtc.DrtcStateListener;
import session.MediaConfig;

public class DrtcPluginHandle {
    private final CoreSession core;
    private final DrtcSession session;
    private final BigInteger handleId;
    private PeerMedia media;
    private boolean offered;

    public DrtcPluginHandle(CoreSession core, DrtcSession session, BigInteger handleId) {
        this.core = core;
        this.session = session;
        this.handleId = handleId;
    }

    public BigInteger getHandleId() {
        return handleId;
    }

    public DrtcSession getSession() {
        return session;
    }

    public void sendMessage(DrtcMessageSink sink) {
        JSONObject message = sink.getMessage();
        core.sendPluginMessage(handleId, message.optJSONObject("message"), message.optJSONObject("jsep"), sink);
    }

    /** Makes an offer and gives it to listener.onStateUpdate (needAck true for a renewed offer). */
    public synchronized void createOffer(DrtcStateListener listener) {
        MediaConfig config = listener.getDataChannel();
        if (media == null) {
            media = new PeerMedia(core.getIceServers(), core.getIceTransportsType(), session::onIceConnectionChange);
        }
        boolean restart = offered;
        try {
            String sdp = media.createOffer(config.isSendAudio(), config.isReceiveAudio(), config.isSendVideo(), restart);
            offered = true;
            JSONObject jsep = new JSONObject();
            jsep.put("type", "offer");
            jsep.put("sdp", sdp);
            listener.onStateUpdate(jsep, restart);
        } catch (IllegalStateException | JSONException e) {
            listener.onRemoteError(e.getMessage());
        }
    }

    /** Applies the remote description that the holder carries (its stats JSON is the jsep). */
    public synchronized void handleRemoteJsep(DrtcStateListener holder) {
        JSONObject jsep = holder.getStatsJson();
        if (media == null || jsep == null) {
            session.onText("Remote jsep without a local offer");
            return;
        }
        try {
            media.setRemoteDescription(jsep.optString("type"), jsep.optString("sdp"));
        } catch (IllegalArgumentException e) {
            session.onText("[E] Remote jsep refused: " + e.getMessage());
        }
    }

    /** Sends or stops the local audio; false when there is no media yet. */
    public synchronized boolean setAudioEnabled(boolean enabled) {
        if (media == null) {
            return false;
        }
        media.setAudioEnabled(enabled);
        return true;
    }

    public synchronized boolean isAudioEnabled() {
        return media != null && media.isAudioEnabled();
    }

    public void onEvent(JSONObject data, JSONObject jsep) {
        if (data != null) {
            session.onPluginMessage(data, jsep, this);
        }
    }

    public synchronized void close() {
        if (media != null) {
            media.close();
            media = null;
        }
    }
}
