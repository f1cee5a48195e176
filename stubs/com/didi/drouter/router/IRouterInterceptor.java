/*
 * Stand-in for DRouter's interceptor type (com.didi.drouter.router.IRouterInterceptor): runs
 * before a route's target and lets it through with request.getInterceptor().onContinue() or
 * stops it with onInterrupt().
 */
package com.didi.drouter.router;

public interface IRouterInterceptor {
    void handle(Request request);
}
