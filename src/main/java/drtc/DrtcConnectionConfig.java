/*
 * Contract for a peer connection endpoint that supplies ICE servers and transport policy, takes
 * remote id, room id, SDP and candidates, and runs the call through start, pause, resume, end and
 * close.
 */
package drtc;

import java.math.BigInteger;
import java.util.List;

import org.webrtc.PeerConnection;

public interface DrtcConnectionConfig extends DrtcListener {
    void addCandidate(String candidate);

    void close();

    void endCall();

    PeerConnection.IceTransportsType getIceTransportsType();

    List<PeerConnection.IceServer> getIceServers();

    String getLocalId();

    void pause();

    void resume();

    void setRemoteId(String remoteId);

    void setRoomId(BigInteger roomId);

    void setSdp(String sdp);

    void startCall();
}
