/*
 * Cancelling a pay channel's signing: the channel, and the extra sign info when the caller has it.
 */
package com.didi.payment.paymethod.server.global.request;

public class SignCancelReq {
    public int channelId;
    public String signExtraInfo;
}
