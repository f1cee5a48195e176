/*
 * Stand-in for MessageModel of the maker's IM library (absent): the message requests of the IM
 * server. No IM server is reachable from this build, so a complaint submission (command 340)
 * answers with an I/O failure on the main thread. The local message store holds no messages (none
 * arrive without the server), so a query answers an empty list; plugin records that callers attach
 * to a message are kept in memory, keyed by session and message id.
 * Chat sends (text, template, emoji, picture, location, resends) hand back the new message at once
 * (status 100, sending); then, on the main thread, the message is marked failed (status 300, the
 * value chosen here) and the session's listeners get the send result: error -1, "IM service
 * unavailable". A send that is not stored reports the same error to its listener. History loads
 * answer an empty page; pulls, read-status requests and the store's inserts have no server or
 * store behind them and do nothing.
 */
package com.didi.beatles.im.module;

import android.os.Handler;
import android.os.Looper;

import com.didi.beatles.im.api.entity.IMBaseResponse;
import com.didi.beatles.im.api.entity.IMComplainTypeResponse;
import com.didi.beatles.im.api.entity.IMLocationEntity;
import com.didi.beatles.im.api.entity.IMSendMessageResponse;
import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.picture.entity.IMLocalMedia;
import com.didi.beatles.im.utils.ClientIdProvider;
import com.didi.beatles.im.utils.IMJsonUtil;
import com.didi.beatles.im.api.entity.IMComplainMsgInfo;
import com.didi.beatles.im.api.entity.IMComplainSubmitData;
import com.didi.beatles.im.net.IMNetCallback;

import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.plugin.IMPluginDBSearchCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import callbacks2.ResultCallback2;

public class MessageModel {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> plugins = new ConcurrentHashMap<>();
    private final Map<String, String> pluginData = new ConcurrentHashMap<>();

    private static String key(long sId, long mId) {
        return sId + ":" + mId;
    }

    /** Up to count messages (all when count < 0) of the session before or after mId. */
    public void queryMessageList(long sId, long mId, int count, IMPluginDBSearchCallBack.SEARCHMODE mode,
                                 IMPluginDBSearchCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(new ArrayList<IMMessage>());
        }
    }

    /** Stores the plugin record of message mId in session sId, replacing an earlier one. */
    public void insertOrReplacePlugin(long sId, long mId, String plugin, ResultCallback2 callBack) {
        plugins.put(key(sId, mId), plugin);
        callBack.success();
    }

    /** Sets the data of one plugin on a message that already holds a plugin record. */
    public void updateDataByPluginId(long sId, long mId, int pluginId, String data, ResultCallback2 callBack) {
        if (!plugins.containsKey(key(sId, mId))) {
            callBack.error("no plugin record for mid=" + mId);
            return;
        }
        pluginData.put(key(sId, mId) + ":" + pluginId, data);
        callBack.success();
    }

    public void submitComplaint(IMComplainSubmitData data, String remarks, List<Integer> types,
                                List<IMComplainMsgInfo> contents, final IMNetCallback<IMBaseResponse> callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.failure(new IOException("IM service unavailable"));
            }
        });
    }
    public static final int STATUS_SENDING = 100;
    public static final int STATUS_FAILED = 300;
    private static final String UNAVAILABLE = "IM service unavailable";

    /** Messages handed back by a send of several pictures. */
    public interface MessagesCallback {
        void onMessages(List<IMMessage> messages);
    }

    private final Map<Long, List<MessageListener>> listeners = new ConcurrentHashMap<>();
    private final java.util.Set<Long> inputDisabled = java.util.Collections.newSetFromMap(new ConcurrentHashMap<>());

    public void addMessageListener(MessageListener listener, long sessionId) {
        if (listener == null) return;
        List<MessageListener> list = listeners.get(sessionId);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(sessionId, list);
        }
        if (!list.contains(listener)) list.add(listener);
    }

    public void removeMessageListener(MessageListener listener, long sessionId) {
        List<MessageListener> list = listeners.get(sessionId);
        if (list != null && listener != null) list.remove(listener);
    }

    /** Nothing is held open (no connection), so there is nothing to release. */
    public void release() {
    }

    /** No server to pull from. */
    public void pullMessages(int chatType, long fromId, int mode) {
    }

    public void onInputDisabled(long sessionId) {
        inputDisabled.add(sessionId);
    }

    /** The local store keeps no messages here. */
    public void insertMessage(IMMessage message) {
    }

    /** No server answers read status. */
    public void updateReadStatus(long sessionId, List<Long> msgIds) {
    }

    public void requestReadStatus(long sessionId, List<Long> msgIds) {
    }

    /** The store is empty, so every page of history is empty. */
    public void loadHistory(final long sessionId, long lastId, int count, final boolean isNewMessage, boolean fromServer,
                            Object extra, int businessId, int sessionType) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (HistoryMessageListener l : historyListeners(sessionId)) {
                    l.onHistoryMessageLoad(new ArrayList<IMMessage>(), isNewMessage);
                }
            }
        });
    }

    public void loadComplainTypes(IMBusinessParam param, final IMNetCallback<IMComplainTypeResponse> callback) {
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.failure(new IOException(UNAVAILABLE));
            }
        });
    }

    public IMMessage sendTextMessage(String text, int type, IMBusinessParam param, IMSession session, Object quote,
                                     int source, Object extra) {
        return send(newMessage(type, text, session));
    }

    public IMMessage sendSingleMessage(String text, int type, IMBusinessParam param, IMSession session, Object extra) {
        return send(newMessage(type, text, session));
    }

    public IMMessage sendTemplateMessage(int type, String templateId, String templateContent, int pos,
                                         IMBusinessParam param, IMSession session, Object extra) {
        return send(newMessage(type, templateContent, session));
    }

    public IMMessage sendEmojiMessage(String emojiId, String url, String host, String emojiKey,
                                      IMBusinessParam param, IMSession session) {
        return send(newMessage(TYPE_EMOJI, url, session));
    }

    public IMMessage sendLocationMessage(IMLocationEntity location, int type, IMBusinessParam param, IMSession session) {
        return send(newMessage(type, IMJsonUtil.toJson(location), session));
    }

    public void sendImageMessage(String url, String key, int width, int height, IMBusinessParam param,
                                 IMSession session, MessagesCallback callback) {
        IMMessage message = newMessage(TYPE_IMAGE, url, session);
        message.setImageUrl(url);
        List<IMMessage> list = new ArrayList<>();
        list.add(message);
        if (callback != null) callback.onMessages(list);
        send(message);
    }

    public void sendImages(List<IMLocalMedia> media, IMBusinessParam param, IMSession session, MessagesCallback callback) {
        List<IMMessage> list = new ArrayList<>();
        if (media != null) {
            for (IMLocalMedia m : media) {
                IMMessage message = newMessage(TYPE_IMAGE, m.getPath(), session);
                list.add(message);
            }
        }
        if (callback != null) callback.onMessages(list);
        for (IMMessage message : list) send(message);
    }

    /** A street picture has no message until the server makes one: only the failure is told. */
    public void sendStreetImage(int appId, IMBusinessParam param, final IMSession session) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (HistoryMessageListener l : historyListeners(session.getSessionId())) {
                    l.onSendStatusChanged(null, -1, failure());
                }
            }
        });
    }

    public IMMessage resendTextMessage(IMMessage message, IMBusinessParam param, IMSession session, Object extra) {
        return send(message);
    }

    public IMMessage resendVoiceMessage(IMMessage message, IMBusinessParam param, IMSession session, Object extra) {
        return send(message);
    }

    public IMMessage resendImageMessage(IMMessage message, IMBusinessParam param, IMSession session) {
        return send(message);
    }

    /** A text sent without storing it: only its listener hears the failure. */
    public void sendTextWithCallback(final String text, int type, IMBusinessParam param, IMSession session,
                                     Object quote, int source, long quoteId, final TextSendListener listener) {
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(text, -1, UNAVAILABLE);
            }
        });
    }

    private static final int TYPE_IMAGE = 196608;
    /** An emoji goes as a text-like message (65537); the number is chosen here, no file names one. */
    private static final int TYPE_EMOJI = 65537;

    private IMMessage newMessage(int type, String content, IMSession session) {
        IMMessage message = new IMMessage();
        message.setType(type);
        message.setContent(content);
        message.setSenderUid(IMContextInfoHelper.getUid());
        message.setTimeStamp(System.currentTimeMillis());
        message.bindSession(session != null ? session.getSessionId() : 0L, ClientIdProvider.getInstance().generateId());
        return message;
    }

    private IMMessage send(final IMMessage message) {
        message.setStatus(STATUS_SENDING);
        message.setSendFailed(false);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                message.setStatus(STATUS_FAILED);
                message.setSendFailed(true);
                for (HistoryMessageListener l : historyListeners(message.getSid())) {
                    l.onSendStatusChanged(message, -1, failure());
                }
            }
        });
        return message;
    }

    private static IMSendMessageResponse failure() {
        IMSendMessageResponse response = new IMSendMessageResponse();
        response.errno = -1;
        response.errmsg = UNAVAILABLE;
        return response;
    }

    private List<HistoryMessageListener> historyListeners(long sessionId) {
        List<HistoryMessageListener> out = new ArrayList<>();
        List<MessageListener> list = listeners.get(sessionId);
        if (list != null) {
            for (MessageListener l : list) {
                if (l instanceof HistoryMessageListener) out.add((HistoryMessageListener) l);
            }
        }
        return out;
    }
}
