/*
 * Stand-in for the capture SDK's recorder callback (renamed package recorder): a stopped recording
 * ends in its files, or in an error.
 */
package recorder;

import java.io.File;
import java.util.List;

public interface RecordCallback {
    void onError(Throwable e);

    void onSuccess(RecordResult result);

    class RecordResult {
        public List<File> files;
    }
}
