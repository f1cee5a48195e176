/*
 * Stand-in for the map SDK common layer's snapshot listener (renamed package "listener"): given
 * the map snapshot (null when the map gave none).
 */
package listener;

import android.graphics.Bitmap;

public interface SnapshotListener {
    void onSnapshotReady(Bitmap bitmap);
}
