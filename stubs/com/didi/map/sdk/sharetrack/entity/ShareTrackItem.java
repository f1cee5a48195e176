/*
 * Stand-in for the share-track SDK's entity ShareTrackItem (com.didi.map.sdk.sharetrack.entity, the
 * maker's map SDK, not served by any registry). The app's files only pass it through (RouteInfo
 * lists them; no member is read), so it is the type only.
 */
package com.didi.map.sdk.sharetrack.entity;

public class ShareTrackItem {
}
