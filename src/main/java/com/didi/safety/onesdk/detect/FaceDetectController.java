/*
 * Entry point for face detection. It forwards each frame to a FrameDispatcher and relays the
 * dispatcher's results to the DetectListener given at construction. While started is true, frames
 * are dropped before they reach the dispatcher.
 */
package com.didi.safety.onesdk.detect;

import com.didi.safety.onesdk.DetectFrameInfo;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import app.detect.DetectListener;
import result.DetectResultListener;

public class FaceDetectController {

    public FaceDetectController(DetectListener listener) {
        this.listener = listener;
        frameDispatcher = new FrameDispatcher();
        // frameListener's field initializer runs before this constructor body even though it
        // appears later, so a non-null listener is passed here.
        frameDispatcher.setListener(frameListener);
    }

    public boolean isEnabled(){
        return enabled;
    }

    private FrameDispatcher frameDispatcher;

    private boolean enabled;
    private DetectResultListener frameListener = new DetectResultListener() {
        @Override
        public void onDetected(byte[] imgData, DetectResultBean detectResultBean) {
            FaceDetectController.this.listener.onDetected(imgData, detectResultBean);
        }
    };

    private boolean started;
    private DetectListener listener;

    public void detect(String tag, byte[] data, int width, int height, DetectFrameInfo detectFrameInfo, int rotation, String[] extraTags, int degree) {
        // Holding this monitor makes the started check and the submission atomic across calling
        // threads.
        synchronized (this) {
            if (started) {
                return;
            }

            frameDispatcher.submitFrame(tag, data, width, height, detectFrameInfo, rotation, extraTags, degree);

            if (isEnabled()) {
            } else {
                return;
            }

        }
    }

    public int mode = 0;

}
