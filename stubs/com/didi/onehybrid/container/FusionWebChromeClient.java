// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// chrome client of a container's web view.
package com.didi.onehybrid.container;

import android.webkit.WebChromeClient;

public class FusionWebChromeClient extends WebChromeClient {
    protected final HybridableContainer container;

    public FusionWebChromeClient(HybridableContainer container) {
        this.container = container;
    }
}
