/*
 * Stand-in for SessionCallback of the maker's IM library (absent): the answer to a session request.
 */
package com.didi.beatles.im.module;

public interface SessionCallback {
    void onSucceed();

    void onError(String error);
}
