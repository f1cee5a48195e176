/*
 * Stand-in for the call's WebRTC peer connection (org.webrtc.PeerConnectionFactory and
 * PeerConnection), whose native library (jingle_peerconnection_so) cannot load under Robolectric.
 * It writes the offer SDP from what is to be sent and received (audio, video only with a
 * capturer; new ICE credentials for an ICE restart), checks that a remote answer answers each
 * offered media line, and then reports the ICE state: CHECKING, then CONNECTED, or FAILED when
 * relay-only transport has no relay server to use. No audio is captured or played.
 */
package com.didichuxing.mlcp.drtc.core;

import org.webrtc.PeerConnection;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class PeerMedia {
    public interface IceObserver {
        void onIceConnectionChange(PeerConnection.IceConnectionState state);
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final List<PeerConnection.IceServer> iceServers;
    private final PeerConnection.IceTransportsType transportsType;
    private final IceObserver observer;
    private final long sessionId = Math.abs(RANDOM.nextLong() % 1_000_000_000L);
    private final List<String> offeredKinds = new ArrayList<>();
    private int version;
    private boolean audioEnabled = true;
    private boolean closed;

    public PeerMedia(List<PeerConnection.IceServer> iceServers, PeerConnection.IceTransportsType transportsType,
                     IceObserver observer) {
        this.iceServers = iceServers;
        this.transportsType = transportsType;
        this.observer = observer;
    }

    public synchronized String createOffer(boolean sendAudio, boolean receiveAudio, boolean sendVideo, boolean iceRestart) {
        if (closed) {
            throw new IllegalStateException("peer connection closed");
        }
        if (!sendAudio && !receiveAudio && !sendVideo) {
            throw new IllegalStateException("nothing to send or receive");
        }
        version++;
        offeredKinds.clear();
        String ufrag = token(4);
        String pwd = token(22);
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\no=- ").append(sessionId).append(' ').append(version).append(" IN IP4 127.0.0.1\r\n")
                .append("s=-\r\nt=0 0\r\n");
        if (sendAudio || receiveAudio) {
            String direction = sendAudio && receiveAudio ? "sendrecv" : sendAudio ? "sendonly" : "recvonly";
            section(sdp, "audio", "111 opus/48000/2", direction, ufrag, pwd);
        }
        if (sendVideo) {
            section(sdp, "video", "96 VP8/90000", "sendonly", ufrag, pwd);
        }
        return sdp.toString();
    }

    private void section(StringBuilder sdp, String kind, String codec, String direction, String ufrag, String pwd) {
        String payload = codec.substring(0, codec.indexOf(' '));
        sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(payload).append("\r\n")
                .append("c=IN IP4 0.0.0.0\r\n")
                .append("a=mid:").append(offeredKinds.size()).append("\r\n")
                .append("a=ice-ufrag:").append(ufrag).append("\r\n")
                .append("a=ice-pwd:").append(pwd).append("\r\n")
                .append("a=setup:actpass\r\n")
                .append("a=rtpmap:").append(codec).append("\r\n")
                .append("a=").append(direction).append("\r\n");
        offeredKinds.add(kind);
    }

    /** Takes the remote answer; throws IllegalArgumentException when it does not answer the offer. */
    public void setRemoteDescription(String type, String sdp) {
        List<String> answered = new ArrayList<>();
        boolean hasIce = false;
        synchronized (this) {
            if (closed) {
                return;
            }
            if (!"answer".equals(type)) {
                throw new IllegalArgumentException("expected an answer, got " + type);
            }
            for (String line : sdp.split("\r?\n")) {
                if (line.startsWith("m=")) {
                    answered.add(line.substring(2, line.indexOf(' ')));
                } else if (line.startsWith("a=ice-ufrag:")) {
                    hasIce = true;
                }
            }
            if (!answered.equals(offeredKinds) || !hasIce) {
                throw new IllegalArgumentException("answer " + answered + " does not match offer " + offeredKinds);
            }
        }
        observer.onIceConnectionChange(PeerConnection.IceConnectionState.CHECKING);
        boolean noRelay = transportsType == PeerConnection.IceTransportsType.RELAY
                && (iceServers == null || iceServers.isEmpty());
        observer.onIceConnectionChange(noRelay ? PeerConnection.IceConnectionState.FAILED
                : PeerConnection.IceConnectionState.CONNECTED);
    }

    public synchronized void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public synchronized boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        observer.onIceConnectionChange(PeerConnection.IceConnectionState.CLOSED);
    }

    private static String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
