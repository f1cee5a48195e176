/*
 * Names of the signalling messages: the session-level ones (the value of the message-type field,
 * SDKConsts' "d") and the requests the SIP plugin takes in its body.
 */
package com.didichuxing.mlcp.drtc.enums;

public enum DrtcMessageType {
    create,
    attach,
    detach,
    destroy,
    claim,
    keepalive,
    message,
    trickle,
    success,
    error,
    ack,
    event,
    webrtcup,
    media,
    hangup,
    detached,
    timeout,
    register,
    call,
    update,
    dtmf_info,
    unknown;

    /** The type with this name; unknown for any other text. */
    public static DrtcMessageType fromString(String name) {
        for (DrtcMessageType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return unknown;
    }
}
