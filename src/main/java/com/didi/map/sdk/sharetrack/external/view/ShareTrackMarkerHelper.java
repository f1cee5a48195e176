/*
 * Static setters over ShareTrackMarker with empty bodies, so destination, size, tag and visibility
 * calls return without touching the marker.
 */
package com.didi.map.sdk.sharetrack.external.view;

public final class ShareTrackMarkerHelper {

    public static void setDestination(ShareTrackMarker e, String markerType) {
    }
    public static void setSize(ShareTrackMarker e, int width, int height) {
    }
    public static void setTag(ShareTrackMarker e, String tagInfo) {
    }
    public static void setVisibility(ShareTrackMarker e, int tagInfo) {
    }

}
