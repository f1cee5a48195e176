// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// page client of a container's web view.
package com.didi.onehybrid.container;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FusionWebViewClient extends WebViewClient {
    protected final HybridableContainer container;
    /** The client the page events are handed on to (a tracking client, say); may be null. */
    protected WebViewClient webviewClient;

    public FusionWebViewClient(HybridableContainer container) {
        this.container = container;
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webviewClient != null) {
            webviewClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webviewClient != null) {
            webviewClient.onPageFinished(view, url);
        }
    }
}
