/*
 * A navigation view that can be told the route's total and remaining distance (metres). Views that
 * show no distance ignore it.
 */
package navi;

public interface SizeDispatcher {
    default void dispatchSize(int totalDistance, int remainDistance) {
    }
}
