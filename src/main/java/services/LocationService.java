/*
 * The host's location for plugins: the last fix, and listeners told of new fixes and of status
 * changes.
 */
package services;

import android.location.Location;

public interface LocationService {
    void addLocationChangeListener(LocationChangeListener listener);

    void addLocationStatusListener(LocationStatusListener listener);

    Location getLocation();
}
