/*
 * Stand-in for the share-track SDK's track entity: the shared track app.navi.NaviShareListener is
 * told about when it changes. The app only passes it on.
 */
package com.didi.map.sdk.sharetrack.entity;

public class TrackInfo {
}
