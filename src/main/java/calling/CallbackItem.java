/*
 * Common type of the listeners a DRTC call keeps in its listener list (SDK start-up listeners,
 * call listeners); each caller casts an item to the listener kind it serves.
 */
package calling;

public interface CallbackItem {
}
