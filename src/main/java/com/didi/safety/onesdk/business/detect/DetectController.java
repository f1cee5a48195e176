/*
 * A run's capture logic as the face flow creates it (createDetectController): started and stopped
 * by the capture page that shows it.
 */
package com.didi.safety.onesdk.business.detect;

public interface DetectController {
    void start();

    void stop();
}
