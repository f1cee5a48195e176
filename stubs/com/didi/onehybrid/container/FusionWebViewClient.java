// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// page client of a container's web view.
package com.didi.onehybrid.container;

import android.webkit.WebViewClient;

public class FusionWebViewClient extends WebViewClient {
    protected final HybridableContainer container;

    public FusionWebViewClient(HybridableContainer container) {
        this.container = container;
    }
}
