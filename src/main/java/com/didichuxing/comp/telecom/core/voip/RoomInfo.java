/*
 * The room of one VoIP call as the call service describes it: the order and app it belongs to,
 * the site, the other party's name and avatar, and the texts shown while the call rings
 * (incoming / outgoing) and as a notice (shown, and read out, while the call has run for a
 * number of seconds in its show range).
 */
package com.didichuxing.comp.telecom.core.voip;

import kotlin.ranges.LongRange;

public class RoomInfo {
    private final String orderId;
    private final String appId;
    private final String site;
    private final String nickName;
    private final String avatarUrl;
    private final String incomingTip;
    private final String outgoingTip;
    private final Notice noticeText;

    public RoomInfo(String orderId, String appId, String site, String nickName, String avatarUrl,
                    String incomingTip, String outgoingTip, Notice noticeText) {
        this.orderId = orderId;
        this.appId = appId;
        this.site = site;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.incomingTip = incomingTip;
        this.outgoingTip = outgoingTip;
        this.noticeText = noticeText;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSite() {
        return site;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getIncomingTip() {
        return incomingTip;
    }

    public String getOutgoingTip() {
        return outgoingTip;
    }

    public Notice getNoticeText() {
        return noticeText;
    }

    public static class Notice {
        private final String text;
        private final LongRange showRange;
        private final Integer playTimes;

        public Notice(String text, LongRange showRange, Integer playTimes) {
            this.text = text;
            this.showRange = showRange;
            this.playTimes = playTimes;
        }

        public String getText() {
            return text;
        }

        /** Seconds since the call started. */
        public LongRange getShowRange() {
            return showRange;
        }

        public Integer getPlayTimes() {
            return playTimes;
        }
    }
}
