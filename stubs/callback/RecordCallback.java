/*
 * Stand-in for the capture SDK's clip recording callback (renamed package callback): recording
 * has started; recording has finished with its result.
 */
package callback;

import safety.callback.CaptureCallback;

public interface RecordCallback {
    void onStartRecord();

    void onRecordFinished(CaptureCallback.CaptureResult result);
}
