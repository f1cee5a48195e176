/*
 * Stand-in for the capture SDK's capture result (renamed package safety.callback): the files a
 * recording wrote.
 */
package safety.callback;

import java.io.File;
import java.util.List;

public interface CaptureCallback {
    void onCaptured(CaptureResult result);

    class CaptureResult {
        public List<File> files;
    }
}
