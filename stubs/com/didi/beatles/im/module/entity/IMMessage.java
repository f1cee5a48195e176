/*
 * Stand-in for IMMessage of the maker's IM library (absent): one chat message as the IM views see
 * it: ids (message, session, business, product), sender, title and push text, the peer's avatar,
 * whether it was read and whether sending it failed (with the text shown for the failure), its
 * content (a card's JSON), time, status, activity id, peer and unique id. A message no user sent
 * (sender uid 0) is a system message.
 */
package com.didi.beatles.im.module.entity;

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
}
