/*
 * A run's capture page as the face flow creates it (createDetectView): shown on the run's
 * activity, and released when the run leaves it.
 */
package com.didi.safety.onesdk.business.detect;

public interface DetectLayer {
    void show();

    void release();
}
