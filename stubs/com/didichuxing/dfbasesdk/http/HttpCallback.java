/*
 * Stand-in for the face SDK's upload callback (dfbasesdk.http.HttpCallback): a BaseHttpCallback
 * under the name the upload services use.
 */
package com.didichuxing.dfbasesdk.http;

import com.didichuxing.dfbasesdk.data.NewBaseResult;

public abstract class HttpCallback<T extends NewBaseResult<D>, D> extends BaseHttpCallback<T, D> {
}
