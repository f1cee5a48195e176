/*
 * Provides a static logEvent method taking a listener, an availability flag and a code; its body
 * is empty.
 */
package app.orientation;

public final class OrientationUtils {
    public static void logEvent(OrientationListener orientationListener, boolean available, String code) {
    }
}
