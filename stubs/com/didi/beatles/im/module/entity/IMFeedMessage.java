/*
 * Stand-in for IMFeedMessage of the maker's IM library (absent): one service message of a
 * message-center feed: its content (an operation card's JSON), activity id and unique message id.
 */
package com.didi.beatles.im.module.entity;

public class IMFeedMessage {

    private String content;
    private long activityId;
    private String uniqueMsgId;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getActivityId() { return activityId; }
    public void setActivityId(long activityId) { this.activityId = activityId; }
    public String getUniqueMsgId() { return uniqueMsgId; }
    public void setUniqueMsgId(String uniqueMsgId) { this.uniqueMsgId = uniqueMsgId; }
}
