/*
 * Carries one result of a ChatNativeApi call back to the Flutter caller.
 */
package com.didiglobal.driver_uni_foundation.im.uni_native;

public interface ResultCallback2<T> {
    void success(T result);
}
