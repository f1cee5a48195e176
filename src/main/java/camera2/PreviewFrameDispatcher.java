/*
 * Camera preview callback that hands a frame to a Handler at most once per attach. attachHandler
 * stores a handler and message code. The next onPreviewFrame takes that handler, clears the field,
 * and posts the raw frame bytes to it. Frames that arrive with no handler attached are dropped
 * with a warning, so the consumer must call attachHandler again for each frame it wants.
 */
package camera2;

import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

/**
 * A preview callback that hands the next preview frame to a handler once.
 */
public final class PreviewFrameDispatcher implements Camera.PreviewCallback {

    private static final String TAG = "b";
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private Handler handler;
    private int what;

    /**
     * Attaches a handler to which the next preview frame will be dispatched.
     *
     * @param handler The handler to receive the message.
     * @param what    The message type to use.
     */
    public void attachHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The field is copied and nulled before sending, which makes delivery one-shot. If a
        // handler is attached and two frames arrive, the first is posted and the second only logs.
        Handler target = this.handler;
        this.handler = null;
        if (target != null) {
            // The message carries the stored what code and the frame byte array as its obj. The
            // array is passed by reference, not copied.
            target.obtainMessage(this.what, data).sendToTarget();
        } else {
            Log.w(TAG, "Got preview callback, but no handler for it");
        }
    }
}
