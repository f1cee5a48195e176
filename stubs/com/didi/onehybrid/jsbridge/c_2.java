// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// callback interface that JsCallback implements, under its shortened name.
package com.didi.onehybrid.jsbridge;

public interface c_2 extends BridgeCallback {
    void a(Object... args);
}
