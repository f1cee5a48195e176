/*
 * The guidance engine of a navigation session, as the overlays and presenters use it. Declared so
 * far: the engine's current network time in seconds (the clock that traffic-light phases are
 * timed against), and setting the offset of the network clock from the device clock in
 * milliseconds (the NTP offset).
 */
package com.fenrano.navigation.engine.core;

public interface INaviEngine {
    long getCurNetworkTimeSecond();

    void setNetworkTimeOffset(long offsetMillis);
}
