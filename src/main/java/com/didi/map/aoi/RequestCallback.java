/*
 * Answer hook of an AOI request (CompAoiRequest.requestAoiInfo): the parsed reply, or the failure
 * as an IOException; both are called on the main thread.
 */
package com.didi.map.aoi;

import java.io.IOException;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFail(IOException e);
}
