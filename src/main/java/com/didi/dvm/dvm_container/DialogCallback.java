/*
 * Events raised by a dynamic-container dialog: loaded, closed with arguments, a message from the
 * Dart side, and an error with its stack and engine id.
 */
package com.didi.dvm.dvm_container;

import java.util.Map;

public interface DialogCallback {

    void onLoad();

    void onClose(Map<String, Object> arguments);

    void onMessage(Map<String, Object> arguments);

    void onError(String msg, String stackMsg, String engineId);
}
