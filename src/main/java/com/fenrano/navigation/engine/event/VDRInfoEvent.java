/*
 * Tunnel state from the engine's dead-reckoning (VDR) feed: the tunnel flag (2 = in a tunnel) and
 * the distance of the tunnel in metres.
 */
package com.fenrano.navigation.engine.event;

public class VDRInfoEvent extends NaviEvent {

    private final int tunnelFlag;
    private final int tunnelDistance;

    public VDRInfoEvent(int tunnelFlag, int tunnelDistance) {
        this.tunnelFlag = tunnelFlag;
        this.tunnelDistance = tunnelDistance;
    }

    public int getTunnelFlag() {
        return tunnelFlag;
    }

    public int getTunnelDistance() {
        return tunnelDistance;
    }

    @Override
    public String toString() {
        return "VDRInfoEvent{tunnelFlag=" + tunnelFlag + ", tunnelDistance=" + tunnelDistance + '}';
    }
}
