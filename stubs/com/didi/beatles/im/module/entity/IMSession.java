/*
 * Stand-in for IMSession of the maker's IM library (absent): one chat session as the IM views see
 * it: its id, product, whether it is still active, its do-not-disturb switch (and whether the
 * session offers one), unread and badge counts, the time of its last update and the server's
 * extra info (its tag); for the message center also its type, member ids (the logged-in user and
 * the peer), its service feed, the text of its last message and the business app id. The chat
 * page also keeps its name, icon, status, tag, chat type, creation time, whether it is enabled
 * (the same flag as active), read receipts and translation, the peer's user and the client-side
 * extras; a session is first built from the chat's business parameters, its key being the
 * session id in decimal.
 */
package com.didi.beatles.im.module.entity;

import com.didi.beatles.im.api.entity.IMSessionExtendInfo;
import com.didi.beatles.im.IMAppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class IMSession {

    private long sessionId;
    private int productId;
    private boolean active = true;
    private boolean forbidCapable;
    private boolean forbidNotify;
    private int unreadCount;
    private int badgeCount;
    private long lastUpdateTime;
    private IMSessionExtendInfo extendInfo;
    private int sessionType;
    private List<Long> userIds = new ArrayList<>();
    private List<IMFeedMessage> feedMessages;
    private String lastMessage;
    private String noAppId;
    private String name;
    private String icon;
    private int status;
    private String tag;
    private int chatType;
    private long createTime;
    private boolean supportMsgReadStatus;
    private boolean supportTranslate;
    private IMUser userInfo;
    private String sessionKey;
    private final ClientExtendInfo clientExtendInfo = new ClientExtendInfo();

    /** What the client itself records about a session. */
    public static class ClientExtendInfo {
        private boolean insertAddCommonWordGuideMsg;

        public boolean isInsertAddCommonWordGuideMsg() { return insertAddCommonWordGuideMsg; }
        public void setInsertAddCommonWordGuideMsg(boolean inserted) { this.insertAddCommonWordGuideMsg = inserted; }
    }

    /** The session a chat opens with, before the session model has loaded it. */
    public static IMSession fromBusinessParam(IMBusinessParam param) {
        IMSession session = new IMSession();
        session.sessionId = param.getSessionId();
        session.sessionKey = param.getSessionKey() != null ? param.getSessionKey() : String.valueOf(param.getSessionId());
        session.name = param.getPeerUserName();
        if (param.getPeerUid() != 0) {
            session.userIds.add(param.getPeerUid());
        }
        return session;
    }

    /** The number a session key stands for; 0 when it is none. */
    public static long decodeSessionKey(String sessionKey) {
        if (sessionKey == null) return 0L;
        try {
            return Long.parseLong(sessionKey.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getSessionKey() { return sessionKey != null ? sessionKey : String.valueOf(sessionId); }
    public int getType() { return sessionType; }
    public long getPeerUid() { return getPeerUid(userIds); }
    public boolean isEnable() { return active; }
    public void setEnable(boolean enable) { this.active = enable; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public int getChatType() { return chatType; }
    public void setChatType(int chatType) { this.chatType = chatType; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public boolean getSupportMsgReadStatus() { return supportMsgReadStatus; }
    public void setSupportMsgReadStatus(boolean support) { this.supportMsgReadStatus = support; }
    public boolean getSupportTranslate() { return supportTranslate; }
    public void setSupportTranslate(boolean support) { this.supportTranslate = support; }
    public IMUser getUserInfo() { return userInfo; }
    public void setUserInfo(IMUser userInfo) { this.userInfo = userInfo; }
    public ClientExtendInfo getClientExtendInfo() { return clientExtendInfo; }

    public long getSessionId() { return sessionId; }
    public void setSessionId(long sessionId) { this.sessionId = sessionId; }
    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public boolean isForbidCapable() { return forbidCapable; }
    public void setForbidCapable(boolean forbidCapable) { this.forbidCapable = forbidCapable; }
    public boolean isForbidNotify() { return forbidNotify; }
    public void setForbidNotify(boolean forbidNotify) { this.forbidNotify = forbidNotify; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
    public int getBadgeCount() { return badgeCount; }
    public void setBadgeCount(int badgeCount) { this.badgeCount = badgeCount; }
    public long getLastUpdateTime() { return lastUpdateTime; }
    public void setLastUpdateTime(long lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
    public IMSessionExtendInfo getExtendInfo() { return extendInfo; }
    public void setExtendInfo(IMSessionExtendInfo extendInfo) { this.extendInfo = extendInfo; }
    public int getSessionType() { return sessionType; }
    public void setSessionType(int sessionType) { this.sessionType = sessionType; }
    public List<Long> getUserIds() { return userIds; }
    public void setUserIds(List<Long> userIds) { this.userIds = userIds; }
    public List<IMFeedMessage> getFeedMessages() { return feedMessages; }
    public void setFeedMessages(List<IMFeedMessage> feedMessages) { this.feedMessages = feedMessages; }
    public String getLastMessage() { return lastMessage; }
    public void setLastMessage(String lastMessage) { this.lastMessage = lastMessage; }
    public String getNoAppId() { return noAppId; }
    public void setNoAppId(String noAppId) { this.noAppId = noAppId; }

    /** Of a two-member session's ids, the one that is not the logged-in user (the first if unknown). */
    public static long getPeerUid(List<Long> userIds) {
        if (userIds == null || userIds.isEmpty()) {
            return 0;
        }
        String me = IMAppContextHolder.getUid();
        for (Long id : userIds) {
            if (id != null && !String.valueOf(id).equals(me)) {
                return id;
            }
        }
        return userIds.get(0);
    }
}
