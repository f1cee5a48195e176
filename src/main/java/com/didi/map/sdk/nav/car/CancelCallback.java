/*
 * Callback with one argument-free method, onCancel, returning nothing.
 */
package com.didi.map.sdk.nav.car;

public interface CancelCallback {
    void onCancel();
}
