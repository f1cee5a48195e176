/*
 * A tracking message as the risk tracker receives it: its flag bits say how it is to be handled
 * (TrackUtils.hasRecordFlag tests bit 5, "record").
 */
package com.didichuxing.tracklib.model;

public interface TrackMessage {
    int getFlags();
}
