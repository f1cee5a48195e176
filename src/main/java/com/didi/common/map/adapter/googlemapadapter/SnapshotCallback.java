/*
 * Receives a finished map snapshot and passes it on to DDGoogleMap2.handleSnapshot along with the
 * stored crop rectangle.
 */
package com.didi.common.map.adapter.googlemapadapter;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

import listener.SnapshotListener;

/**
 * Google Map 自定义地图快照回调
 */
public final class SnapshotCallback implements GoogleMap.SnapshotReadyCallback {
    /**
     * Crop rectangle in pixels, fixed at construction and passed unchanged to the handler.
     */
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    private final SnapshotListener snapshotListener;

    public SnapshotCallback(int left, int top, int width, int height, SnapshotListener snapshotListener) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.snapshotListener = snapshotListener;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        DDGoogleMap2.handleSnapshot(left, top, width, height, snapshotListener, bitmap);
    }
}
