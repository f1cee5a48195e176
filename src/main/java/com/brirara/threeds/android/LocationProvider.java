/*
 * Keeps one lazily created instance that caches the device's last known location. updateLocation
 * clears the cache when the system location mode is off. Otherwise, if Google Play services are
 * available and fine or coarse location permission is granted, it connects a GoogleApiClient for
 * at most 3 seconds and stores the fused provider's last location. getLastLocation returns
 * whatever is cached.
 */
package com.brirara.threeds.android;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.TimeUnit;

/**
 * The lint check is suppressed because the permission is tested at run time with hasPermission
 * before the location call.
 */
@SuppressLint("MissingPermission")
final class LocationProvider {
    private static LocationProvider instance;
    /**
     * Null until an update succeeds or after location is found disabled; when Play services are
     * missing, permission is absent or the connection fails, the previous value is kept.
     */
    private Location lastLocation;

    TagLogger log = new TagLogger(LocationProvider.class);

    /**
     * Throws when the setting does not exist; a result of 0 means LOCATION_MODE_OFF.
     */
    static Integer getLocationMode(Context context) throws Settings.SettingNotFoundException {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
    }

    Boolean hasPermission(Context context, String permission) {
        int res = context.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    Location getLastLocation() {
        return this.lastLocation;
    }

    /**
     * mode starts at 0, so a missing setting reads as disabled; any nonzero mode counts as
     * enabled.
     */
    boolean isLocationEnabled(Context context) {
        int mode = 0;

        try {
            mode = getLocationMode(context);
        } catch (Settings.SettingNotFoundException e) {
            // a missing setting counts as location disabled
        }

        return mode != 0;
    }

    /**
     * Update last known location
     * @param context Android context for check permissions
     */
    void updateLocation(Context context) {
        if (!isLocationEnabled(context)) {
            lastLocation = null;
            return;
        }

        boolean googleServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        if (googleServicesAvailable && (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .build();
            // Blocks the calling thread for up to 3 seconds while connecting.
            ConnectionResult connectionResult = mGoogleApiClient.blockingConnect(3, TimeUnit.SECONDS);

            if (connectionResult.isSuccess()) {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                log.logMessage("Successfully get location");
            } else {
                log.logMessage("GoogleApiClient can not connect");
            }
        }
    }

    private LocationProvider() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    static LocationProvider getInstance() {
        if(instance == null) {
            instance = new LocationProvider();
        }

        return instance;
    }

}
