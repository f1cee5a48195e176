// Stand-in for the maker's logging SDK (com.didi.sdk.logging, not served by any registry): the
// logger under its shortened name.
package com.didi.sdk.logging;

public interface k extends Logger {
}
