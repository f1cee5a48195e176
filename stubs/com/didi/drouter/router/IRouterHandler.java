/*
 * Stand-in for DRouter's handler type (com.didi.drouter.router.IRouterHandler): the target of a
 * handler route in the route table.
 */
package com.didi.drouter.router;

public interface IRouterHandler {
    void handle(Request request, Result result);
}
