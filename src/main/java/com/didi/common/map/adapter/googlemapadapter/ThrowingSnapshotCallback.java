/*
 * A snapshot callback whose only behaviour is to throw a NullPointerException when the snapshot
 * arrives.
 */
package com.didi.common.map.adapter.googlemapadapter;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

import listener.SnapshotListener;

/**
 * Google Map 地图快照回调（调用即抛出异常）
 */
public final class ThrowingSnapshotCallback implements GoogleMap.SnapshotReadyCallback {
    public ThrowingSnapshotCallback(SnapshotListener snapshotListener) {

    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        // Throwing null raises a NullPointerException.
        throw null;
    }
}
