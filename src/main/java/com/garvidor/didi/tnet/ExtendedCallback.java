/*
 * Adds success and failure callbacks that also receive a trace id.
 */
package com.garvidor.didi.tnet;

public interface ExtendedCallback<T> extends ResponseCallback<T> {

    void onSuccessWithTrace(String tag, T model, String traceId);

    void onFailureWithTrace(String tag, NBaseResponse nBaseResponse, String traceId);
}
