/*
 * Static helper whose dispatchProgress takes a progress listener and two int values.
 */
package app.navi;

public final class NaviHelper {
    public static void dispatchProgress(NaviProgressListener listener, int first, int second) {
    }
}
