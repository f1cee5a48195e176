/*
 * Stand-in for the map SDK common layer's gesture listener (renamed package "listener"), which
 * MapLayerOptions.addMapGestureListener takes: screen gestures in pixels (true consumes one) and
 * the map settling after a move.
 */
package listener;

public interface MapGestureListener {
    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean onScroll(float distanceX, float distanceY);

    boolean onFling(float velocityX, float velocityY);

    boolean onLongPress(float x, float y);

    boolean onDoubleTap(float x, float y);

    void onMapStable();
}
