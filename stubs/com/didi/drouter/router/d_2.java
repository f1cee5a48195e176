/*
 * Stand-in for DRouter's interceptor type under its obfuscated name
 * (com.didi.drouter.router.d_2); see IRouterInterceptor.
 */
package com.didi.drouter.router;

public interface d_2 {
    void handle(i request);
}
