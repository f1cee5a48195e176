/*
 * Stand-in for IMManager, the message core of the maker's IM library (absent). No IM server is
 * reachable from this build: a text or image send reports status -1 to the sender's callback, and
 * a message-status report is refused the same way. Its message model sends the message requests
 * (complaints) to that absent server, its session model the session requests, and its global model
 * holds the server's IM settings (none fetched); its user model finds no profiles. There is no local message store either: a changed
 * message (read flag) is kept only by the message object itself. It knows the chat page in front
 * (weakly), the last message of each session (for the session list) and the red dot of unread IM.
 */
package com.didi.beatles.im.manager;

import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback;
import com.didi.beatles.im.access.callback.IMReportMessageStatusCallback;
import com.didi.beatles.im.module.GlobalModel;
import com.didi.beatles.im.module.IMUserModel;
import com.didi.beatles.im.module.MessageModel;
import com.didi.beatles.im.module.SessionModel;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMMessage;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IMManager {

    private static final String NO_SERVICE = "IM service unavailable";
    private static final IMManager INSTANCE = new IMManager();

    private final MessageModel messageModel = new MessageModel();
    private final SessionModel sessionModel = new SessionModel();
    private final GlobalModel globalModel = new GlobalModel();
    private final IMUserModel userModel = new IMUserModel();

    private WeakReference<Activity> chatPageActivity;
    private final Map<Long, IMMessage> sessionLastMessages = new ConcurrentHashMap<>();
    private volatile boolean redDot;

    private IMManager() {
    }

    public void setIMChatPageActivity(Activity activity) {
        chatPageActivity = activity != null ? new WeakReference<>(activity) : null;
    }

    /** The message becomes its session's last message in the session list. */
    public void updateSession(IMMessage message) {
        if (message != null) sessionLastMessages.put(message.getSid(), message);
    }

    public void clearIMRedDot() {
        redDot = false;
    }

    public MessageModel getMessageModel() {
        return messageModel;
    }

    public SessionModel getSessionModel() {
        return sessionModel;
    }

    public IMUserModel getUserModel() {
        return userModel;
    }

    public GlobalModel getGlobalModel() {
        return globalModel;
    }

    public void updateMessage(IMMessage message) {
        // no message store to write to
    }

    public static IMManager getInstance() {
        return INSTANCE;
    }

    public void sendTextMessage(IMBusinessParam param, int sId, String content, int whereFrom, Object extra,
                                IMAccessSendMessageCallback callback) {
        if (callback != null) {
            callback.onSendStatusChanged(-1, NO_SERVICE, null);
        }
    }

    public void sendImageMessage(IMBusinessParam param, int sId, String filePath, int whereFrom, Object extra,
                                 IMAccessSendMessageCallback callback) {
        if (callback != null) {
            callback.onSendStatusChanged(-1, NO_SERVICE, null);
        }
    }

    public void reportMessageStatus(int mid, int action, int status, Map<String, Object> detailMap, String bId,
                                    IMReportMessageStatusCallback callback) {
        if (callback != null) {
            callback.onFailed(-1, NO_SERVICE);
        }
    }
}
