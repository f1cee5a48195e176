/*
 * Stand-in for Google Play services' location API (com.google.android.gms:play-services-location,
 * not in the build): the API token a GoogleApiClient is built with, and the fused provider's last
 * known location. Without Play services there is no fused provider, so the location comes from
 * the platform LocationManager's last known fix (GPS, then network, then passive) for the
 * client's context. The API token builds no Play services client, so connecting a client to it
 * fails.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationServices {
    private LocationServices() {
    }

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            }, new Api.ClientKey<Api.Client>());

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        @SuppressWarnings("MissingPermission")
        public Location getLastLocation(GoogleApiClient client) {
            Context context = client.getContext();
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                    LocationManager.PASSIVE_PROVIDER}) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) {
                        return location;
                    }
                } catch (SecurityException | IllegalArgumentException ignored) {
                }
            }
            return null;
        }
    };
}
