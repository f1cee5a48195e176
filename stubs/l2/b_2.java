/*
 * Stand-in for the map SDK common layer's camera-change listener under its minified name
 * (l2.b_2, the maker's map SDK, not available): told the camera (minified position) after each
 * camera move.
 */
package l2;

public interface b_2 {
    void a(com.didi.common.map.model.b_2 camera);
}
