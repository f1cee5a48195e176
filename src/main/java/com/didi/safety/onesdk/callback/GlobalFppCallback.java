/*
 * Declares an empty callback interface that has no methods to implement.
 */
package com.didi.safety.onesdk.callback;

public interface GlobalFppCallback {
}
