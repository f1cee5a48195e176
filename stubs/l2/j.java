/*
 * Stand-in for the map SDK common layer's gesture listener under its minified name (l2.j, the
 * maker's map SDK, not available): the same callbacks as listener.MapGestureListener, which it is.
 */
package l2;

import listener.MapGestureListener;

public interface j extends MapGestureListener {
}
