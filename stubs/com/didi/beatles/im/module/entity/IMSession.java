/*
 * Stand-in for IMSession of the maker's IM library (absent): one chat session as the IM views see
 * it: its id, product, whether it is still active, its do-not-disturb switch (and whether the
 * session offers one), unread and badge counts, the time of its last update and the server's
 * extra info (its tag); for the message center also its type, member ids (the logged-in user and
 * the peer), its service feed, the text of its last message and the business app id.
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
