// Stand-in for Glide's com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (Glide is not
// served here): where transformations take their output bitmaps from.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {
    /** A bitmap of the size and config, cleared to transparent. */
    Bitmap get(int width, int height, Bitmap.Config config);

    /** A bitmap of the size and config whose pixels may hold anything. */
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void clearMemory();

    void trimMemory(int level);
}
