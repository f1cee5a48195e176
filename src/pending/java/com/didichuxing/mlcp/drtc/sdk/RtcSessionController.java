/*
 * Drives one audio-only RTC call from join to release. startJoin prepares the state, the ICE
 * servers and a CoreSession. The session's callbacks then arrive through the DrtcConnectionConfig
 * methods and attach a PublisherHandler. That handler sends the room join, builds the publish
 * offer and tracks remote feeds in remoteFeeds. Listener events go to every CallingServiceListener
 * in ListenerRegistry and are mostly posted to mainHandler so they run on the main looper. ICE or
 * signal loss either schedules a reconnect, with delays that grow and a cap of maxReconnect, or
 * ends the call. cleanupSession sets the SDK idle and destroys the core session, and close() later
 * releases the handler, the ICE servers and the session.
 */
package com.didichuxing.mlcp.drtc.sdk;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.didichuxing.mlcp.drtc.consts.SDKConsts;
import com.didichuxing.mlcp.drtc.core.CoreSession;
import com.didichuxing.mlcp.drtc.core.FlaggedMessage;
import com.didichuxing.mlcp.drtc.core.JsonMessage;
import com.didichuxing.mlcp.drtc.enums.DRTCJoinError;
import com.didichuxing.mlcp.drtc.enums.DRTCLeaveCause;
import com.didichuxing.mlcp.drtc.enums.DRTCSDKBizCatagory;
import com.didichuxing.mlcp.drtc.enums.DRTCSvcState;
import com.didichuxing.mlcp.drtc.enums.DrtcMode;
import com.didichuxing.mlcp.drtc.enums.DrtcPluginRoleType;
import com.didichuxing.mlcp.drtc.enums.DrtcSupportedPlugins;
import com.didichuxing.mlcp.drtc.interfaces.CallingServiceListener;
import com.didichuxing.mlcp.drtc.utils.OmegaHelper;
import com.didichuxing.mlcp.drtc.utils.SessionTracker;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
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
import session.MediaConfig;

class RtcSessionController extends CallingServiceImpl implements DrtcConnectionConfig {
    private final static String logTag = "j";
    private CoreSession coreSession;
    private PublisherHandler publisher;

    /**
     * Maps feed id to display name for everyone seen in the room, plus one local entry that
     * createPublishOffer adds. Its size is the count reported to listeners, and it is cleared at
     * each join.
     */
    private final HashMap<BigInteger, String> remoteFeeds = new HashMap<>();
    /**
     * Returned from PublisherHandler.isActive(); each join call overwrites it.
     */
    private boolean autoSubscribe = true;
    /**
     * When true, getIceTransportsType asks for RELAY candidates only; both join entry points set
     * it to true.
     */
    private boolean forceRelay = false;
    /**
     * roomId, bizId and pin are copied in by startJoin and sent in the join request built by
     * joinRoom.
     */
    private long roomId = 0;
    private String bizId = "DroidSDK";
    private String pin = null;
    /**
     * Set only when a join asks for recording; sent as the filename field of the configure
     * request.
     */
    private String recordFileName = "";

    /**
     * Guarded by stateLock in handleIceState and releaseResources. It is null after release, and
     * then notifiers either run inline or, where no inline fallback exists, are not run at all.
     */
    private Handler mainHandler = null; // let handler execute on main looper

    /**
     * Both join calls set this to true; addRemoteFeed notifies listeners in either case.
     */
    private boolean sessionReady = true;
    /**
     * Guards the mainHandler and reconnectCount checks in handleIceState and the handler teardown
     * in releaseResources.
     */
    private final Object stateLock = new Object();
    /**
     * Loaded from CallConfig at each join. It decides whether ICE loss and signal loss try a
     * reconnect or end the call.
     */
    private boolean reconnectSupported = false;
    /**
     * Static, so all controllers share it; overwritten from CallConfig at each join and compared
     * with reconnectCount in startCall.
     */
    private static int maxReconnect = 3;
    /**
     * Counts attempts in the current outage. scheduleReconnect raises it, and it goes back to 0
     * when ICE reconnects or a reclaim succeeds.
     */
    private int reconnectCount = 0;

    RtcSessionController(@NonNull DrtcSDK current) {
        super(current);
    }

    /**
     * Ends the call after an unrecoverable loss. It skips unless a call is running and not already
     * disconnected, then cleans up with cause Disconnect before calling onDisconnectedByError, so
     * listeners already see the SDK idle.
     */
    private void notifyMediaDisconnected() {
        if (!isInCall() || this.isDisconnected()) {
            return;
        }
        log("[W]Media connection disconnected ");
        cleanupSession(DRTCLeaveCause.Disconnect);
        final CallbackItem[] tmp = ListenerRegistry.getListeners();
        if (tmp != null) {
            for (CallbackItem item : tmp) {
                CallingServiceListener l = (CallingServiceListener) item;
                l.onDisconnectedByError();
            }
        }
    }

    /**
     * Passes the value from the publisher's onError on to listeners, but only while the SDK is not
     * idle.
     */
    private void notifyNetworkQuality(int quality) {
        if (!isIdle()) {
            final CallbackItem[] tmp = ListenerRegistry.getListeners();
            if (tmp != null) {
                for (CallbackItem item : tmp) {
                    CallingServiceListener l = (CallingServiceListener) item;
                    l.onNetworkQuality(quality);
                }
            }
        }
    }

    /**
     * 识别远端用户连上和离开消息
     **/
    private void notifyRemoteJoined(final String userId, BigInteger feedId) {
        // Called after addRemoteFeed has stored the feed, so the counts include the newcomer and
        // the local entry. Each listener receives all three onNewRemoteFeed variants.
        log("New remote joined : " + userId);
        final CallbackItem[] tmp = ListenerRegistry.getListeners();
        if (tmp != null) {
            for (CallbackItem item : tmp) {
                CallingServiceListener l = (CallingServiceListener) item;
                l.onNewRemoteFeed(userId);
                l.onNewRemoteFeedWithCount(userId, feedId, remoteFeeds.size());
                l.onNewRemoteFeedWithCount(userId, remoteFeeds.size());
            }
        }

    }

    /**
     * Reports success with the given attempt count and calls onReconnected on each listener. It
     * does nothing once the call is no longer in a calling state.
     */
    private void notifyReconnected(int attempts) {
        if (!isInCall()) {
            return;
        }
        log("SDK reconnected of " + attempts + " times");
        OmegaHelper.reportReconnectSuccessVoip(attempts);
        final CallbackItem[] tmp = ListenerRegistry.getListeners();
        if (tmp != null) {
            for (CallbackItem item : tmp) {
                CallingServiceListener l = (CallingServiceListener) item;
                l.onReconnected();
            }
        }
    }

    /**
     * Posted by scheduleReconnect after the count has been raised, so listeners get the attempt
     * number, for example 2 on the second try.
     */
    private void notifyReconnecting() {
        if (!isInCall()) {
            return;
        }
        log("[W]SDK reconnecting: " + reconnectCount + " times");
        final CallbackItem[] tmp = ListenerRegistry.getListeners();
        if (tmp != null) {
            for (CallbackItem item : tmp) {
                CallingServiceListener l = (CallingServiceListener) item;
                l.onReconnecting(reconnectCount);
            }
        }
    }

    /**
     * Called after handleLeaving has removed the feed, so the count passed here excludes the
     * member who left.
     */
    private void notifyRemoteLeft(final String user) {
        log("Remote left : " + user);
        final CallbackItem[] tmp = ListenerRegistry.getListeners();
        if (tmp != null) {
            for (CallbackItem item : tmp) {
                CallingServiceListener l = (CallingServiceListener) item;
                l.onRemoteFeedLeave(user);
                l.onRemoteFeedLeaveWithCount(user, remoteFeeds.size());
            }
        }
    }

    /**
     * Handles the room's destroyed event: cleans up with cause SeDestroy, then calls
     * onSessionDestroy on each listener.
     */
    private void notifySessionDestroyed() {
        log("Core Session has been destroyed");
        cleanupSession(DRTCLeaveCause.SeDestroy);
        final CallbackItem[] tmp = ListenerRegistry.getListeners();
        if (tmp != null) {
            for (CallbackItem item : tmp) {
                CallingServiceListener l = (CallingServiceListener) item;
                l.onSessionDestroy();
            }
        }
    }

    /**
     * Reacts to ICE state from the publisher's peer connection. With a live handler, DISCONNECTED
     * posts either a reconnect or the disconnect path, depending on reconnectSupported. CONNECTED
     * after at least one attempt posts notifyReconnected and resets the counter. Other states do
     * nothing. Holding the lock keeps releaseResources from nulling mainHandler between the check
     * and the post.
     */
    private void handleIceState(PeerConnection.IceConnectionState state) {
        synchronized (stateLock) {
            if (state.equals(PeerConnection.IceConnectionState.DISCONNECTED) && mainHandler != null) {
                if (reconnectSupported) {
                    OmegaHelper.reportReconnectVoip("Media");
                    mainHandler.post(this::scheduleReconnect);
                } else {
                    OmegaHelper.reportMediaDisconnectVoip();
                    if (mainHandler != null) {
                        mainHandler.post(this::notifyMediaDisconnected);
                    } else {
                        notifyMediaDisconnected();
                    }
                }
            }
        }

        synchronized (stateLock) {
            if (!state.equals(PeerConnection.IceConnectionState.CONNECTED)) {
                return;
            }
            // reconnectCount above 0 means this CONNECTED ends an outage. The first connect after
            // a join leaves it at 0 and posts nothing.
            if (mainHandler != null && reconnectCount > 0) {
                final int attempts = reconnectCount;
                mainHandler.post(() -> notifyReconnected(attempts));
                reconnectCount = 0;
            }
        }
    }

    /**
     * Gives up if the call has ended or the signal link is already back. Each try waits longer:
     * the first passes 1000 to coreSession.reconnect, the second 2000 and the third 3000.
     */
    private synchronized void scheduleReconnect() {
        if (!isInCall() || coreSession.isSignalConnected()) {
            return;
        }
        reconnectCount++;
        coreSession.reconnect(reconnectCount * 1000);
        if (mainHandler != null) {
            mainHandler.post(this::notifyReconnecting);
        } else {
            notifyReconnecting();
        }
    }

    /**
     * With reconnect support it asks the core session to reclaim the media session; otherwise it
     * ends the call as a media loss.
     */
    private synchronized void reclaimMediaSession() {
        if (reconnectSupported) {
            if (coreSession != null) {
                coreSession.reclaim();
            }
        } else {
            if (mainHandler != null) {
                mainHandler.post(this::notifyMediaDisconnected);
            } else {
                notifyMediaDisconnected();
            }
        }

    }

    /**
     * Final teardown: forces idle, clears the SDK session, empties the ICE servers so the next
     * join rebuilds them, and drops pending posts before nulling the handler. coreSession is
     * nulled in finally, so the next join creates a fresh one even if clearing throws.
     */
    private void releaseResources() {
        DrtcSDK.setState(DRTCSvcState.idle);
        sdk.clearSession();
        try {
            if (!iceServers.isEmpty()) {
                iceServers.clear();
            }
            synchronized (stateLock) {
                if (mainHandler != null) {
                    // Discards queued notifiers and reconnect steps so none of them runs after
                    // release.
                    mainHandler.removeCallbacksAndMessages(null);
                    mainHandler = null;
                }
            }
        } catch (RuntimeException ex) {
            log("[E] Close resources ex:" + ex.getMessage());
        } finally {
            this.coreSession = null;
            log("Release all resources already");
        }
    }

    /**
     * start join RTC session
     **/
    private int startJoin(Context ctx, long roomId, String bizId,
                          boolean needRecord, String pin) {
        // Shared join path returning a DRTCJoinError code. Success here only means the signal
        // session started; the real join outcome arrives later through the callbacks. Any active
        // call state, or a null context, yields IN_CALLING.
        if (ctx == null || !isIdle()) {
            log("[W] SDK " + " in calling ");
            return DRTCJoinError.IN_CALLING.getJoinError();
        }

        OmegaHelper.setBizId(bizId);
        SessionTracker.getInstance().track(bizId);
        // The state becomes onCalling before any failure point, so every early return below must
        // set it back to idle.
        DrtcSDK.setState(DRTCSvcState.onCalling);

        if (sessionHolder.getMode() == DrtcMode.OnlyAudio) {
            OmegaHelper.reportJoinVoip();
        }

        // Fetches session server info for the room. On failure the state returns to idle and
        // GET_SESSION_INFO_FAILED is returned.
        boolean success = this.sdk.initSessionServer(roomId);
        if (!success) {
            log("[W] Init session conn svr failed,please check session info.");
            OmegaHelper.reportInitSessionFailed();
            OmegaHelper.reportJoinFailedVoip(OmegaHelper.JOIN_FAIL_CAUSE.INIT_SESSION_FAILED);
            DrtcSDK.setState(DRTCSvcState.idle);
            return DRTCJoinError.GET_SESSION_INFO_FAILED.getJoinError();
        }
        log(String.format("Init session conn svr success.server[%s],relay svr[%s]", SDKConsts.SDK_Config().server, SDKConsts.SDK_Config().relay));
        this.pin = pin;
        this.roomId = roomId;
        this.bizId = bizId;
        // Reconnect settings are reread at every join, so a CallConfig change takes effect on the
        // next call.
        reconnectSupported = CallConfig.getInstance().isReconnectSupported();
        maxReconnect = CallConfig.getInstance().getMaxReconnect();
        if (remoteFeeds != null) {
            remoteFeeds.clear();
        }
        sessionHolder.setRecord(needRecord);
        if (needRecord) {
            // For example, room 42 and bizId taxi give 42-taxi-<epoch millis>.wav.
            recordFileName = String.format("%s-%s-%s.wav", roomId, bizId, (new Date()).getTime());
        }

        // Reuses the handler from an earlier call but drops anything still queued on it.
        if (mainHandler == null) {
            mainHandler = new Handler(ctx.getMainLooper());
        } else {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (this.audioManager != null) {
            // The audio callback is installed on the main looper.
            mainHandler.post(this::registerAudioListener);
        }
        log("Joining session:" + this.sdk.getSessionInfo() + " bizID:" + bizId);

        // TURN and STUN entries are added together, so the list reaches 2 on the first join and
        // later joins skip this until releaseResources clears it. Both entries use the same relay
        // host and credentials. If any of those is empty, no servers are added and the join
        // continues anyway.
        if (this.iceServers.size() < 2) {
            if (StringUtils.isEmpty(SDKConsts.SDK_Config().relay) || StringUtils.isEmpty(SDKConsts.SDK_Config().turnUsername) || StringUtils.isEmpty(SDKConsts.SDK_Config().turnPassword)) {
                log("[W] Add ice servers failed");
            } else {
                this.iceServers.add(PeerConnection.IceServer.builder(String.format("turn:%s", SDKConsts.SDK_Config().relay))
                        .setUsername(SDKConsts.SDK_Config().turnUsername).setPassword(SDKConsts.SDK_Config().turnPassword).createIceServer());
                this.iceServers.add(PeerConnection.IceServer.builder(String.format("stun:%s", SDKConsts.SDK_Config().relay))
                        .setUsername(SDKConsts.SDK_Config().turnUsername).setPassword(SDKConsts.SDK_Config().turnPassword).createIceServer());
            }
        }

        // Reused across joins until releaseResources nulls it.
        if (this.coreSession == null) {
            this.coreSession = new CoreSession(this);
        }

        if (this.coreSession == null) {
            log("[E]Join failed: Session svr is null");
            DrtcSDK.setState(DRTCSvcState.idle);
            OmegaHelper.reportJoinFailedVoip(OmegaHelper.JOIN_FAIL_CAUSE.INIT_WS_FAILED);
            return DRTCJoinError.DRTC_SESSION_START_FAILED.getJoinError();
        } else {
            this.coreSession.init(ctx);
            // startSession only opens the signal side. The later steps, setRoomId, plugin attach,
            // the joined event and reset, carry the call the rest of the way.
            if (!this.coreSession.startSession()) {
                log("[E]Join failed: Session svr start failed");
                DrtcSDK.setState(DRTCSvcState.idle);
                OmegaHelper.reportInitSessionFailed();
                OmegaHelper.reportJoinFailedVoip(OmegaHelper.JOIN_FAIL_CAUSE.INIT_WS_FAILED);
                return DRTCJoinError.DRTC_SESSION_START_FAILED.getJoinError();
            }

            return DRTCJoinError.JOIN_SUCCESS.getJoinError();
        }
    }

    /**
     * Posted from startJoin; routes audio focus, message and route events to AudioManagerCallback.
     */
    private void registerAudioListener() {
        this.audioManager.setCallback(new AudioManagerCallback(this));
    }

    /**
     * Leave path shared by every cause. The state is set to idle first, so the idle check makes
     * this run at most once per call. Stopping audio is posted to the main looper, and the core
     * session is destroyed when one exists.
     */
    private void cleanupSession(DRTCLeaveCause cause) {
        if (isIdle()) {
            return;
        }

        DrtcSDK.setState(DRTCSvcState.idle);
        if (sessionHolder.getMode() == DrtcMode.OnlyAudio) {
            OmegaHelper.reportLeaveVoip();
        }

        if (this.sdk != null) {
            log("Start leave RTC session by " + cause.toString());
            if (this.mainHandler != null) {
                if (this.audioManager != null) {
                    // stop audio on the main thread
                    this.mainHandler.post(this.audioManager::stop);
                }
            }
            if (this.coreSession == null) {
                return;
            }
            this.coreSession.destroy();
            log("Leave session :" + this.sdk.getSessionInfo());
        }
    }

    /**
     * Called from AudioManagerCallback with the device index of the newly selected route.
     */
    void notifyAudioDeviceChanged(int audioDevice) {
        final CallbackItem[] tmp = ListenerRegistry.getListeners();
        if (tmp != null) {
            for (CallbackItem item : tmp) {
                CallingServiceListener l = (CallingServiceListener) item;
                l.onSelectAudioDeviceChanged(audioDevice);
            }
        }
    }

    /**
     * Posted by the publisher's reset() once media is up. The count passed includes the local
     * entry added in createPublishOffer.
     */
    private void notifyMediaConnected() {
        log("Client media connect establish");
        final CallbackItem[] tmp = ListenerRegistry.getListeners();
        if (tmp != null) {
            for (CallbackItem item : tmp) {
                CallingServiceListener listener = (CallingServiceListener) item;
                if (remoteFeeds != null) {
                    listener.onConnectEstablish(false, remoteFeeds.size());
                } else {
                    listener.onConnectEstablish(false, 0);
                }
            }
        }
    }

    /**
     * Every join failure path ends here; cleanup runs before listeners hear onJoinFailed.
     */
    private void notifyJoinFailed(final String reason) {
        log("[E] Join session failed :" + reason);
        cleanupSession(DRTCLeaveCause.JoinFailed);
        final CallbackItem[] tmp = ListenerRegistry.getListeners();
        if (tmp != null) {
            for (CallbackItem item : tmp) {
                CallingServiceListener l = (CallingServiceListener) item;
                l.onJoinFailed(reason);
            }
        }
    }

    @Override
    public String getLocalId() {
        return SDKConsts.SDK_Config().server;
    }

    /**
     * Reached on signal loss. It ends the call when reconnect is off, the limit is reached or no
     * call is running, and otherwise posts a reconnect. For example, with maxReconnect 3, attempts
     * run while reconnectCount is 0, 1 or 2, and at 3 the call ends.
     */
    @Override
    public void startCall() {
        if (!reconnectSupported || maxReconnect <= reconnectCount || !isInCall()) {
            OmegaHelper.reportSignalDisconnectVoip();
            if (mainHandler != null) {
                mainHandler.post(this::notifyMediaDisconnected);
            } else {
                notifyMediaDisconnected();
            }
        } else {
            OmegaHelper.reportReconnectVoip("Signal");
            if (mainHandler != null) {
                mainHandler.post(this::scheduleReconnect);
            } else {
                scheduleReconnect();
            }
        }
    }

    /**
     * Only logs that the signal server started, with the given text.
     */
    @Override
    public void setRemoteId(String remote) {
        log("Signal server start success:" + remote);
    }

    @Override
    public void onText(String text) {
        log(text);
    }

    /**
     * Called once the core session exists: creates the publisher and attaches it as a plugin. A
     * refused attach ends the join.
     */
    @Override
    public void setRoomId(BigInteger id) {
        log("Core session [" + id + "] create success");
        publisher = new PublisherHandler(this);
        if (!coreSession.attachPlugin(publisher)) {
            notifyJoinFailed("Attach plugin failure");
        }
    }

    /**
     * Handles a successful core session reclaim: posts the reclaim step and a reconnected notice,
     * then resets the counter. Nothing happens if the handler is already gone.
     */
    @Override
    public void endCall() {
        log("Core session reclaim success");
        if (mainHandler != null) {
            mainHandler.post(this::reclaimMediaSession);
            final int attempts = reconnectCount;
            mainHandler.post(() -> notifyReconnected(attempts));
            reconnectCount = 0;
        }
    }

    /**
     * Treats the given text as the reason the signal server failed to start, reports it and ends
     * the join.
     */
    @Override
    public void addCandidate(String candidate) {
        log("[E]Signal server start failed:" + candidate);
        OmegaHelper.reportInitSessionFailed();
        OmegaHelper.reportJoinFailedVoip(OmegaHelper.JOIN_FAIL_CAUSE.INIT_WS_FAILED);
        this.notifyJoinFailed(candidate);
    }

    @Override
    public PeerConnection.IceTransportsType getIceTransportsType() {
        return forceRelay ? PeerConnection.IceTransportsType.RELAY : PeerConnection.IceTransportsType.ALL;
    }

    /**
     * Handles a failed reclaim: reports the attempt count and ends the call as a media loss.
     */
    @Override
    public void resume() {
        log("[W]Core session reclaim failed");
        OmegaHelper.reportReconnectFailedVoip(reconnectCount);
        if (mainHandler != null) {
            mainHandler.post(this::notifyMediaDisconnected);
        } else {
            notifyMediaDisconnected();
        }
    }

    /**
     * Audio-only join: forces relay transport, never records, and returns startJoin's code.
     */
    @Override
    public int joinRTCSession(Context context, long roomId, String bizId,
                              String pin, boolean autoSubscribe) {
        this.forceRelay = true;
        this.autoSubscribe = autoSubscribe;
        this.sessionReady = true;
        sessionHolder.setMode(DrtcMode.OnlyAudio);
        return startJoin(context, roomId, bizId, false, pin);
    }

    /**
     * Returns the same list object that startJoin fills and releaseResources clears.
     */
    @Override
    public List<PeerConnection.IceServer> getIceServers() {
        return this.iceServers;
    }

    /**
     * Returns 0 either way. A running call is left through cleanupSession with cause ClientInvoke.
     */
    @Override
    public synchronized int leaveRTCSession() {
        if (isIdle()) {
            log("[W]SDK not in RTC session");
            return 0;
        }
        cleanupSession(DRTCLeaveCause.ClientInvoke);
        return 0;
    }

    @Override
    public void onObject(Object payload) {
        DrtcNotifier.notifyObject(this, payload);
    }

    @Override
    public void pause() {
        log("on network lost");
        final CallbackItem[] cbs = ListenerRegistry.getListeners();
        if (cbs != null) {
            for (CallbackItem item : cbs) {
                CallingServiceListener l = (CallingServiceListener) item;
            }
        }
    }

    /**
     * Runs when the signal server stops and performs the final release.
     */
    @Override
    public void close() {
        log("Signal server stopped");
        releaseResources();
    }

    /**
     * Treats the text as the reason core session creation failed, reports it and ends the join.
     */
    @Override
    public void setSdp(String reason) {
        log("[E] Core session create failed:" + reason);
        OmegaHelper.reportJoinFailedVoip(OmegaHelper.JOIN_FAIL_CAUSE.INIT_SESSION_FAILED);
        this.notifyJoinFailed(reason);
    }

    /**
     * The videoView and mode arguments are not used; this joins exactly as the audio-only overload
     * does.
     */
    @Override
    public int joinRTCSession(Context context, Object videoView, long roomId, String bizId,
                              String pin, DrtcMode mode, boolean autoSubscribe) {
        this.forceRelay = true;
        this.autoSubscribe = autoSubscribe;
        this.sessionReady = true;
        sessionHolder.setMode(DrtcMode.OnlyAudio);
        return this.startJoin(context, roomId, bizId, false, pin);
    }

    /**
     * Publisher plugin for the audio bridge. Once attached it sends the room join, answers the
     * joined event with a publish offer, and turns room events into feed changes, failures and
     * teardown on the outer controller.
     */
    class PublisherHandler implements DrtcSession {
        private DrtcConnectionConfig listener;
        private DrtcPluginHandle pluginHandle;
        /**
         * Set on the first joined event and cleared by left and by stop.
         */
        private boolean joined = false;
        /**
         * The private_id from the joined event; handed on to addRemoteFeed.
         */
        private BigInteger remotePrivateId;

        PublisherHandler(DrtcConnectionConfig media) {
            this.listener = media;
        }

        @Override
        public DrtcPluginRoleType getRole() {
            return DrtcPluginRoleType.PublisherRole;
        }

        /**
         * Reads the member list from the message, under the key participants for the audio bridge
         * and publishers otherwise. Each entry's id and display become a feed. addRemoteFeed skips
         * known ids, so repeated lists do not notify twice.
         */
        private void handleParticipants(DrtcSupportedPlugins plugin, JSONObject msg)
                throws JSONException {
            String jsonArrayKey = "publishers";
            if (plugin == DrtcSupportedPlugins.SATURN_AUDIO_BRIDGE) {
                jsonArrayKey = "participants";
            }
            if (msg != null && msg.has(jsonArrayKey)) {
                JSONArray list = msg.getJSONArray(jsonArrayKey);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject asketch = list.getJSONObject(i);
                    // New feed registered
                    BigInteger id = new BigInteger(asketch.getString("id"));
                    addRemoteFeed(id, remotePrivateId, asketch.getString("display"));
                }
            }
        }

        // leaving id is id(not private id)
        private void handleLeaving(BigInteger leaving, DrtcSupportedPlugins plugin) {
            // Unknown ids are ignored, and a null display is reported as an empty string.
            if (remoteFeeds != null && remoteFeeds.containsKey(leaving)) {
                String display = "";
                if (remoteFeeds.get(leaving) != null) {
                    display = remoteFeeds.get(leaving);
                }
                remoteFeeds.remove(leaving);
                notifyRemoteLeft(display);
            }
        }

        private void addRemoteFeed(BigInteger feedId, BigInteger privateId,
                                   String display) {
            // Keep track of the new feed
            if (remoteFeeds != null) {
                // A duplicate id returns here without notifying anyone.
                if (remoteFeeds.containsKey(feedId)) {
                    return;
                }
                remoteFeeds.put(feedId, display);
            }
            if (!sessionReady) {
                notifyRemoteJoined(display, feedId);
                return;
            }
            notifyRemoteJoined(display, feedId);
        }

        // subscribe or publish ability
        private void createPublishOffer() {
            // Installs the state listener that turns the local SDP into a configure request. First
            // it adds one entry under the fixed key 999999 mapped to bizId, so the feed counts
            // sent to listeners include it.
            if (pluginHandle != null) {
                final WeakReference ref = new WeakReference(this);
                if (remoteFeeds != null) {
                    if (remoteFeeds.get(BigInteger.valueOf(999999L)) == null) {
                        remoteFeeds.put(BigInteger.valueOf(999999L), bizId);
                    }
                }
                pluginHandle.setStateListener(new DrtcStateListener() {
                    // Resolved once, when the listener is built. If the handler was already gone,
                    // every callback below returns early.
                    final PublisherHandler handler = (PublisherHandler) ref.get();

                    @Override
                    public void onStateUpdate(JSONObject jsep, boolean isOffer) {
                        if (handler == null || handler.pluginHandle == null
                                || handler.listener == null) {
                            return;
                        }
                        if (sessionHolder == null) {
                            return;
                        }
                        try {
                            // Built from the current media settings. For example, audio on, video
                            // off and no recording give request configure, audio true, video
                            // false, the CallConfig bitrate and record false, with no filename.
                            JSONObject body = new JSONObject();
                            body.put("request", "configure");
                            body.put("audio", sessionHolder.isAudioEnabled());
                            body.put("video", sessionHolder.isVideoEnabled());
                            body.put("bitrate", CallConfig.getInstance().getBitrate());
                            body.put("record", sessionHolder.isRecord());
                            if (sessionHolder.isRecord()) {
                                if (StringUtils.isNotEmpty(recordFileName)) {
                                    body.put("filename", recordFileName);
                                }
                            }
                            JSONObject pubMsg = new JSONObject();
                            pubMsg.put("message", body);
                            pubMsg.put("jsep", jsep);
                            handler.pluginHandle.send(new JsonMessage(pubMsg));
                            handler.listener.onText("Pub create JSEP success and send");
                        } catch (JSONException ex) {
                            handler.onText("[E]Pub send message failed,ex:" + ex.getMessage());
                        }
                    }


                    @Override
                    public Boolean isConnected() {
                        return true;
                    }

                    @Override
                    public void onRemoteError(String error) {
                        if (null != handler && null != handler.listener) {
                            handler.listener.onText("[E] Create local offer failed :" + error);
                        }
                    }

                    @Override
                    public JSONObject getStatsJson() {
                        return null;
                    }

                    @Override
                    public void onText(String txt) {
                        if (handler != null) {
                            handler.onText(txt);
                        }
                    }

                    @Override
                    public void onObject(Object payload) {
                        DrtcNotifier.notifyObject(this, payload);
                    }

                    @Override
                    public MediaConfig getDataChannel() {
                        // Options follow sessionHolder's mode. OnlyAudio clears the video device
                        // and turns video off, while NoVideo and other modes keep the device and
                        // turn video off. Simulcast is always off.
                        MediaConfig opts = MediaConfig.create();
                        MediaConfig media = sessionHolder;
                        if (media != null) {
                            opts.setAudioEnabled(media.isAudioEnabled());
                            if (sessionHolder.getMode() == DrtcMode.OnlyAudio) {
                                opts.setVideoDevice(null);
                                opts.setSimulcast(false);
                                opts.setVideoEnabled(false);
                            } else if (sessionHolder.getMode() == DrtcMode.NoVideo) {
                                opts.setVideoDevice(sessionHolder.getVideoDevice());
                                opts.setVideoEnabled(false);
                                opts.setSimulcast(false);
                            } else {
                                opts.setVideoDevice(sessionHolder.getVideoDevice());
                                opts.setVideoEnabled(false);
                                opts.setSimulcast(false);
                            }
                        }
                        return opts;
                    }
                });
            } else {
                onText("[E]Publish failed: pub handler is null");
            }
        }

        private void joinRoom() {
            // Sends the join request for roomId as a publisher named by bizId, carrying the core
            // session id and the pin only when one is set. The reply arrives as the joined event
            // in onPluginMessage.
            if (this.pluginHandle != null) {
                try {
                    JSONObject registerMessage = new JSONObject();
                    registerMessage.put("request", "join");
                    registerMessage.put("room", roomId); // room number
                    registerMessage.put("id", coreSession.getSessionId()); // session
                    registerMessage.put("ptype", "publisher");
                    registerMessage.put("display", bizId);
                    if (StringUtils.isNotEmpty(pin)) {
                        registerMessage.put("pin", pin);
                    }
                    JSONObject register = new JSONObject();
                    register.put("message", registerMessage);
                    if (this.pluginHandle != null) {
                        this.pluginHandle.send(new JsonMessage(register));
                    }
                    onText("Pub joining session");
                } catch (JSONException e) {
                    onText("[E]Pub join session failed: " + e.getMessage());
                }
            } else {
                onText("[E]Pub join session failed: handler is null");
            }
        }


        @Override
        public DrtcSupportedPlugins getSupportedPlugin() {
            return DrtcSupportedPlugins.SATURN_AUDIO_BRIDGE;
        }

        @Override
        public void onText(String text) {
            if (this.listener != null) {
                this.listener.onText(text);
            }
        }

        @Override
        public String getSessionId() {
            // Formed as appId_userId from the SDK config.
            return SDKConsts.SDK_Config().getAppId() + "_" + SDKConsts.SDK_Config().getUserId();
        }

        @Override
        public void onPluginMessage(JSONObject msg, JSONObject jsep, DrtcPluginHandle plugin) {
            try {
                // Dispatches on the plugin's event field. joined stores private_id, creates the
                // offer and adds the listed members; destroyed ends the call; event carries member
                // lists, leaving notices, error codes or configure acks; left detaches. Reading a
                // missing key throws JSONException, which is only logged.
                String eventName = msg.getString(DrtcSupportedPlugins.pluginEventTag(getSupportedPlugin()));
                if (eventName.equals("joined")) {
                    onText("Rec resp event: [joined]");
                    if (msg.has("private_id")) {
                        remotePrivateId = new BigInteger(msg.getString("private_id"));
                    }
                    if (!this.joined) {
                        // sfu bridge,flag joined after publisher joined
                        if (getSupportedPlugin() == DrtcSupportedPlugins.SATURN_AUDIO_BRIDGE) {
                            this.joined = true;
                        }
                    }
                    createPublishOffer();
                    handleParticipants(getSupportedPlugin(), msg);
                } else if (eventName.equals("destroyed")) {
                    onText("Pub receive event: [destroyed]");
                    notifySessionDestroyed();
                } else if (eventName.equals("event")) {
                    handleParticipants(getSupportedPlugin(), msg);
                    if (msg.has("leaving")) {
                        onText("Receive event: [leaving]");
                        // leaving set to ok confirms this client's own leave, so the handle
                        // detaches; any other value is the id of a member who left.
                        if (msg.getString("leaving").equals("ok")) {
                            if (this.pluginHandle != null) {
                                this.pluginHandle.detach();
                            }
                        } else {
                            BigInteger activeFeed = new BigInteger(msg.getString("leaving"));
                            handleLeaving(activeFeed, getSupportedPlugin());
                        }
                    } else if (msg.has("error_code") && (msg.getInt("error_code") == 433 || msg.getInt("error_code") == 489)) {
                        OmegaHelper.reportJoinFailedVoip(OmegaHelper.JOIN_FAIL_CAUSE.WRONG_PIN);
                        notifyJoinFailed(msg.getString("error"));
                    } else if (msg.has("error_code") && (msg.getInt("error_code") == 426 || msg.getInt("error_code") == 485)) {
                        OmegaHelper.reportJoinFailedVoip(OmegaHelper.JOIN_FAIL_CAUSE.NO_SUCH_ROOM);
                        notifyJoinFailed(msg.getString("error"));
                    } else if (msg.has("error_code") && msg.getInt("error_code") == 487) {
                        if (this.pluginHandle != null) {
                            this.pluginHandle.detach();
                        }
                    } else if (msg.has("result") && msg.getString("result").equals("ok")) {
                        onText("Handler ab configured");
                    } else if (msg.has("configured") && msg.getString("configured").equals("ok")) {
                        onText("Handler vc configured");
                    } else {
                        onText("[W] Any other event [" + msg + "] ,no resolve");
                    }
                } else if (eventName.equals("left")) {
                    this.joined = false;
                    if (this.pluginHandle != null) {
                        this.pluginHandle.detach();
                    }
                }

                // Runs after every branch, so a jsep in the same message is always passed to the
                // plugin handle with the flag set to true.
                if (jsep != null && this.pluginHandle != null) {
                    this.pluginHandle.dispatch(new FlaggedMessage(null, jsep, true));
                }
            } catch (JSONException e) {
                onText("Publish Message Handle ex: " + e.getMessage());
            }
        }

        @Override
        public void onError(int quality) {
            // Forwards the value to listeners as network quality.
            notifyNetworkQuality(quality);
        }

        @Override
        public boolean isActive() {
            // Reports the autoSubscribe flag set at join.
            return autoSubscribe;
        }

        @Override
        public Context getContext() {
            return sdk.getAppContext();
        }

        @Override
        public void start() {
            DrtcSessionHelper.startSession(this);
        }

        @Override
        public void stop() {
            // Releases the core session and drops the handle, listener and private id. After this,
            // attachPlugin returns early because the listener is null.
            if (coreSession != null) {
                coreSession.release();
            }
            this.pluginHandle = null;
            listener = null;
            this.remotePrivateId = null;
            joined = false;
        }


        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            onText("Pub ice state change to " + state.toString());
            // Logs the state, then runs the controller's reconnect or disconnect logic.
            handleIceState(state);
        }

        @Override
        public void onObject(Object payload) {
            DrtcNotifier.notifyObject(this, payload);
        }

        @Override
        public void onRemoteStream(WeakReference surface) {
            DrtcSessionHelper.bindActivity(this, surface);
        }

        @Override
        public void onLeave() {
            // Sends a leave request when a handle exists. The leaving ok event handled in
            // onPluginMessage then detaches the handle.
            try {
                JSONObject leaving = new JSONObject().put("request", "leave");
                JSONObject leave = new JSONObject();
                leave.put("message", leaving);
                if (null != this.pluginHandle) {
                    this.pluginHandle.send(new JsonMessage(leave));
                    onText("Pub send leave signal");
                }
            } catch (JSONException ex) {
                onText("Publisher send leave failed");
                new StringBuilder().append("listener send leave message ex:").append(ex.getMessage());
            }
        }

        @Override
        public void attachPlugin(DrtcPluginHandle plugin) {
            // Ignored once stop has cleared the listener. Otherwise it stores the handle here and
            // on the SDK and starts the room join.
            if (this.listener == null) {
                return;
            }

            if (plugin != null) {
                onText("Pub plugin [" + plugin.getPluginName() + "] attach success");
                this.pluginHandle = plugin;
                sdk.pluginHandle = plugin;
                joinRoom();
            }
        }

        @Override
        public void reset() {
            if (RtcSessionController.this == null) {
                return;
            }

            // Marks media as up: reports call success, sets the state to inCall with the AudioCall
            // category and posts notifyMediaConnected. If the handler is already gone, nothing
            // changes.
            if (mainHandler != null) {
                OmegaHelper.reportCallSuccessVoip();
                DrtcSDK.setState(DRTCSvcState.inCall);
                DrtcSDK.setBizCategory(DRTCSDKBizCatagory.AudioCall);
                mainHandler.post(RtcSessionController.this::notifyMediaConnected);
            }
        }

        @Override
        public void onStatus(String text) {
            // Reports the text as a join failure with cause INIT_WS_FAILED and ends the join.
            OmegaHelper.reportJoinFailedSip(OmegaHelper.JOIN_FAIL_CAUSE.INIT_WS_FAILED);
            notifyJoinFailed(text);
        }
    }
}
