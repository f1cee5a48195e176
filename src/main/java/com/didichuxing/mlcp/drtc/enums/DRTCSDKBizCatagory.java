/*
 * Kind of call the SDK is running: none, a room call, or a SIP voice call.
 */
package com.didichuxing.mlcp.drtc.enums;

public enum DRTCSDKBizCatagory {
    None,
    RTC,
    VoIP
}
