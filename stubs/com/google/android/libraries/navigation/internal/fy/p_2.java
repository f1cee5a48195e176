/*
 * Stand-in for the Google Navigation SDK's minified server-request sender (fy.p_2, not available):
 * a(request, callback, executor) sends one request message; the reply goes to the callback on the
 * executor. The SDK's servers are not part of this build: the app gives no sender, so callers
 * supply their own.
 */
package com.google.android.libraries.navigation.internal.fy;

import com.google.android.libraries.navigation.internal.agu.bj_2;

import java.util.concurrent.Executor;

public interface p_2 {
    void a(bj_2 request, Object callback, Executor executor);
}
