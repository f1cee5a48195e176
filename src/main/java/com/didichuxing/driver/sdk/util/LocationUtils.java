package com.didichuxing.driver.sdk.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location switch checks for the driver app.
 */
public class LocationUtils {

    /**
     * Whether the device's location service is on: the system switch where the platform has one,
     * else any of the GPS and network providers. No location manager means off.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
