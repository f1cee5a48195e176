/*
 * Stand-in for the capture SDK's capture callback (renamed package capture): told the recording
 * that ends a capture.
 */
package capture;

import recorder.RecordCallback;

public interface CaptureCallback {
    void onCaptured(RecordCallback.RecordResult result);
}
