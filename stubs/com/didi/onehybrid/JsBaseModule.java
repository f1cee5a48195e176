// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the base
// of bridge modules; each is built with the container of the web view that calls it.
package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;

public abstract class JsBaseModule {
    protected HybridableContainer mHybridContainer;

    public JsBaseModule(HybridableContainer container) {
        this.mHybridContainer = container;
    }

    public HybridableContainer getHybridContainer() {
        return mHybridContainer;
    }
}
