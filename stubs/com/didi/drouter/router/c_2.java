/*
 * Stand-in for DRouter's handler type under its obfuscated name (com.didi.drouter.router.c_2);
 * see IRouterHandler.
 */
package com.didi.drouter.router;

public interface c_2 {
    void handle(i request, j result);
}
