/*
 * The calling-service operations that a SIP voice session does not take over itself: room joins,
 * remote video and subscriptions belong to room calls, which this SDK does not make, so they are
 * logged and refused with NOT_SUPPORTED; muting remotes has no remote video to hide; a manual
 * reconnect is logged (a voice session reconnects by itself while its call runs).
 */
package qk;

import android.content.Context;

import com.didichuxing.mlcp.drtc.enums.DRTCJoinError;
import com.didichuxing.mlcp.drtc.enums.DrtcMode;
import com.didichuxing.mlcp.drtc.interfaces.CallingService;

import java.math.BigInteger;

import session.CallInfo;

public final class CallingServiceDelegate {
    private CallingServiceDelegate() {
    }

    private static int refuse(CallingService service, String what) {
        android.util.Log.w("CallingService", what + " is not supported by " + service.getClass().getSimpleName());
        return DRTCJoinError.NOT_SUPPORTED.getJoinError();
    }

    public static int joinRTCSession(CallingService service, Context context, long rid, String token,
                                     String sdkAppId, boolean enableTIMRTM) {
        return refuse(service, "room join " + rid);
    }

    public static int joinRTCSession(CallingService service, Context context, Object localVideoView, long rid,
                                     String token, String uid, DrtcMode mode, boolean autoSubscribe) {
        return refuse(service, "room join " + rid);
    }

    public static int joinRTCSession(CallingService service, CallInfo callInfo) {
        return refuse(service, "SIP join");
    }

    public static int leaveRTCSession(CallingService service) {
        return 0;
    }

    public static int muteAllRemotes(CallingService service, boolean muted) {
        return 0;
    }

    public static void reconnectManual(CallingService service) {
        android.util.Log.i("CallingService", "manual reconnect asked; the session reconnects by itself");
    }

    public static void sendDTMF(CallingService service, String key) {
        refuse(service, "DTMF");
    }

    public static int setupRemoteVideo(CallingService service, Object videoView) {
        return refuse(service, "remote video");
    }

    public static int subscribeRemotePeer(CallingService service, BigInteger peerUid, String token) {
        return refuse(service, "subscribe");
    }
}
