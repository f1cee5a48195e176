/*
 * Page client of HybridFragment's web view. A URL the fragment intercepts is not loaded; each
 * request may be answered by the page's ResourceLoader; a finished page is reported to it; a main
 * frame that fails to load marks the fragment's page as failed (updateShareState) and asks the
 * fragment to show the load error.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.didi.onehybrid.container.FusionWebViewClient;

public class HybridWebViewClient extends FusionWebViewClient {

    private final HybridFragment fragment;

    private final ResourceLoader resourceLoader;

    public HybridWebViewClient(HybridFragment fragment, ResourceLoader resourceLoader) {
        super(fragment);
        this.fragment = fragment;
        this.resourceLoader = resourceLoader;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (fragment.interceptUrl(request.getUrl().toString())) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = resourceLoader == null ? null
                : resourceLoader.load(view.getContext(), request.getUrl().toString());
        return response != null ? response : super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (resourceLoader != null) {
            resourceLoader.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            fragment.updateShareState(request.getUrl().toString(), error.getErrorCode(),
                    String.valueOf(error.getDescription()));
            fragment.updateUI("UI_SHOW_ERROR_PAGE");
        }
    }
}
