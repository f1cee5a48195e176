/*
 * Stand-in for the I/O helper of the maker's map SDK utilities (com.didi.hawaii.utils, obfuscated
 * e_2; not available): f(closeable) closes a stream, ignoring null and errors on close.
 */
package com.didi.hawaii.utils;

import java.io.Closeable;
import java.io.IOException;

public final class e_2 {
    private e_2() {
    }

    public static void f(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
