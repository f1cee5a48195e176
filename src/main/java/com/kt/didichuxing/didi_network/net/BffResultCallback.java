/*
 * Answer of one BFF request sent for the Flutter network channel: the ability's result as JSON
 * text, or an error message.
 */
package com.kt.didichuxing.didi_network.net;

public interface BffResultCallback {
    void onResult(String data);

    void onError(String message);
}
