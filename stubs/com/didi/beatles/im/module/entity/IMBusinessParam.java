/*
 * Stand-in for the IM SDK's chat-opening parameters: the values a business hands to the chat
 * detail page (session, peer, self, order, page settings). Holds what the callers set.
 */
package com.didi.beatles.im.module.entity;

import com.didi.beatles.im.api.entity.BottomBarTopTabData;

public class IMBusinessParam {

    private String sceneKey;
    private long sessionId;
    private String sessionKey;
    private int businessId;
    private long updateTime;
    private long peerUid;
    private String secret;
    private String selfUserName;
    private String selfUserTag;
    private String peerUserName;
    private String peerNickName;
    private String tagText;
    private boolean showTag;
    private String orderStatus;
    private String extraInfo;
    private boolean canSendVoice;
    private int chatDetailType;
    private long currentUid;
    private BottomBarTopTabData bottomBarTopTabData;
    private String extendPayload;
    private int sourceId;
    private int pageType;
    private String orderId;
    private boolean useHistorySession;

    public String getSceneKey() { return sceneKey; }
    public void setSceneKey(String sceneKey) { this.sceneKey = sceneKey; }
    public long getSessionId() { return sessionId; }
    public void setSessionId(long sessionId) { this.sessionId = sessionId; }
    public String getSessionKey() { return sessionKey; }
    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }
    public int getBusinessId() { return businessId; }
    public void setBusinessId(int businessId) { this.businessId = businessId; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public long getPeerUid() { return peerUid; }
    public void setPeerUid(long peerUid) { this.peerUid = peerUid; }
    public String getSecret() { return secret; }
    public void setSecret(String secret) { this.secret = secret; }
    public String getSelfUserName() { return selfUserName; }
    public void setSelfUserName(String selfUserName) { this.selfUserName = selfUserName; }
    public String getSelfUserTag() { return selfUserTag; }
    public void setSelfUserTag(String selfUserTag) { this.selfUserTag = selfUserTag; }
    public String getPeerUserName() { return peerUserName; }
    public void setPeerUserName(String peerUserName) { this.peerUserName = peerUserName; }
    public String getPeerNickName() { return peerNickName; }
    public void setPeerNickName(String peerNickName) { this.peerNickName = peerNickName; }
    public String getTagText() { return tagText; }
    public void setTagText(String tagText) { this.tagText = tagText; }
    public boolean isShowTag() { return showTag; }
    public void setShowTag(boolean showTag) { this.showTag = showTag; }
    public String getOrderStatus() { return orderStatus; }
    public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
    public String getExtraInfo() { return extraInfo; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public boolean isCanSendVoice() { return canSendVoice; }
    public void setCanSendVoice(boolean canSendVoice) { this.canSendVoice = canSendVoice; }
    public int getChatDetailType() { return chatDetailType; }
    public void setChatDetailType(int chatDetailType) { this.chatDetailType = chatDetailType; }
    public long getCurrentUid() { return currentUid; }
    public void setCurrentUid(long currentUid) { this.currentUid = currentUid; }
    public BottomBarTopTabData getBottomBarTopTabData() { return bottomBarTopTabData; }
    public void setBottomBarTopTabData(BottomBarTopTabData data) { this.bottomBarTopTabData = data; }
    public String getExtendPayload() { return extendPayload; }
    public void setExtendPayload(String extendPayload) { this.extendPayload = extendPayload; }
    public int getSourceId() { return sourceId; }
    public void setSourceId(int sourceId) { this.sourceId = sourceId; }
    public int getPageType() { return pageType; }
    public void setPageType(int pageType) { this.pageType = pageType; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public boolean isUseHistorySession() { return useHistorySession; }
    public void setUseHistorySession(boolean useHistorySession) { this.useHistorySession = useHistorySession; }
}
