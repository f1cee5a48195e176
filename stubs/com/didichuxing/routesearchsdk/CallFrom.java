/*
 * Stand-in for the route-search SDK's caller tag (com.didichuxing.routesearchsdk.CallFrom, the
 * maker's route-search SDK, not served by any registry). The app's files only pass it through, so
 * it is the type, with the UNKNOWN tag a sender starts with.
 */
package com.didichuxing.routesearchsdk;

public class CallFrom {
    public static final CallFrom UNKNOWN = new CallFrom();
}
