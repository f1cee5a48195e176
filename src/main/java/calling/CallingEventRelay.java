/*
 * The bodies of the CallingServiceListener events that a listener takes no action on (camera
 * permission, first frames, feeds seen without a count, audio route): a listener hands the event
 * here with itself as source, and nothing follows.
 */
package calling;

import com.didichuxing.mlcp.drtc.interfaces.CallingServiceListener;

public final class CallingEventRelay {
    private CallingEventRelay() {
    }

    public static void onCameraNoPermission(CallingServiceListener source) {
    }

    public static void onLocalRenderFirstFrame(CallingServiceListener source) {
    }

    public static void onRemoteRenderFirstFrame(CallingServiceListener source) {
    }

    public static void onNewRemoteFeed(CallingServiceListener source, String streamInfo) {
    }

    public static void onNewRemoteFeedWithCount(CallingServiceListener source, String streamInfo, int feedCount) {
    }

    public static void onRemoteFeedLeave(CallingServiceListener source, String uid) {
    }

    public static void onSelectAudioDeviceChanged(CallingServiceListener source, int device) {
    }
}
