/*
 * Part of the DRouter stand-in: what an interceptor calls to let a request through
 * (onContinue, a) or to stop it (onInterrupt, b).
 */
package com.didi.drouter.router;

public final class InterceptorCallback {
    private final Request request;

    InterceptorCallback(Request request) {
        this.request = request;
    }

    public void onContinue() {
        request.proceed();
    }

    public void a() {
        onContinue();
    }

    public void onInterrupt() {
        request.interrupt();
    }

    public void b() {
        onInterrupt();
    }
}
