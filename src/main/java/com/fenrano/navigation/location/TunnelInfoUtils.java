/*
 * Static entry point that AbstractLocationRunner.setTunnelInfo routes tunnel events through.
 */
package com.fenrano.navigation.location;

import com.fenrano.navigation.engine.event.VDRInfoEvent;

public final class TunnelInfoUtils {
    public static void handleTunnelInfo(ILocationRunner locationRunner, VDRInfoEvent tunnelInfo) {
    }
}
