/*
 * Stand-in for IMMessage of the maker's IM library (absent): one chat message as the IM views see
 * it: ids (message, session, business, product), sender, title and push text, the peer's avatar,
 * whether it was read and whether sending it failed (with the text shown for the failure), its
 * content (a card's JSON), time, status, activity id, peer and unique id. A message no user sent
 * (sender uid 0) is a system message. The chat page also reads its type, client id, link type,
 * card id, picture URL, read state, helper extra info, the session's type and user; a local
 * message is built from a store row (IMMessageDaoEntity) and bound to its session.
 */
package com.didi.beatles.im.module.entity;

import com.didi.beatles.im.api.entity.IMMessageDownExtend;
import com.didi.beatles.im.db.entity.IMMessageDaoEntity;

public class IMMessage {

    private long mid;
    private long sessionId;
    private int businessId;
    private int productId;
    private long senderUid;
    private String title;
    private String pushContent;
    private String headUrl;
    private boolean read;
    private boolean sendFailed;
    private String failedContent;
    private String content;
    private long timeStamp;
    private int status;
    private String activityId;
    private long peerUid;
    private String uniqMsgId;
    private int type;
    private long clientId;
    private int linkType;
    private long cardId;
    private String imageUrl;
    private boolean readStatusKnown;
    private IMMessageDownExtend messageExtendInfo;
    private int sessionType;
    private IMUser userInfo;

    public IMMessage() {
    }

    /** A message of the local store's row: text, status, session, time and type. */
    public IMMessage(IMMessageDaoEntity entity) {
        this.content = entity.getText_content();
        this.status = entity.getStatus();
        this.sessionId = entity.getSession_id();
        this.timeStamp = entity.getCreate_time();
        this.type = entity.getType();
    }

    public long getMid() { return mid; }
    public void setMid(long mid) { this.mid = mid; }
    public long getSessionId() { return sessionId; }
    public void setSessionId(long sessionId) { this.sessionId = sessionId; }
    public int getBusinessId() { return businessId; }
    public void setBusinessId(int businessId) { this.businessId = businessId; }
    public int getProductId() { return productId; }
    public void setProductId(int productId) { this.productId = productId; }
    public long getSenderUid() { return senderUid; }
    public void setSenderUid(long senderUid) { this.senderUid = senderUid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public String getHeadUrl() { return headUrl; }
    public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
    public boolean getSendFailed() { return sendFailed; }
    public void setSendFailed(boolean sendFailed) { this.sendFailed = sendFailed; }
    public String getFailedContent() { return failedContent; }
    public void setFailedContent(String failedContent) { this.failedContent = failedContent; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String content() { return content; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
    public int status() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String activityId() { return activityId; }
    public void setActivityId(String activityId) { this.activityId = activityId; }
    public long peerUid() { return peerUid; }
    public void setPeerUid(long peerUid) { this.peerUid = peerUid; }
    public int productId() { return productId; }
    public String uniqMsgId() { return uniqMsgId; }
    public void setUniqMsgId(String uniqMsgId) { this.uniqMsgId = uniqMsgId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getSid() { return sessionId; }
    public long getMsgId() { return mid; }
    /** The message id as the send callbacks report it. */
    public String getMessageId() { return String.valueOf(mid); }
    public String getCloudUniqueMsgId() { return uniqMsgId; }
    public String getActivityId() { return activityId; }
    public int getLinkType() { return linkType; }
    public void setLinkType(int linkType) { this.linkType = linkType; }
    public long getCardId() { return cardId; }
    public void setCardId(long cardId) { this.cardId = cardId; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public boolean hasReadStatus() { return readStatusKnown; }
    public void setReadStatusKnown(boolean known) { this.readStatusKnown = known; }
    public IMMessageDownExtend getMessageExtendInfo() { return messageExtendInfo; }
    public void setMessageExtendInfo(IMMessageDownExtend info) { this.messageExtendInfo = info; }
    public int getSessionType() { return sessionType; }
    public void setSessionType(int sessionType) { this.sessionType = sessionType; }
    public IMUser getUserInfo() { return userInfo; }
    public void setUserInfo(IMUser userInfo) { this.userInfo = userInfo; }
    public long getClientId() { return clientId; }

    /** Binds a local message to its session under a client id. */
    public void bindSession(long sessionId, long clientId) {
        this.sessionId = sessionId;
        this.clientId = clientId;
    }
}
