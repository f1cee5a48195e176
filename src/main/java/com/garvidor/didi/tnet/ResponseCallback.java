/*
 * Receives the request tag with either the parsed model or an error response.
 */
package com.garvidor.didi.tnet;

public interface ResponseCallback<T>{

    void onSuccess(String tag, T model);

    void onFailure(String tag, NBaseResponse nBaseResponse);
}
