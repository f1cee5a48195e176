/*
 * Stand-in for the face SDK's recording callback (renamed package gd, absent): recording started,
 * and its result (the recorded files).
 */
package gd;

import safety.callback.CaptureCallback;

public interface RecordCallback {
    void onStartRecord();

    void onFinish(CaptureCallback.CaptureResult result);
}
