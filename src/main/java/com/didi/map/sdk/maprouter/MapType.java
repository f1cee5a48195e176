/*
 * The map the driver app runs on: Google's maps ("gmap", as the app's requests name it) or
 * Huawei's, under which the navigation choices offer Huawei Maps instead of Google Maps.
 */
package com.didi.map.sdk.maprouter;

public enum MapType {
    google,
    huawei
}
