/*
 * Empty interface; LaneView extends it and ShareTrackMarkerHelper accepts it.
 */
package com.didi.map.sdk.sharetrack.external.view;

public interface ShareTrackMarker {
}
