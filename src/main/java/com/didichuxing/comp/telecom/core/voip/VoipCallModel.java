/*
 * One VoIP call as the listeners and the call page see it: its id and its room.
 */
package com.didichuxing.comp.telecom.core.voip;

public class VoipCallModel {
    private final String callId;
    private final RoomInfo roomInfo;

    public VoipCallModel(String callId, RoomInfo roomInfo) {
        this.callId = callId;
        this.roomInfo = roomInfo;
    }

    public String getCallId() {
        return callId;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
