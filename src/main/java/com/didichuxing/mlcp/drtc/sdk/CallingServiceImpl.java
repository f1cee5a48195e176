/*
 * Implements CallingService by forwarding every public call, together with itself, to static
 * methods of CallingServiceDelegate and returning their result unchanged. The instance carries
 * what those calls share: the owning DrtcSDK, a listener registry, the SDK's audio manager, the
 * MediaConfig instance and a list of ICE servers. Its state checks read the static SDK service
 * status, so they answer for the whole SDK rather than for this instance.
 */
package com.didichuxing.mlcp.drtc.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didichuxing.mlcp.drtc.enums.DRTCSvcState;
import com.didichuxing.mlcp.drtc.enums.DrtcMode;
import com.didichuxing.mlcp.drtc.interfaces.CallingService;
import com.didichuxing.mlcp.drtc.interfaces.CallingServiceListener;
import com.didichuxing.mlcp.drtc.utils.DRTCAudioManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.webrtc.PeerConnection;

import qk.CallingServiceDelegate;
import qk.ListenerRegistry;

import session.CallInfo;
import session.MediaConfig;

class CallingServiceImpl implements CallingService {

  final DrtcSDK sdk;

  final ListenerRegistry listeners;

  final DRTCAudioManager audioManager;

  final MediaConfig sessionHolder;
  /**
   * Starts empty, and nothing in this class adds servers.
   */
  final List<PeerConnection.IceServer> iceServers = new ArrayList<>();

  /**
   * sdk must not be null, since its audioManager field is read during construction.
   */
  CallingServiceImpl(@NonNull DrtcSDK sdk) {
    this.sdk = sdk;
    this.listeners = new ListenerRegistry();
    this.audioManager = sdk.audioManager;
    this.sessionHolder = MediaConfig.create();
  }

  void log(String msg) {
    // Messages are dropped when no SDK is held.
    DrtcSDK sdkr = this.sdk;
    if (sdkr != null) {
      sdkr.log(msg);
    }
  }

  @Override
  public void addListener(@NonNull CallingServiceListener listener) {
    if (this.listeners != null) {
      this.listeners.add(listener);
    }
  }

  /**
   * These checks all compare one status value, so at most one of isInCall, isDisconnected and
   * isIdle is true at any moment.
   */
  boolean isInCall() {
    return DrtcSDK.getSDKSvcStatus() == DRTCSvcState.inCall;
  }

  @Override
  public int joinRTCSession(Context context,
                            long rid,
                            String token,
                            String sdkAppId,
                            boolean enableTIMRTM) {
    return CallingServiceDelegate.joinRTCSession(this, context, rid, token, sdkAppId, enableTIMRTM);
  }

  @Override
  public int leaveRTCSession() {
    return CallingServiceDelegate.leaveRTCSession(this);
  }

  @Override
  public int muteAllRemotes(boolean muted) {
    return CallingServiceDelegate.muteAllRemotes(this, muted);
  }

  boolean isDisconnected() {
    return DrtcSDK.getSDKSvcStatus() == DRTCSvcState.onDisconnect;
  }

  @Override
  public void reconnectManual() {
    CallingServiceDelegate.reconnectManual(this);
  }

  @Override
  public void removeListener(@NonNull CallingServiceListener listener) {
    // Removal is skipped when the registry is empty.
    if (this.listeners != null && this.listeners.size() > 0) {
      this.listeners.remove(listener);
    }
  }

  @Override
  public void sendDTMF(String key) {
    CallingServiceDelegate.sendDTMF(this, key);
  }

  @Override
  public int setupRemoteVideo(Object videoView) {
    return CallingServiceDelegate.setupRemoteVideo(this, videoView);
  }

  @Override
  public int subscribeRemotePeer(BigInteger peerUid, String token) {
    return CallingServiceDelegate.subscribeRemotePeer(this, peerUid, token);
  }

  boolean isIdle() {
    return DrtcSDK.getSDKSvcStatus() == DRTCSvcState.idle;
  }

  @Override
  public int joinRTCSession(
          Context context, Object localVideoView, long rid, String token, String uid,
          DrtcMode mode, boolean autoSubscribe) {
    // All arguments, including the video view, mode and autoSubscribe flag, are passed through
    // untouched.
    return CallingServiceDelegate.joinRTCSession(this, context, localVideoView, rid, token, uid, mode, autoSubscribe);
  }

  /**
   * Joins from a prebuilt CallInfo instead of separate arguments.
   */
  @Override
  public int joinRTCSession(CallInfo callInfo) {
    return CallingServiceDelegate.joinRTCSession(this, callInfo);
  }

}
