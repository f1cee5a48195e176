/*
 * Receives the detection result of one camera frame with the frame's data; the result is null
 * when the engine gave none.
 */
package result;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectResultListener {
    void onDetected(byte[] imgData, DetectResultBean detectResultBean);
}
