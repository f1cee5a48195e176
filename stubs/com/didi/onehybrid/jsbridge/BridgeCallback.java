// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// callback a page's bridge call answers through, under its full name (c_2 is the shortened one;
// JsCallback implements both).
package com.didi.onehybrid.jsbridge;

public interface BridgeCallback {
    void a(Object... args);
}
