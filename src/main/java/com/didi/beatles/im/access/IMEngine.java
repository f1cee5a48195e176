package com.didi.beatles.im.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback;
import com.didi.beatles.im.access.core.IMStageFeedBack;
import com.didi.beatles.im.access.core.IMUnreadMsgLoadCallback;
import com.didi.beatles.im.access.outAbility.IMBusinessConfigAbility;
import com.didi.beatles.im.access.utils.IMBusinessConfig;
import com.didi.beatles.im.chatpagekit.view.IMChatPageActivity;
import com.didi.beatles.im.manager.IMManager;
import com.didi.beatles.im.module.LocationCallback2;
import com.didi.beatles.im.module.MessageListener;
import com.didi.beatles.im.module.SessionListener;
import com.didi.beatles.im.module.entity.IMBusinessParam;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry of the IM module: one engine per process holding the chat configs each business (product
 * id) registers for personal, group and driver-session chats, the sessions that are open and the
 * stage listeners. Session ids are scoped by product id so two businesses never share one.
 */
public final class IMEngine {

    private static volatile IMEngine sInstance;

    private static final Map<Integer, IMBusinessConfig> businessConfigs = new ConcurrentHashMap<>();
    private static final Map<Integer, IMBusinessConfig> groupBusinessConfigs = new ConcurrentHashMap<>();
    private static final Map<Integer, IMBusinessConfig> driverSessionBusinessConfigs = new ConcurrentHashMap<>();
    private static final Set<Long> openSessions = new HashSet<>();
    private static final List<IMStageFeedBack.IMStageFeedBackListener> stageListeners = new CopyOnWriteArrayList<>();
    private static final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();

    private final Context context;

    private IMEngine(Context context) {
        this.context = context;
        IMContextInfoHelper.init(context);
    }

    public static IMEngine getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IMEngine.class) {
                if (sInstance == null) {
                    sInstance = new IMEngine(context != null ? context.getApplicationContext() : null);
                }
            }
        }
        return sInstance;
    }

    public static void registerBusinessConfig(Context context, int businessId, IMBusinessConfig config) {
        getInstance(context);
        businessConfigs.put(businessId, config);
    }

    public static void registerGroupBusinessConfig(Context context, int businessId, IMBusinessConfig config) {
        getInstance(context);
        groupBusinessConfigs.put(businessId, config);
    }

    public static void registerDriverSessionBusinessConfig(Context context, int businessId, IMBusinessConfig config) {
        getInstance(context);
        driverSessionBusinessConfigs.put(businessId, config);
    }

    /**
     * The product id takes the high bits and the business session id the low 40, with bit 63 set
     * for group chats.
     */
    public static long generateSessionId(int businessId, long sessionId, boolean isGroup) {
        long id = ((long) businessId << 40) | (sessionId & 0xFFFFFFFFFFL);
        return isGroup ? id | Long.MIN_VALUE : id & Long.MAX_VALUE;
    }

    /** The config registered for the business, or null. */
    public IMBusinessConfig getBusinessConfig(int businessId) {
        return businessConfigs.get(businessId);
    }

    /** The config registered for the business, or a new empty one (flags 0) when none is. */
    public IMBusinessConfig getCurrentBusinessConfig(int businessId) {
        IMBusinessConfig config = businessConfigs.get(businessId);
        return config != null ? config : new IMBusinessConfig(0);
    }

    /** Configs are registered per business id: the product id does not pick another one. */
    public IMBusinessConfig getCurrentBusinessConfig(int businessId, int productId) {
        return getCurrentBusinessConfig(businessId);
    }

    public void unRegisterBusinessConfig(Context context, int businessId) {
        businessConfigs.remove(businessId);
    }

    /**
     * Opens the chat of the param's session on the chat page (IMChatPageActivity, which reads the
     * param as "business_param"); the session counts as open until closeSession.
     */
    public static void startChatDetailActivity(Context context, IMBusinessParam param) {
        getInstance(context);
        synchronized (openSessions) {
            openSessions.add(param.getSessionId());
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, IMChatPageActivity.class);
        intent.putExtra("business_param", param);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** No message service is connected here: every send reports failure (status -1). */
    public static void sendTextMessage(IMBusinessParam param, String text, int type, IMAccessSendMessageCallback callback) {
        if (callback != null) {
            callback.onSendStatusChanged(-1, "IM service unavailable", null);
        }
    }

    public static void closeSession(long sessionId) {
        synchronized (openSessions) {
            openSessions.remove(sessionId);
        }
    }

    /** Kept for incoming messages; no IM server is connected here, so none arrive. */
    public void addMessageListener(MessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    /** Session changes (loads, status updates, operation results) come from the session model. */
    public static void addSessionMessageListener(SessionListener listener) {
        IMManager.getInstance().getSessionModel().addSessionListener(listener);
    }

    /** No message store or IM server holds messages here: a session has nothing unread. */
    public static void getUnreadMsgInfo(long sessionId, IMUnreadMsgLoadCallback callback) {
        if (callback != null) {
            callback.onIMMsgLoad(0, 0, Collections.emptyList());
        }
    }

    /** Unread messages of one session: none (see getUnreadMsgInfo). */
    public static void getUnreadMessageCount(long sessionId, LocationCallback2 callback) {
        if (callback != null) {
            callback.unReadCount(0);
        }
    }

    /** Unread messages of all sessions: none (see getUnreadMsgInfo). */
    public static void getAllUnreadMessageCount(LocationCallback2 callback) {
        if (callback != null) {
            callback.unReadCount(0);
        }
    }

    public static IMBusinessConfigAbility getIMBusinessConfigAbility() {
        return IMBusinessConfigAbility.INSTANCE;
    }

    /** The IM library's session list page is not in the app: nothing opens. */
    public static void startChatListActivity(Context context) {
        getInstance(context);
    }

    public static void removeStageFeedBackListener(IMStageFeedBack.IMStageFeedBackListener listener) {
        stageListeners.remove(listener);
    }

    public void destroyIMEngine() {
        synchronized (openSessions) {
            openSessions.clear();
        }
        stageListeners.clear();
        messageListeners.clear();
        synchronized (IMEngine.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
