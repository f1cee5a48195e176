/*
 * Runs one audio-only SIP VoIP call on top of the DRTC core session. joinRTCSession rejects the
 * call unless the SDK is idle, then sets up a main-looper Handler, relay ICE servers and a
 * CoreSession; the core reports back through the DrtcConnectionConfig methods on this class as the
 * signal server and the core session start, fail, get reclaimed or close. Once the core session
 * exists, a PublisherListener is attached: it registers, creates an offer after the "registered"
 * event, and turns SIP plugin events into listener callbacks. The SDK-wide service status (idle,
 * onCalling, inCall) decides whether most notifiers fire, and most callbacks are re-posted to the
 * Handler so that listeners run on the main thread.
 */
package com.didichuxing.mlcp.drtc.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.mlcp.drtc.consts.SDKConsts;
import com.didichuxing.mlcp.drtc.core.CoreSession;
import com.didichuxing.mlcp.drtc.core.JsonMessage;
import com.didichuxing.mlcp.drtc.core.FlaggedMessage;
import com.didichuxing.mlcp.drtc.enums.DRTCJoinError;
import com.didichuxing.mlcp.drtc.enums.DRTCLeaveCause;
import com.didichuxing.mlcp.drtc.enums.DRTCSDKBizCatagory;
import com.didichuxing.mlcp.drtc.enums.DRTCSvcState;
import com.didichuxing.mlcp.drtc.enums.DrtcMessageType;
import com.didichuxing.mlcp.drtc.enums.DrtcMode;
import com.didichuxing.mlcp.drtc.enums.DrtcPluginRoleType;
import com.didichuxing.mlcp.drtc.enums.DrtcSupportedPlugins;
import com.didichuxing.mlcp.drtc.interfaces.CallingServiceListener;
import com.didichuxing.mlcp.drtc.utils.DRTCAudioManager;
import com.didichuxing.mlcp.drtc.utils.OmegaHelper;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

import calling.CallbackItem;

import drtc.DrtcConnectionConfig;
import drtc.DrtcNotifier;
import drtc.DrtcSession;
import drtc.DrtcSessionHelper;
import drtc.DrtcStateListener;

import session.CallConfig;
import session.CallInfo;
import session.MediaConfig;

/**
 * Holds the state of the current call: the core session, the call info, the Handler, the reconnect
 * counters and the ICE server list inherited from CallingServiceImpl. All of it is reset in
 * releaseResources or reloaded in joinRTCSession.
 */
class CallSession extends CallingServiceImpl implements DrtcConnectionConfig {
    private static final String TAG = "u";

    /**
     * Created on the first join and reused on later joins; set to null by releaseResources. Most
     * callers check it for null, but scheduleReconnect and setRoomId do not.
     */
    private CoreSession core;
    /**
     * Set by joinRTCSession. The register, call and offer messages read the caller, callee, uid
     * and associate data from it.
     */
    private CallInfo callInfo = null;

    /**
     * Bound to the application's main looper. It stays null until the first join and is cleared on
     * release; many paths then call the notifier directly instead of posting it.
     */
    private Handler handler = null;
    /**
     * Parsed from the configured call id string, so a non-numeric value makes Long.parseLong throw
     * out of joinRTCSession.
     */
    private long callId = 0;

    /**
     * Guards reads and teardown of handler between the ICE callback and releaseResources. It is
     * separate from the object monitor taken by the synchronized methods.
     */
    private final Object lock = new Object();

    /**
     * Reloaded from CallConfig on every join. When true, lost media or signal triggers a reconnect
     * attempt; when false, the session goes straight to disconnect handling.
     */
    private boolean isSfu = true;
    /**
     * Attempts made during the current outage. scheduleReconnect increases it; onMediaRecovered,
     * posted on a CONNECTED ICE state, sets it back to zero. The "accepted" event also reads it to tell a
     * recovery from a first answer.
     */
    private int reconnectCount = 0;

    /**
     * Static, so all instances share it, and each join overwrites it. startCall is the only place
     * that compares against it.
     */
    private static int maxReconnectTimes = 5;

    CallSession(@NonNull DrtcSDK callingSdk) {
        super(callingSdk);
    }

    /**
     * The status is set to idle first. The ICE list is cleared so that the size check in
     * joinRTCSession adds both relay entries again on the next join. Queued Handler work is
     * dropped so that no stale notifier runs after release; the audio stop that leaveSession
     * posted goes with it, so it is posted again. core is nulled in finally, so the next join
     * always builds a new CoreSession even if clearing throws.
     */
    private void releaseResources() {
        DrtcSDK.setSDKSvcStatus(DRTCSvcState.idle);
        sdk.release();
        try {
            if (!this.iceServers.isEmpty())
                iceServers.clear();

            synchronized (lock) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    if (null != audioManager)
                        handler.post(audioManager::stop);
                    handler = null;
                }
            }

        } catch (RuntimeException exception) {
            log("[E]Close resources ex:" + exception.getMessage());
        } finally {
            core = null;
            log("Release all resources already");
        }
    }

    /**
     * Returns at once when already idle, so several leave triggers for one call (a remote hangup
     * followed by session destroy, for example) leave the core only once.
     */
    private void leaveSession(DRTCLeaveCause cause) {
        if (isIdle())
            return;

        // The status is set before core.leave so that any work the leave sets off already sees the
        // SDK as idle.
        DrtcSDK.setSDKSvcStatus(DRTCSvcState.idle);

        if (null != sdk) {
            log("Start leave RTC session by " + cause.toString());
            // Stopping audio is posted to the main thread, and only when both a Handler and an
            // audio manager exist.
            if (null != handler && null != audioManager) {
                handler.post(audioManager::stop);
            }

            if (null != core) {
                core.leave();
                log("Leave session :" + sdk.getSessionInfo());
            }
        }
    }

    /**
     * Each notifier copies the listeners with toArray and loops over that copy, so listeners added
     * or removed during dispatch do not change the current pass. The arguments false and 1 are
     * fixed.
     */
    private void notifyConnectEstablished() {
        log("Client media connect establish");
        CallbackItem[] items = listeners.toArray();
        if (items != null) {
            for (CallbackItem callbackItem : items) {
                ((CallingServiceListener) callbackItem).onConnectEstablish(false,1);
            }
        }
    }

    /**
     * Ignored once the status is inCall, so failures reported after the connection is up never
     * surface as join failures. Otherwise the session is left with cause JoinFailed before
     * listeners get the reason.
     */
    private void notifyJoinFailed(String reason) {
        if(DrtcSDK.getSDKSvcStatus() == DRTCSvcState.inCall)
            return;

        log("[E] Join session failed :" + reason);
        leaveSession(DRTCLeaveCause.JoinFailed);

        CallbackItem[] items = listeners.toArray();
        if (items != null) {
            for (CallbackItem callbackItem : items) {
                ((CallingServiceListener) callbackItem).onJoinFailed(reason);
            }
        }
    }

    /**
     * Acts only during a call, and leaves the session before listeners hear of the error.
     */
    private void notifyDisconnected() {
        if (isInCall()) {
            log("[W] Media connection disconnected");
            leaveSession(DRTCLeaveCause.Disconnect);
            CallbackItem[] items = listeners.toArray();
            if (items != null) {
                for (CallbackItem callbackItem : items) {
                    ((CallingServiceListener) callbackItem).onDisconnectedByError();
                }
            }
        }
    }

    /**
     * Each listener gets both onNewRemoteFeedWithCount overloads for feed "fs" with a count of 1;
     * the first overload also takes a zero id.
     */
    private void notifyRemoteFeedJoined() {
        log("SBC response accepted");
        CallbackItem[] items = listeners.toArray();
        if (items != null) {
            for (CallbackItem callbackItem : items) {
                ((CallingServiceListener) callbackItem).onNewRemoteFeedWithCount("fs",
                        BigInteger.ZERO,1);
                ((CallingServiceListener) callbackItem)
                        .onNewRemoteFeedWithCount("fs",1);
            }
        }
    }

    /**
     * Reached from onMediaRecovered, and only reports while the call is still active.
     */
    private void notifyReconnected() {
        if (isInCall()) {
            log("SDK reconnected success");
            CallbackItem[] items = listeners.toArray();
            if (items != null) {
                for (CallbackItem callbackItem : items) {
                    ((CallingServiceListener) callbackItem).onReconnected();
                }
            }
        }

    }

    /**
     * Passes the attempt number that scheduleReconnect has just increased, so listeners see 1, 2,
     * 3 across successive attempts.
     */
    private void notifyReconnecting() {
        if (isInCall()) {
            log("[W]SDK on reconnecting: " + reconnectCount + " times");
            CallbackItem[] items = listeners.toArray();
            if (items != null) {
                for (CallbackItem callbackItem : items) {
                    ((CallingServiceListener) callbackItem).onReconnecting(reconnectCount);
                }
            }
        }
    }

    /**
     * Leaves with cause HangupByRemote, then reports feed "fs" with a count of 0.
     */
    private synchronized void onRemoteHangup() {
        log("Remote hang up");

        leaveSession(DRTCLeaveCause.HangupByRemote);

        CallbackItem[] items = listeners.toArray();
        if (items != null) {
            for (CallbackItem callbackItem : items) {
                ((CallingServiceListener) callbackItem).onRemoteFeedLeaveWithCount("fs", 0);
            }
        }
    }

    /**
     * Leaving comes before onSessionDestroy, so listeners are told only after the session has been
     * marked idle.
     */
    private void onSessionDestroyed() {
        log("Core Session has been destroyed");

        leaveSession(DRTCLeaveCause.SeDestroy);

        CallbackItem[] items = listeners.toArray();
        if (items != null) {
            for (CallbackItem callbackItem : items) {
                ((CallingServiceListener) callbackItem).onSessionDestroy();
            }
        }
    }

    /**
     * FAILED or DISCONNECTED only counts while a Handler exists; once the session is released
     * these states are dropped. In SFU mode a reconnect is posted, otherwise disconnect handling
     * is posted.
     */
    private void onIceStateChanged(PeerConnection.IceConnectionState iceConnectionState) {
        synchronized (lock) {
            if ((iceConnectionState.equals(PeerConnection.IceConnectionState.FAILED) || iceConnectionState.equals(
                    PeerConnection.IceConnectionState.DISCONNECTED)) && handler != null) {
                if (isSfu) {
                    OmegaHelper.reportReconnectSip("Media");
                    handler.post(this::scheduleReconnect);
                }else {
                    OmegaHelper.reportMediaDisconnectSip();
                    if (handler != null)
                        handler.post(this::notifyDisconnected);
                    else
                        notifyDisconnected();
                }
            }
        }

        synchronized (lock) {
            // CONNECTED after at least one reconnect attempt posts recovery handling, which sets
            // the attempt count back to zero.
            if (iceConnectionState.equals(PeerConnection.IceConnectionState.CONNECTED)) {
                if (handler != null && reconnectCount > 0) {
                    handler.post(this::onMediaRecovered);
                }
            }
        }
    }

    /**
     * Runs only while attempts are pending. The count is reported and zeroed before listeners are
     * told, so a second trigger, such as ICE CONNECTED and "accepted" for the same recovery, does
     * nothing.
     */
    private synchronized void onMediaRecovered() {
        if (reconnectCount > 0) {
            OmegaHelper.reportReconnectSuccessSip(reconnectCount);
            reconnectCount = 0;

            if (handler != null)
                handler.post(this::notifyReconnected);
            else
                notifyReconnected();

        }
    }

    /**
     * Skips when the call is not active or the core is already reconnecting, so ICE and signal
     * losses arriving together do not stack attempts. Worked example: the first call passes 1000
     * to core.reconnect and the third passes 3000.
     */
    private synchronized void scheduleReconnect() {
        if (!isInCall() || core.isReconnecting())
            return;

        // Each attempt waits one more second than the previous one
        reconnectCount += 1;
        core.reconnect(reconnectCount * 1000);

        if (handler != null)
            handler.post(this::notifyReconnecting);
        else
            notifyReconnecting();
    }

    /**
     * In SFU mode the core is asked to restart media; otherwise the call is treated as
     * disconnected.
     */
    private synchronized  void reclaimSession() {
        if (isSfu) {
            if (core != null)
                core.restartMedia();
        }else {
            if (handler != null)
                handler.post(this::notifyDisconnected);
            else
                notifyDisconnected();
        }
    }

    /**
     * Returns the configured server address instead of a per-client id.
     */
    @Override
    public String getLocalId() {
        return SDKConsts.SDK_Config().serverAddress;
    }

    /**
     * Tries to reconnect only in SFU mode, during a call, and while attempts remain. For example,
     * with maxReconnectTimes at 5, counts 0 to 4 schedule a reconnect and a count of 5 falls
     * through to disconnect. The report label "Signal" separates this path from the "Media" path
     * in onIceStateChanged.
     */
    @Override
    public void startCall() {
        if (isSfu && maxReconnectTimes > reconnectCount && isInCall()) {
            OmegaHelper.reportReconnectSip("Signal");
            if (handler != null)
                handler.post(this::scheduleReconnect);
            else
                scheduleReconnect();
        } else
        {
            OmegaHelper.reportSignalDisconnectSip();
            if (handler != null)
                handler.post(this::notifyDisconnected);
            else
                notifyDisconnected();
        }
    }

    /**
     * Only logs that the signal server started; the reason text is included in the log line.
     */
    @Override
    public void setRemoteId(String reason) {
        log("Signal server start success:" + reason);
    }

    @Override
    public void onText(String text) {
        log(text);
    }

    /**
     * When the core session reports its id, the core gets a new PublisherListener bound to this
     * session. Its attachPlugin step then stores the handle and sends the registration.
     */
    @Override
    public void setRoomId(BigInteger value) {
        log("Core session [" + value + "] create success");
        core.attach(new PublisherListener(this));
    }

    /**
     * Logs the reclaim and runs reclaimSession on the main thread when a Handler exists.
     */
    @Override
    public void endCall() {
        log("Core session reclaim success");
        if (handler != null)
            handler.post(this::reclaimSession);
        else
            reclaimSession();
    }

    /**
     * Failure to start the signal server is reported as INIT_WS_FAILED and then handled as a join
     * failure, which also leaves the session.
     */
    @Override
    public void addCandidate(String reason) {
        log("[E] Signal server start failed:" + reason);
        OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.INIT_WS_FAILED);
        notifyJoinFailed(reason);
    }

    /**
     * Relay-only transport, which matches the force_relay flag added to every outgoing jsep.
     */
    @Override
    public PeerConnection.IceTransportsType getIceTransportsType() {
        return PeerConnection.IceTransportsType.RELAY;
    }

    /**
     * Reports the attempt count at the point of failure, then disconnects.
     */
    @Override
    public void resume() {
        log("[W]Core session reclaim failed");
        OmegaHelper.reportReconnectFailedSip(reconnectCount);

        if (handler != null)
            handler.post(this::notifyDisconnected);
        else
            notifyDisconnected();
    }

    /**
     * Returns a DRTCJoinError code, or -1. Success here means only that the core started; the
     * connected state is reported later, when the listener's reset runs and posts
     * notifyConnectEstablished.
     */
    @Override
    public synchronized int joinRTCSession(@NonNull CallInfo info) {
        if (!isIdle()) {
            onText("[W]SDK in calling");
            OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.IN_CALLING);
            return DRTCJoinError.IN_CALLING.getJoinError();
        }

        OmegaHelper.setBizId(info.getUid());

        // The status moves to onCalling before any setup, so a second join that arrives now is
        // rejected as IN_CALLING. Every failure path below puts it back to idle.
        DrtcSDK.setSDKSvcStatus(DRTCSvcState.onCalling);
        sessionHolder.setMode(DrtcMode.SIPVOIP);

        // A Handler from an earlier call is reused with its pending work cleared, so stale
        // reconnect or notify posts cannot reach the new call.
        if (handler == null)
            handler = new Handler(sdk.getContext().getMainLooper());
        else
            handler.removeCallbacksAndMessages(null);

        isSfu = CallConfig.load().isSupportReconnect();
        maxReconnectTimes = CallConfig.load().getReconnectLimit();
        callInfo = info;

        try {
            callId = Long.parseLong(SDKConsts.SDK_Config().callId);
        } catch (NumberFormatException e) {
            DrtcSDK.setSDKSvcStatus(DRTCSvcState.idle);
            throw e;
        }

        // A session that cannot be initialised returns GET_SESSION_INFO_FAILED before any ICE or
        // core setup.
        if (!sdk.initSession(callId)) {
            log("[W]Init session conn svr failed,please check session info.");
            OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.INIT_SESSION_FAILED);
            DrtcSDK.setSDKSvcStatus(DRTCSvcState.idle);
            return DRTCJoinError.GET_SESSION_INFO_FAILED.getJoinError();
        }

        log(String.format("Init session conn svr success.server[%s],relay svr[%s]",
                SDKConsts.SDK_Config().serverAddress, SDKConsts.SDK_Config().relayServer));

        if (null != audioManager) {
            // The audio listener only logs focus, message and route changes; it does not affect
            // call state.
            audioManager.setEventListener(new DRTCAudioManager.AudioEventListener() {
                @Override
                public void onAudioFocusChanged(int i) {
                    onText("Audio focus change to : " + i);
                }

                @Override
                public void onMessage(String action) {
                    onText(action);
                }

                @Override
                public void onAudioDeviceChanged(DRTCAudioManager.AudioDevice audioDevice, Set<DRTCAudioManager.AudioDevice> set) {
                    if (audioDevice == DRTCAudioManager.AudioDevice.NONE) {
                        onText("Audio route change to NONE");
                    } else {
                        onText("Audio route change to:" + audioDevice.name());
                    }
                }
            });
        }

        log("Joining session:" + sdk.getSessionInfo());

        // Register the relay server once as both TURN and STUN
        if (iceServers.size() < 2) {
            // If any of the relay address, username or password is empty, no ICE server is added.
            // The join still goes ahead with an empty list under relay-only transport.
            if (StringUtils.isEmpty(SDKConsts.SDK_Config().relayServer)
                    || StringUtils.isEmpty(SDKConsts.SDK_Config().relayUsername) || StringUtils.isEmpty(
                    SDKConsts.SDK_Config().relayPassword)) {
                log("[W]Add ice servers failed");
            } else {
                this.iceServers.add(PeerConnection.IceServer.builder(
                                String.format("turn:%s", SDKConsts.SDK_Config().relayServer))
                        .setUsername(
                                SDKConsts.SDK_Config().relayUsername)
                        .setPassword(
                                SDKConsts.SDK_Config().relayPassword)
                        .createIceServer());

                this.iceServers.add(PeerConnection.IceServer.builder(
                                String.format("stun:%s", SDKConsts.SDK_Config().relayServer))
                        .setUsername(
                                SDKConsts.SDK_Config().relayUsername)
                        .setPassword(
                                SDKConsts.SDK_Config().relayPassword)
                        .createIceServer());
            }
        }

        // An existing core is reused, and init runs on every join before start.
        if (null == core)
            core = new CoreSession(this);

        if (null != core) {
            core.init(sdk.getContext());
            // If the core does not start, the join fails with DRTC_SESSION_START_FAILED and the
            // status goes back to idle.
            if (!core.start()) {
                log("[E]Join failed: Session svr start failed");
                OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.INIT_WS_FAILED);
                DrtcSDK.setSDKSvcStatus(DRTCSvcState.idle);
                return DRTCJoinError.DRTC_SESSION_START_FAILED.getJoinError();
            }
        }else {
            log("[E]Join failed: Session svr is null");
            DrtcSDK.setSDKSvcStatus(DRTCSvcState.idle);
            return -1;
        }

        return DRTCJoinError.JOIN_SUCCESS.getJoinError();
    }

    /**
     * Returns the live list, not a copy; the core can read it, and releaseResources clears it.
     */
    @Override
    public List<PeerConnection.IceServer> getIceServers() {
        return iceServers;
    }

    /**
     * Always returns 0. When already idle it still stops audio, so a repeated leave call can
     * silence a stray audio session.
     */
    @Override
    public synchronized int leaveRTCSession() {
        if (isIdle()) {
            log("[W] SDK not in RTC session");

            if (null != handler && null != audioManager)
                handler.post(audioManager::stop);

            return 0;
        }

        leaveSession(DRTCLeaveCause.ClientInvoke);
        return 0;
    }

    /**
     * Passes the object to DrtcNotifier with this session as the source.
     */
    @Override
    public void onObject(Object object) {
        DrtcNotifier.notifyObject(this, object);
    }

    /**
     * During a call, every listener gets the fixed quality value 3; nothing here measures the
     * network.
     */
    @Override
    public void pause() {
        if (isInCall()) {
            log("Network weak");
            CallbackItem[] items = listeners.toArray();
            if (items != null) {
                for (CallbackItem callbackItem : items) {
                    ((CallingServiceListener) callbackItem).onNetworkQuality(3);
                }
            }
        }
    }

    /**
     * Does nothing when no core exists.
     */
    @Override
    public void sendDTMF(@NonNull String digit) {
        if (core != null)
            core.sendDTMF(digit);
    }

    /**
     * Destroy handling, which includes leaving, runs before release, because releaseResources
     * nulls the core and Handler that leaveSession needs.
     */
    @Override
    public void close() {
        log("Core session destroyed");
        onSessionDestroyed();
        releaseResources();
    }

    /**
     * Failure to create the core session is reported as INIT_WS_FAILED and handled as a join
     * failure.
     */
    @Override
    public void setSdp(String reason) {
        log("[E] Core session create failure");
        OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.INIT_WS_FAILED);
        notifyJoinFailed(reason);
    }

    /**
     * The publisher side of the call, an inner class with access to the session's fields.
     * attachPlugin stores the handle and registers; the "registered" event creates the offer;
     * onStateUpdate sends the offer as a call message; and later plugin events drive the accepted
     * and hangup handling.
     */
    class PublisherListener implements DrtcSession {
        /**
         * The owning CallSession. stop sets it to null, after which logging and outgoing messages
         * are skipped.
         */
        private DrtcConnectionConfig sessionListener;
        /**
         * Set by attachPlugin and cleared by stop. Offers, the jsep hand-off and hangup messages
         * all depend on it.
         */
        private DrtcPluginHandle pluginHandle;

        PublisherListener(DrtcConnectionConfig listener) {
            sessionListener = listener;
        }

        private void reportLog(String value) {
            if (sessionListener != null) sessionListener.onText(value);
        }

        /**
         * The state listener resolves publisherListener once, when it is constructed, and reads
         * the handle and session through it on each callback.
         */
        private void createPublisherOffer() {
            if (pluginHandle != null) {
                WeakReference<PublisherListener> reference = new WeakReference<>(this);
                pluginHandle.createOffer(new DrtcStateListener() {
                    final PublisherListener publisherListener;

                    {
                        publisherListener = reference.get();
                    }

                    @Override
                    public MediaConfig getDataChannel() {
                        // Audio is both sent and received; video is turned off and has no
                        // capturer.
                        MediaConfig config = MediaConfig.create();
                        if (sessionHolder != null) {
                            config.setSendAudio(true);
                            config.setVideoCapturer(null);
                            config.setSendVideo(false);
                            config.setReceiveAudio(true);
                        }
                        return config;
                    }

                    @Override
                    public Boolean isConnected() {
                        return true;
                    }

                    @Override
                    public void onRemoteError(String reason) {
                        OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.SYSTEM_ERR);
                        notifyJoinFailed("[E] Calling failed,create offer failure");
                    }

                    @Override
                    public void onObject(Object object) {
                        DrtcNotifier.notifyObject(this, object);
                    }

                    @Override
                    public void onText(String text) {
                        if (publisherListener != null) {
                            if (publisherListener.sessionListener != null)
                                publisherListener.sessionListener.onText(text);
                        }
                    }

                    @Override
                    public void onStateUpdate(@Nullable JSONObject jsep, boolean needAck) {
                        if (publisherListener != null) {
                            if (publisherListener.pluginHandle != null
                                    && publisherListener.sessionListener != null) {
                                if (jsep != null) {
                                    try {
                                        JSONObject message = new JSONObject();
                                        if (needAck)
                                            message.put("request", DrtcMessageType.update.toString());
                                        else {
                                            message.put("request", DrtcMessageType.call.toString());
                                            message.put("call_id", SDKConsts.SDK_Config().callId);
                                            message.put("app_id", SDKConsts.SDK_Config().appId);
                                            message.put("uri", callInfo.getCallee());
                                            message.put("caller_id", callInfo.getUid());
                                            message.put("associate_data", callInfo.getAssociate_data());
                                        }

                                        jsep.put("e2ee", false);
                                        jsep.put("force_relay",true);

                                        JSONObject json = new JSONObject();
                                        json.put("message", message);
                                        json.put("jsep", jsep);

                                        publisherListener.pluginHandle.sendMessage(
                                                new JsonMessage(
                                                        json));

                                        publisherListener.sessionListener.onText("Pub create jsep success and send");

                                    } catch (JSONException e) {
                                        publisherListener.sessionListener.onText("[Ex] Pub send message failed,ex:" + e.getMessage());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public JSONObject getStatsJson() {
                        // No stats are supplied for this publisher.
                        return null;
                    }
                });
            } else {
                reportLog("[E] Calling failed, publisher handler is null");
                notifyJoinFailed("Calling failed");
            }
        }

        /**
         * Registers as a guest, with the caller as username and forced UDP. With no handle, or if
         * the message cannot be built, the result is reported as a SYSTEM_ERR join failure.
         */
        private void sendRegister() {
            if (pluginHandle != null) {
                try {
                    JSONObject message = new JSONObject();
                    message.put("request", DrtcMessageType.register.toString());
                    message.put("app_id", SDKConsts.SDK_Config().appId);
                    message.put("type", "guest");
                    message.put("force_udp", true);
                    message.put("rfc2543_cancel", true);
                    message.put("call_id", SDKConsts.SDK_Config().callId);
                    message.put("username", callInfo.getCaller());
                    message.put("caller_id", callInfo.getUid());


                    JSONObject json = new JSONObject();
                    json.put("message", message);

                    if (null != pluginHandle) {
                        pluginHandle.sendMessage(new JsonMessage(json));
                    }

                    reportLog("Pub joining session");

                } catch (JSONException e) {
                    reportLog("[Ex] Calling failed, ex:" + e.getMessage());
                    OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.SYSTEM_ERR);
                    notifyJoinFailed("register failed");
                }
            } else {
                reportLog("[E] Calling failed, publisher handler is null");
                OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.SYSTEM_ERR);
                notifyJoinFailed("Register failed");
            }
        }

        /**
         * The state value is handed straight to DrtcSessionHelper.
         */
        @Override
        public void onError(int state) {
            DrtcSessionHelper.setSessionState(this, state);
        }

        @Override
        public boolean isActive() {
            return true;
        }

        @Override
        public Context getContext() {
            return (sdk != null) ? sdk.getContext() : null;
        }

        @Override
        public String getSessionId() {
            return (SDKConsts.SDK_Config().getSessionPrefix() + "_" + SDKConsts.SDK_Config().getSessionSuffix());
        }

        @Override
        public void start() {
            if (isInCall()) createPublisherOffer();
        }

        @Override
        public void stop() {
            if (core != null)
                core.destroy();

            pluginHandle = null;
            sessionListener = null;
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            onIceStateChanged(iceConnectionState);
        }

        @Override
        public void onObject(Object object) {
            DrtcNotifier.notifyObject(this, object);
        }

        @Override
        public void onText(String text) {
            reportLog(text);
        }

        @Override
        public void onRemoteStream(WeakReference weakReference) {
            DrtcSessionHelper.bindActivity(this, weakReference);
        }

        @Override
        public void onLeave() {
            try {
                JSONObject message = new JSONObject();
                message.put("request", DrtcMessageType.hangup.toString());
                message.put("app_id", SDKConsts.SDK_Config().appId);
                message.put("call_id", SDKConsts.SDK_Config().callId);

                JSONObject json = new JSONObject();
                json.put("message", message);

                if (pluginHandle != null && sessionListener != null) {
                    pluginHandle.sendMessage(new JsonMessage(json));
                    reportLog("Pub send leave signal");
                }
                stop();
            } catch (JSONException e) {
                onText("Pub send leave failed");
                Log.e(TAG, "Publisher send leave message ex:" + e.getMessage());
            }
        }

        @Override
        public DrtcSupportedPlugins getSupportedPlugin() {
            return DrtcSupportedPlugins.SATURN_AUDIO_VOIP;
        }

        @Override
        public void onPluginMessage(@NonNull JSONObject message, @Nullable JSONObject jsep,
                @NonNull DrtcPluginHandle pluginHandle) {
            try {
                int event = -1;
                String result = message.getString(
                        DrtcSupportedPlugins.pluginEventTag(getSupportedPlugin()));

                if (result.equals("event")) {
                    message = message.getJSONObject("result");
                    String eventName = message.getString("event");

                    // Map the SIP plugin event name to a local code
                    switch (eventName) {
                        case "registration_failed":
                            event = 0;
                            break;
                        case "registered":
                            event = 1;
                            break;
                        case "accepted":
                            event = 2;
                            break;
                        case "hangup":
                            event = 3;
                            break;
                    }

                    switch (event) {
                        case 1:
                            if (handler != null) {
                                handler.post(
                                        this::createPublisherOffer);
                            } else
                                createPublisherOffer();

                            break;

                        case 2:
                            // With attempts pending, "accepted" means media recovered; otherwise
                            // it is the first answer and reports the remote feed. Both branches
                            // run only when a Handler exists.
                            if (handler != null && reconnectCount
                                    > 0) {
                                handler.post(() -> onMediaRecovered());
                            } else if (handler != null) {
                                handler.post(() -> notifyRemoteFeedJoined());
                            }
                            break;

                        case 0:
                            // A failed registration is reported and handled directly on the
                            // calling thread, not posted.
                            OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.SIP_REGISTER_FAILED);
                            notifyJoinFailed("register failed");
                            break;


                        case 3:
                            // Code 200 hangs up only when reason_header_cause equals the string
                            // "16". Code 503 always hangs up. Code 480 hangs up only with the
                            // exact reason header "Temporarily Unavailable". Other codes are
                            // ignored. If the 480 message has no reason_header, getString throws
                            // and the catch below logs it.
                            int code = message.getInt("code");
                            if (code == 200) {
                                if (message.has("reason_header_cause") && message.getString(
                                        "reason_header_cause").equals("16"))
                                    onRemoteHangup();

                            } else if (code == 503) {
                                if (handler != null)
                                    handler.post(() -> onRemoteHangup());

                            } else if (code == 480 && message.getString("reason_header").equals("Temporarily Unavailable")) {
                                if (handler != null) {
                                    OmegaHelper.reportTempUnavailableSip();
                                    handler.post(() -> onRemoteHangup());
                                }

                                }
                            break;
                    }
                }

                // Every jsep goes to the stored handle, whatever the event, and the parameter
                // handle is not used.
                if (jsep != null) {
                    if (null != this.pluginHandle) {
                        this.pluginHandle.handleRemoteJsep(
                                new FlaggedMessage(null, jsep,
                                        true));
                    }
                }

            } catch (JSONException e) {
                reportLog("[E]Pub message handle ex: " + e.getMessage());
            }
        }

        @Override
        public DrtcPluginRoleType getRole() {
            return DrtcPluginRoleType.PublisherRole;
        }

        @Override
        public void attachPlugin(DrtcPluginHandle pluginHandle) {
            if (sessionListener != null && pluginHandle != null) {
                reportLog(
                        "Publisher attach success,handler id : " + pluginHandle.getHandleId());
                this.pluginHandle = pluginHandle;

                sdk.pluginHandle = pluginHandle;
                sendRegister();
            }
        }

        @Override
        public void reset() {
            if (CallSession.this != null && handler != null) {
                DrtcSDK.setSDKSvcStatus(DRTCSvcState.inCall);
                DrtcSDK.setSDKBizCategory(DRTCSDKBizCatagory.VoIP);
                handler.post(() -> notifyConnectEstablished());
            }

        }

        @Override
        public void onStatus(String value) {
            OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.SYSTEM_ERR);
            notifyJoinFailed(value);
        }
    }
}
