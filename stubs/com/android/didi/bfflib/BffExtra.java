/*
 * Stand-in for the extras the BFF library hands to a BffCallBack (com.android.didi.bfflib
 * .BffExtra, the maker's library, not served by any registry): the trace id of the call and, on
 * failure, what went wrong.
 */
package com.android.didi.bfflib;

public class BffExtra {
    public String traceId;
    public Exception exception;
}
