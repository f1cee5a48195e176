/*
 * The answer of a model request: success with the parsed result (null when the body had none), or
 * failure with the I/O error that stopped the request.
 */
package com.didi.sdk.fastframe.model;

import java.io.IOException;

public abstract class ResultCallback<T> {

    public abstract void success(T result);

    public abstract void failure(IOException e);
}
