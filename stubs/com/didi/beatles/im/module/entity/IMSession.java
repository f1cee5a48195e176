/*
 * Stand-in for IMSession of the maker's IM library (absent): one chat session as the IM views see
 * it: its id, product, whether it is still active, its do-not-disturb switch (and whether the
 * session offers one), unread and badge counts and the time of its last update.
 */
package com.didi.beatles.im.module.entity;

public class IMSession {

    private long sessionId;
    private int productId;
    private boolean active = true;
    private boolean forbidCapable;
    private boolean forbidNotify;
    private int unreadCount;
    private int badgeCount;
    private long lastUpdateTime;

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
}
