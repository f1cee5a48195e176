/*
 * Stand-in for the IM SDK's chat-opening parameters: the values a business hands to the chat
 * detail page (session, peer, self, order, page settings). Holds what the callers set. It travels
 * to the chat page as a Parcelable (the tab-strip data stays behind: the page does not read it);
 * the chat page also reads its source type (0 = a user's chat), its scene as the business name and
 * the session ids to load, sets the smart-reply flag of the next send and resets the order status
 * when the session changes.
 */
package com.didi.beatles.im.module.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.didi.beatles.im.api.entity.BottomBarTopTabData;

import java.util.ArrayList;
import java.util.List;

public class IMBusinessParam implements Parcelable {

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
    private int sourceType;
    private int smartReply;
    // set by the Flutter chat bridge; like the tab-strip data they stay behind (the page reads none)
    private String userId;
    private String sessionTag;
    private String senderName;
    private boolean useLastSender;
    private long lastSenderUid;
    private long lastSenderSessionId;
    private boolean hasAnyContact;
    private int barPluginId;

    public IMBusinessParam() {
    }

    protected IMBusinessParam(Parcel in) {
        sceneKey = in.readString();
        sessionId = in.readLong();
        sessionKey = in.readString();
        businessId = in.readInt();
        updateTime = in.readLong();
        peerUid = in.readLong();
        secret = in.readString();
        selfUserName = in.readString();
        selfUserTag = in.readString();
        peerUserName = in.readString();
        peerNickName = in.readString();
        tagText = in.readString();
        showTag = in.readInt() != 0;
        orderStatus = in.readString();
        extraInfo = in.readString();
        canSendVoice = in.readInt() != 0;
        chatDetailType = in.readInt();
        currentUid = in.readLong();
        extendPayload = in.readString();
        sourceId = in.readInt();
        pageType = in.readInt();
        orderId = in.readString();
        useHistorySession = in.readInt() != 0;
        sourceType = in.readInt();
        smartReply = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sceneKey);
        dest.writeLong(sessionId);
        dest.writeString(sessionKey);
        dest.writeInt(businessId);
        dest.writeLong(updateTime);
        dest.writeLong(peerUid);
        dest.writeString(secret);
        dest.writeString(selfUserName);
        dest.writeString(selfUserTag);
        dest.writeString(peerUserName);
        dest.writeString(peerNickName);
        dest.writeString(tagText);
        dest.writeInt(showTag ? 1 : 0);
        dest.writeString(orderStatus);
        dest.writeString(extraInfo);
        dest.writeInt(canSendVoice ? 1 : 0);
        dest.writeInt(chatDetailType);
        dest.writeLong(currentUid);
        dest.writeString(extendPayload);
        dest.writeInt(sourceId);
        dest.writeInt(pageType);
        dest.writeString(orderId);
        dest.writeInt(useHistorySession ? 1 : 0);
        dest.writeInt(sourceType);
        dest.writeInt(smartReply);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMBusinessParam> CREATOR = new Creator<IMBusinessParam>() {
        @Override
        public IMBusinessParam createFromParcel(Parcel in) {
            return new IMBusinessParam(in);
        }

        @Override
        public IMBusinessParam[] newArray(int size) {
            return new IMBusinessParam[size];
        }
    };

    public int getSourceType() { return sourceType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
    public int getSmartReply() { return smartReply; }
    public void setSmartReply(int smartReply) { this.smartReply = smartReply; }
    /** The business's name: its scene key. */
    public String getName() { return sceneKey; }

    /** The ids of the sessions the chat shows: its one session. */
    public List<Long> getSessionIds() {
        List<Long> ids = new ArrayList<>();
        ids.add(sessionId);
        return ids;
    }

    /** The order status is the server's again once the session changes. */
    public void resetStatus() {
        orderStatus = null;
    }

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
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    /** The signed-in user's uid, as the chat page knows it. */
    public long getSelfUid() { return currentUid; }
    public String getSessionTag() { return sessionTag; }
    public void setSessionTag(String sessionTag) { this.sessionTag = sessionTag; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public boolean isUseLastSender() { return useLastSender; }
    public void setUseLastSender(boolean useLastSender) { this.useLastSender = useLastSender; }
    public long getLastSenderUid() { return lastSenderUid; }
    public void setLastSenderUid(long lastSenderUid) { this.lastSenderUid = lastSenderUid; }
    public long getLastSenderSessionId() { return lastSenderSessionId; }
    public void setLastSenderSessionId(long lastSenderSessionId) { this.lastSenderSessionId = lastSenderSessionId; }
    public boolean isHasAnyContact() { return hasAnyContact; }
    public void setHasAnyContact(boolean hasAnyContact) { this.hasAnyContact = hasAnyContact; }
    public int getBarPluginId() { return barPluginId; }
    public void setBarPluginId(int barPluginId) { this.barPluginId = barPluginId; }
}
