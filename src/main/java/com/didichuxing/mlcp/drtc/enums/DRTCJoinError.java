/*
 * Results of a join call: 0 when the session started, a negative code for each refusal.
 */
package com.didichuxing.mlcp.drtc.enums;

public enum DRTCJoinError {
    JOIN_SUCCESS(0),
    IN_CALLING(-1),
    GET_SESSION_INFO_FAILED(-2),
    DRTC_SESSION_START_FAILED(-3),
    NOT_SUPPORTED(-4);

    private final int joinError;

    DRTCJoinError(int joinError) {
        this.joinError = joinError;
    }

    public int getJoinError() {
        return joinError;
    }
}
