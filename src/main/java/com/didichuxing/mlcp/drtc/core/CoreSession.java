/*
 * The signalling session of one call with the call server (a Janus-style protocol: every message
 * names its type in the "janus" field and carries a transaction id). start opens the messenger to
 * the configured server; once connected the session is created ("create"), kept alive every 25
 * seconds ("keepalive") and each DrtcSession is attached to its server plugin ("attach"), which
 * gives it a DrtcPluginHandle. Plugin events, "webrtcup" (media up: the session's reset) and
 * detaches reach the handle's session. The owner hears through DrtcConnectionConfig: setRemoteId
 * (server reached), addCandidate (server not reached), setRoomId (session created), setSdp
 * (session not created), startCall (signal lost), endCall / resume (session reclaimed or not after
 * a reconnect, "claim"), close (session destroyed).
 */
package com.didichuxing.mlcp.drtc.core;

import android.content.Context;

import com.didichuxing.mlcp.drtc.consts.SDKConsts;
import com.didichuxing.mlcp.drtc.enums.DrtcMessageType;
import com.didichuxing.mlcp.drtc.enums.DrtcTransactionType;
import com.didichuxing.mlcp.drtc.sdk.DrtcPluginHandle;
import com.didichuxing.mlcp.drtc.utils.MessengerFactory;
import com.didichuxing.mlcp.drtc.utils.TagGenerator;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

import calling.Messenger;
import calling.MessengerCallback;
import drtc.DrtcConnectionConfig;
import drtc.DrtcListener;
import drtc.DrtcMessageSink;
import drtc.DrtcSession;
import drtc.DrtcTransaction;

/**
 * Holds the state every call shares: sessionId once the server creates the session, the pending
 * transactions keyed by their transaction id, and the plugin handles keyed by the server's handle
 * id. Messenger callbacks and transaction results update this state, and the single timer thread
 * runs the keep-alives, the delayed close and reconnects. send adds session_id only once sessionId
 * is set, so attach and plugin messages sent before the session exists go out without it.
 */
public class CoreSession implements MessengerCallback, DrtcListener {
    /**
     * Used as both the first delay and the gap between rounds, so the first keepalive goes out 25
     * seconds after the session is created.
     */
    private static final long KEEP_ALIVE_SECONDS = 25;

    private final DrtcConnectionConfig config;
    /**
     * Filled by send and emptied as answers arrive in onMessage; whatever is left when the session
     * ends is cleared in finishClose.
     */
    private final ConcurrentHashMap<String, DrtcTransaction> transactions = new ConcurrentHashMap<>();
    /**
     * onMessage finds the handle for a message by its "sender" field.
     */
    private final ConcurrentHashMap<BigInteger, DrtcPluginHandle> handles = new ConcurrentHashMap<>();
    private final TagGenerator tags = new TagGenerator();
    /**
     * One daemon thread, so scheduled tasks run one at a time and the thread does not keep the
     * process from exiting.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "drtc-core");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Flips once, in finishClose; after that, keep-alives, reconnects and lost-signal reports are
     * skipped.
     */
    private final AtomicBoolean closed = new AtomicBoolean();
    private Context context;
    private Messenger messenger;
    private DrtcTransaction keepAlive;
    /**
     * volatile because sendKeepAlive reads it on the timer thread while transaction results set
     * it.
     */
    private volatile BigInteger sessionId;
    private volatile boolean reconnecting;
    private volatile boolean destroying;

    public CoreSession(DrtcConnectionConfig config) {
        this.config = config;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** Opens the signalling connection; false when no server is configured. */
    public boolean start() {
        // The server address is taken from getLocalId; without one no messenger is made, and later
        // sends register their transaction but return before sending.
        String address = config.getLocalId();
        if (address == null || address.isEmpty()) {
            return false;
        }
        messenger = MessengerFactory.createMessenger(address, this);
        // A successful connection arrives in onConnected, which sends create.
        messenger.connect();
        return true;
    }

    public void attach(DrtcSession session) {
        try {
            JSONObject message = new JSONObject();
            // The message starts as {"janus":"attach","plugin":…,"opaque_id":…}; send adds the
            // transaction id and, once known, session_id.
            message.put(SDKConsts.SDK_Config().d, DrtcMessageType.attach.toString());
            message.put("plugin", session.getSupportedPlugin().toString());
            message.put("opaque_id", session.getSessionId());
            send(message, null, DrtcTransactionFactory.createTransaction(this, DrtcTransactionType.attach,
                    session.getSupportedPlugin(), session));
        } catch (JSONException e) {
            session.onStatus("Attach failed: " + e.getMessage());
        }
    }

    /** Each attached session leaves (it sends its hangup and then destroys this session). */
    public void leave() {
        for (DrtcPluginHandle handle : handles.values()) {
            handle.getSession().onLeave();
        }
        // With no handles no session will destroy this one, so destroy runs here.
        if (handles.isEmpty()) {
            destroy();
        }
    }

    /** Destroys the session on the server, then closes; closes anyway after two seconds. */
    public void destroy() {
        // A second call returns at once; the flag is never cleared, and while it is set, dropped
        // connections are not reported to the owner.
        if (destroying) {
            return;
        }
        destroying = true;
        // The destroy request goes out only when the server can hear it. In that case finishClose
        // still runs after 2000 ms if no answer comes, and the guard in finishClose makes the
        // later of the two calls do nothing. Otherwise the close is scheduled with no delay.
        if (sessionId != null && messenger != null && messenger.isMessengerConnected()) {
            try {
                JSONObject message = new JSONObject();
                message.put(SDKConsts.SDK_Config().d, DrtcMessageType.destroy.toString());
                send(message, null, new DrtcDetachTransaction(this, null, null));
            } catch (JSONException ignored) {
                // closed below
            }
            schedule(this::finishClose, 2000);
        } else {
            schedule(this::finishClose, 0);
        }
    }

    public boolean isReconnecting() {
        return reconnecting;
    }

    /** Opens the signalling connection again after delayMillis; the session is then reclaimed. */
    public void reconnect(int delayMillis) {
        // Set before the delay so that the next onConnected sends claim instead of create, and a
        // failed connect reports resume instead of addCandidate.
        reconnecting = true;
        schedule(() -> {
            // Checked when the task runs, because the session may close during the delay.
            if (messenger != null && !closed.get()) {
                messenger.reconnect();
            }
        }, delayMillis);
    }

    /** Each attached session makes its media again (an ICE restart offer). */
    public void restartMedia() {
        for (DrtcPluginHandle handle : handles.values()) {
            handle.getSession().start();
        }
    }

    /** Sends the digit as SIP INFO through the publisher's handle. */
    public void sendDTMF(String digit) {
        // The request goes through every attached handle, as {"message":{"request":…,"digit":"5"}}
        // for digit "5"; a JSON failure on one handle is reported and the loop goes on.
        for (DrtcPluginHandle handle : handles.values()) {
            try {
                JSONObject body = new JSONObject();
                body.put("request", DrtcMessageType.dtmf_info.toString());
                body.put("digit", digit);
                handle.sendMessage(new JsonMessage(new JSONObject().put("message", body)));
            } catch (JSONException e) {
                config.onText("DTMF not sent: " + e.getMessage());
            }
        }
    }

    public List<PeerConnection.IceServer> getIceServers() {
        return config.getIceServers();
    }

    public PeerConnection.IceTransportsType getIceTransportsType() {
        return config.getIceTransportsType();
    }

    /** Sends a plugin request (with its jsep, if any) from a handle. */
    public void sendPluginMessage(BigInteger handleId, JSONObject body, JSONObject jsep, DrtcMessageSink sink) {
        try {
            JSONObject message = new JSONObject();
            message.put(SDKConsts.SDK_Config().d, DrtcMessageType.message.toString());
            // A null body becomes an empty object, so the message always carries "body".
            message.put("body", body != null ? body : new JSONObject());
            if (jsep != null) {
                message.put("jsep", jsep);
            }
            send(message, handleId, DrtcTransactionFactory.createMessageTransaction(sink));
        } catch (JSONException e) {
            sink.onText("Message not sent: " + e.getMessage());
        }
    }

    private void send(JSONObject message, BigInteger handleId, DrtcTransaction transaction) throws JSONException {
        // The transaction id links the server's answer to the transaction stored below.
        String tid = tags.generate(12);
        message.put("transaction", tid);
        if (sessionId != null) {
            message.put("session_id", sessionId);
        }
        if (handleId != null) {
            message.put("handle_id", handleId);
        }
        // The transaction is registered and committed before the message goes out, so an answer
        // that comes back at once finds it.
        if (transaction != null) {
            transactions.put(tid, transaction);
            transaction.commit();
        }
        // Read once, so the null check and the send use the same messenger.
        Messenger m = messenger;
        if (m == null) {
            return;
        }
        // The send overload follows the ids known: session and handle for plugin requests, session
        // alone for session requests, neither for create before a session exists.
        if (handleId != null) {
            m.sendMessage(message.toString(), sessionId, handleId);
        } else if (sessionId != null) {
            m.sendMessage(message.toString(), sessionId);
        } else {
            m.sendMessage(message.toString());
        }
    }

    private void schedule(Runnable task, long delayMillis) {
        // After shutdownNow the executor would reject new tasks, so scheduling is skipped once it
        // is shut down.
        if (!timer.isShutdown()) {
            timer.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    private void sendKeepAlive() {
        // The same keepAlive transaction is sent again each round, and nothing is sent before the
        // session exists or after close.
        if (closed.get() || sessionId == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put(SDKConsts.SDK_Config().d, DrtcMessageType.keepalive.toString());
            send(message, null, keepAlive);
        } catch (JSONException ignored) {
            // the next round sends again
        }
    }

    // Transaction results

    void onSessionCreated(BigInteger id) {
        sessionId = id;
        keepAlive = DrtcTransactionFactory.createKeepAliveTransaction(this);
        // With a fixed delay, each round starts 25 seconds after the previous round ends.
        timer.scheduleWithFixedDelay(this::sendKeepAlive, KEEP_ALIVE_SECONDS, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS);
        config.setRoomId(id);
    }

    void onSessionFailed(String reason) {
        config.setSdp(reason);
    }

    void onPluginAttached(DrtcSession session, BigInteger handleId) {
        DrtcPluginHandle handle = new DrtcPluginHandle(this, session, handleId);
        // The handle goes into the map before the session gets it, so server messages naming this
        // sender already find it.
        handles.put(handleId, handle);
        session.attachPlugin(handle);
    }

    void onPluginDetached(BigInteger handleId) {
        // remove returns null for an unknown or already removed id, so a repeated detach does
        // nothing.
        DrtcPluginHandle handle = handleId != null ? handles.remove(handleId) : null;
        if (handle != null) {
            handle.close();
        }
    }

    void onSessionDetached(DrtcSession session) {
        // The iteration of ConcurrentHashMap allows the removals onPluginDetached makes during the
        // loop.
        for (DrtcPluginHandle handle : handles.values()) {
            if (handle.getSession() == session) {
                onPluginDetached(handle.getHandleId());
            }
        }
    }

    void onSessionDestroyed() {
        finishClose();
    }

    void onClaimResult(boolean claimed) {
        // Cleared in both outcomes, so a later connection without a session goes back to sending
        // create.
        reconnecting = false;
        if (claimed) {
            // Pending requests wait for their answers again on the new connection.
            transactions.forEach(new ConnectionRegistrar(this));
            config.endCall();
        } else {
            config.resume();
        }
    }

    static void acceptTransaction(CoreSession owner, String tid, DrtcTransaction transaction) {
        // The transaction is committed only while its owner exists and is not closed.
        if (owner != null && !owner.closed.get()) {
            transaction.commit();
        }
    }

    static void acceptTransactionEntry(String tid, DrtcTransaction transaction) {
        transaction.dispose();
    }

    private void finishClose() {
        // compareAndSet lets only the first caller through when the timer, the destroyed answer
        // and a server timeout race.
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        // Pending transactions are released before the map is cleared, then the keep-alive and the
        // handles. shutdownNow cancels the pending keep-alive rounds and the 2000 ms close.
        // config.close comes last, so the owner hears of the close only after everything is
        // released.
        transactions.forEach(new ConnectionUnregistrar());
        transactions.clear();
        if (keepAlive != null) {
            keepAlive.dispose();
        }
        for (DrtcPluginHandle handle : handles.values()) {
            handle.close();
        }
        handles.clear();
        timer.shutdownNow();
        if (messenger != null) {
            messenger.disconnect();
        }
        config.close();
    }

    // Messenger

    @Override
    public void onConnected() {
        try {
            // After reconnect with a known session the old session is reclaimed; with no session
            // yet, a new one is created as on the first connect.
            if (reconnecting && sessionId != null) {
                JSONObject message = new JSONObject();
                message.put(SDKConsts.SDK_Config().d, DrtcMessageType.claim.toString());
                send(message, null, DrtcTransactionFactory.createTransaction(this, DrtcTransactionType.claim, null, null));
                return;
            }
            config.setRemoteId(config.getLocalId());
            JSONObject message = new JSONObject();
            message.put(SDKConsts.SDK_Config().d, DrtcMessageType.create.toString());
            send(message, null, DrtcTransactionFactory.createTransaction(this, DrtcTransactionType.create, null, null));
        } catch (JSONException e) {
            config.setSdp(e.getMessage());
        }
    }

    @Override
    public void onConnectFailed(String reason) {
        // During a reconnect a failure means the session was not reclaimed; on the first connect
        // the reason goes to addCandidate.
        if (reconnecting) {
            reconnecting = false;
            config.resume();
        } else {
            config.addCandidate(reason);
        }
    }

    @Override
    public void onReconnecting() {
        // Reported only while the session is neither closed nor being destroyed, so a deliberate
        // teardown does not look like a lost signal.
        if (!closed.get() && !destroying) {
            config.startCall();
        }
    }

    @Override
    public void onDisconnected() {
        if (!closed.get() && !destroying) {
            config.startCall();
        }
    }

    @Override
    public void onError(Exception e) {
        config.onText("[E] Unreadable signal message: " + e.getMessage());
    }

    @Override
    public void onMessage(JSONObject message) {
        // A missing "transaction" gives null, not an empty string. "sender" is parsed as a decimal
        // number to match the handle keys, and new BigInteger throws on any other text.
        DrtcMessageType type = DrtcMessageType.fromString(message.optString(SDKConsts.SDK_Config().d));
        String tid = message.optString("transaction", null);
        BigInteger sender = message.has("sender") ? new BigInteger(message.optString("sender")) : null;
        DrtcPluginHandle handle = sender != null ? handles.get(sender) : null;
        switch (type) {
            case ack:
            case success:
            case error: {
                // ack, success and error each remove the transaction, so only the first answer for
                // an id reaches it. Plugin data in the same answer still goes to the sender's
                // handle.
                DrtcTransaction transaction = tid != null ? transactions.remove(tid) : null;
                if (transaction != null) {
                    transaction.onTransactionResult(message);
                }
                JSONObject pluginData = message.optJSONObject("plugindata");
                if (handle != null && pluginData != null) {
                    handle.onEvent(pluginData.optJSONObject("data"), message.optJSONObject("jsep"));
                }
                break;
            }
            case event: {
                if (tid != null) {
                    // An event settles its transaction without calling it; its plugin data goes to
                    // the handle.
                    transactions.remove(tid);
                }
                JSONObject pluginData = message.optJSONObject("plugindata");
                if (handle != null && pluginData != null) {
                    handle.onEvent(pluginData.optJSONObject("data"), message.optJSONObject("jsep"));
                }
                break;
            }
            case webrtcup:
                if (handle != null) {
                    handle.getSession().reset();
                }
                break;
            case detached:
                onPluginDetached(sender);
                break;
            case timeout:
                // The server has already dropped the session, so it is closed locally without
                // sending destroy.
                config.onText("[W] Session timed out on the server");
                finishClose();
                break;
            default:
                // Any other type is passed to the owner as text.
                config.onText("Signal message: " + message);
                break;
        }
    }

    @Override
    public void onObject(Object object) {
        // The keep-alive answer: true when no ack came in time, so it is sent again now.
        if (Boolean.TRUE.equals(object)) {
            // Scheduled rather than run here, so the resend happens on the timer thread like the
            // regular rounds.
            schedule(this::sendKeepAlive, 0);
        }
    }

    @Override
    public void onText(String text) {
        config.onText(text);
    }
}
