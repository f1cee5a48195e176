/*
 * One poll of a pay channel's signing: the channel, which poll this is, and the extra sign info
 * when the caller has it.
 */
package com.didi.payment.paymethod.server.global.request;

public class SignPollingQueryReq {
    public int channelId;
    public int pollingTimes;
    public String signExtraInfo;
}
