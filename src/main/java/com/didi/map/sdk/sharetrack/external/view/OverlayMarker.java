/*
 * Empty interface declaring no members; it serves only as a type.
 */
package com.didi.map.sdk.sharetrack.external.view;

public interface OverlayMarker {
}
