/*
 * Page client of a hybrid page's web view (HybridFragment's and HybridActivity's). A URL the page
 * container intercepts is not loaded; each request may be answered by the page's ResourceLoader;
 * a finished page is reported to it; a main frame that fails to load marks the container's page as
 * failed (updateShareState) and asks its UI handler to show the load error.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.didi.onehybrid.container.FusionWebViewClient;
import com.didi.onehybrid.container.UpdateUIHandler;
import com.didiglobal.api.hybrid.HybridView;

public class HybridWebViewClient extends FusionWebViewClient {

    private final HybridView hybridView;

    private final ResourceLoader resourceLoader;

    public HybridWebViewClient(HybridView hybridView, ResourceLoader resourceLoader) {
        super(hybridView);
        this.hybridView = hybridView;
        this.resourceLoader = resourceLoader;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (hybridView.interceptUrl(request.getUrl().toString())) {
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
            hybridView.updateShareState(request.getUrl().toString(), error.getErrorCode(),
                    String.valueOf(error.getDescription()));
            UpdateUIHandler handler = hybridView.getUpdateUIHandler();
            if (handler != null) {
                handler.updateUI("UI_SHOW_ERROR_PAGE");
            }
        }
    }
}
