/*
 * Stand-in for Google Play services' fused location provider (play-services-location, not in the
 * build); see LocationServices.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);
}
