/*
 * Receives location fixes and status changes that a location runner dispatches.
 */
package com.fenrano.navigation.location;

import com.fenrano.navigation.base.location.INaviLocation;

public interface ILocationHandler {
    void handleLocation(INaviLocation location);

    void handleLocationStatus(int locationStatus, int locationMode);
}
