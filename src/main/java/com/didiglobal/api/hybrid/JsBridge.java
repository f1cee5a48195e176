/*
 * The bridge of one hybrid page: the web view the page runs in and the container (HybridView)
 * that answers its requests. Containers hand out a new one on each getJsBridge call.
 */
package com.didiglobal.api.hybrid;

import com.didi.onehybrid.container.FusionWebView;

public class JsBridge {

    private final FusionWebView webView;

    private final HybridView hybridView;

    public JsBridge(FusionWebView webView, HybridView hybridView) {
        this.webView = webView;
        this.hybridView = hybridView;
    }

    public FusionWebView getWebView() {
        return webView;
    }

    public HybridView getHybridView() {
        return hybridView;
    }
}
