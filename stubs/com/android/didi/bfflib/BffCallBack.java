/*
 * Stand-in for the BFF library's result callback of one ability call (com.android.didi.bfflib
 * .BffCallBack, the maker's library, not served by any registry).
 */
package com.android.didi.bfflib;

public interface BffCallBack<T> {
    void onSuccess(T data, BffExtra extras);

    void onFailure(BffExtra extras);
}
