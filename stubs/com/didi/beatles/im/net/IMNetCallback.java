/*
 * Stand-in for IMNetCallback of the maker's IM library (absent): the answer of one IM server
 * request, a parsed response or the I/O failure.
 */
package com.didi.beatles.im.net;

import java.io.IOException;

public abstract class IMNetCallback<T> {

    public abstract void success(T value);

    public abstract void failure(IOException e);
}
