/*
 * Chrome client of HybridFragment's web view: the page's title goes to the fragment's title bar,
 * and a file input hands the fragment the callback to answer with a FileChooser whose intent is
 * the one the web view asks for.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.didi.onehybrid.container.FusionWebChromeClient;
import com.didiglobal.api.hybrid.FileChooser;

public class HybridWebChromeClient extends FusionWebChromeClient {

    private final HybridFragment fragment;

    public HybridWebChromeClient(HybridFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        fragment.setTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     final FileChooserParams fileChooserParams) {
        Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        fragment.onShowFileChooser(webView, filePathCallback, new FileChooser(context) {
            @Override
            public Intent createIntent() {
                return fileChooserParams.createIntent();
            }
        });
        return true;
    }
}
