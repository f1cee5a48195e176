/*
 * Declares the call operations that the bridge layer drives. These are joining a session in one of
 * three ways (session id and token, user data with a mode, or a CallInfo), leaving, muting and
 * subscribing remotes, sending DTMF, manual reconnect, and listener registration.
 */
package com.didichuxing.mlcp.drtc.interfaces;

import android.content.Context;

import com.didichuxing.mlcp.drtc.enums.DrtcMode;

import session.CallInfo;

import java.math.BigInteger;

public interface CallingService {
    /**
     * 加入RTC session
     */
    int joinRTCSession(Context context, long session_id, String token, String user_id, boolean is_broadcaster);

    int joinRTCSession(Context context, Object user_data, long session_id, String token, String user_id, DrtcMode drtc_mode, boolean esdEnabled);

    /**
     * 离开RTC session
     *
     * @return 0成功
     */
    int leaveRTCSession();

    /**
     * 全局设置变更远端视频是否显示
     *
     * @param mute 是否开启
     */
    int muteAllRemotes(boolean mute);

    /**
     * 设置远端视频
     */
    int setupRemoteVideo(Object user_data);

    /**
     * 订阅远端用户
     */
    int subscribeRemotePeer(BigInteger user_id, String token);

    /**
     * @return 0成功
     */
    int joinRTCSession(CallInfo sip_model);

    void sendDTMF(String dtmf_code);

    /**
     * Registered listeners receive the CallingServiceListener events; the bridge module adds
     * itself after SDK init and removes itself before releasing the SDK.
     */
    void addListener(CallingServiceListener listener);

    void removeListener(CallingServiceListener listener);

    void reconnectManual();
}
