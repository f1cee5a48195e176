/*
 * Why a call session was left; written to the SDK log.
 */
package com.didichuxing.mlcp.drtc.enums;

public enum DRTCLeaveCause {
    ClientInvoke,
    JoinFailed,
    Disconnect,
    HangupByRemote,
    SeDestroy
}
