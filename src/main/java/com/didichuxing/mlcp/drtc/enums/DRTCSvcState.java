/*
 * The SDK-wide state of the voice-call service: idle, a join under way, a call running, or a call
 * lost.
 */
package com.didichuxing.mlcp.drtc.enums;

public enum DRTCSvcState {
    idle,
    onCalling,
    inCall,
    onDisconnect
}
