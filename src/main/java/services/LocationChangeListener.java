/*
 * Told of each new location fix.
 */
package services;

import com.didichuxing.swarm.toolkit.LocationChangeEvent;

public interface LocationChangeListener {
    void onLocationChanged(LocationChangeEvent event);
}
