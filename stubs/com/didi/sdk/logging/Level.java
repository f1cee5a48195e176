// Stand-in for the maker's logging SDK (com.didi.sdk.logging, not served by any registry).
package com.didi.sdk.logging;

public enum Level {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
