/*
 * Contract for a location source. Start, pause, resume and stop control delivery, and callers can
 * also query the last fix or recent fixes.
 */
package com.fenrano.navigation.location;

import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.engine.event.VDRInfoEvent;

import java.util.List;

public interface ILocationRunner {
    void start();

    void setTunnelInfo(VDRInfoEvent vdrInfoEvent);

    void resume();

    void pause();

    void stop();

    INaviLocation getLastKnownLocation();

    List<INaviLocation> getRecentLocations(int count);
}
