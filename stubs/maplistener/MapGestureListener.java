/*
 * Stand-in for the map SDK common layer's gesture listener under the one-word package the first
 * commit names (maplistener; the maker's map SDK, not available): the gesture listener l2.j that
 * the common map registers with i and removes with F, itself listener.MapGestureListener under its
 * minified name, so both packages' gesture listeners are one type.
 */
package maplistener;

public interface MapGestureListener extends l2.j {
}
