// Stand-in for the maker's logging SDK (com.didi.sdk.logging, not served by any registry): a
// value read each time the logger needs it.
package com.didi.sdk.logging.util;

public interface j<T> {
    T get();
}
