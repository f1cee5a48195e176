/*
 * Final holder of static entry points that take a DrtcListener together with either a string or an
 * object.
 */
package drtc;

public final class DrtcNotifier {

    public static void notifyString(DrtcListener listener, String text) {
    }

    public static void notifyObject(DrtcListener listener, Object object) {
    }
}
