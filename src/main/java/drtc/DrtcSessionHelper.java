/*
 * Final holder of static entry points for starting a DrtcSession, binding it to a weakly held
 * activity, and setting its integer state.
 */
package drtc;

import java.lang.ref.WeakReference;

public final class DrtcSessionHelper {
    public static void startSession(DrtcSession session) {
    }

    public static void bindActivity(DrtcSession session, WeakReference reference) {
    }

    public static void setSessionState(DrtcSession session, int sessionState) {
    }
}
