/*
 * Callback of a unified-pay service call, typed by its result. The callers in the app only
 * extend it (PayServiceResponseCallback adds the raw HTTP response) and call no member of it.
 */
package com.didi.unifiedPay.sdk.internal;

public interface PayServiceCallback<T> {
}
