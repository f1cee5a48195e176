/*
 * Empty interface declaring no methods; it serves only as a type.
 */
package com.didi.map.sdk.sharetrack.external.view;

public interface TrackLayerMarker {
}
