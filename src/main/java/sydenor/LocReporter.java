/*
 * Callback for the result of a location upload: either success, or failure carrying error info.
 */
package sydenor;

import com.didichuxing.bigdata.dp.locsdk.LocationErrorInfo;

public interface LocReporter {

    /**
     * 上传成功
     */
    void onSuccess();

    /**
     * 上传失败
     */
    void onError(LocationErrorInfo info);
}
