/*
 * Stand-in for the face SDK's request callback (dfbasesdk.http.ResponseCallback): a
 * BaseHttpCallback under the name the guide and appeal requests use.
 */
package com.didichuxing.dfbasesdk.http;

import com.didichuxing.dfbasesdk.data.NewBaseResult;

public abstract class ResponseCallback<T extends NewBaseResult<D>, D> extends BaseHttpCallback<T, D> {
}
