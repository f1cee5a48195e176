/*
 * Chrome client of a hybrid page's web view (HybridFragment's and HybridActivity's): the page's
 * title goes to the container's title bar, and a file input hands the container the callback to
 * answer with a FileChooser whose intent is the one the web view asks for. Given a container view,
 * a page's full-screen view (a video, say) is shown in it and hidden again; the full-screen
 * listener hears each change, and interceptBack leaves full screen on back.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.didi.onehybrid.container.FusionWebChromeClient;
import com.didiglobal.api.hybrid.FileChooser;
import com.didiglobal.api.hybrid.HybridView;
import com.didiglobal.api.hybrid.WebChromeFileChooser;

public class HybridWebChromeClient extends FusionWebChromeClient {

    public interface FullScreenListener {
        void onFullScreenChanged(boolean isFullScreen);
    }

    private final HybridView hybridView;

    private final FrameLayout customViewContainer;

    private FullScreenListener fullScreenListener;

    private View customView;

    private CustomViewCallback customViewCallback;

    public HybridWebChromeClient(HybridView hybridView) {
        this(hybridView, null);
    }

    public HybridWebChromeClient(HybridView hybridView, FrameLayout customViewContainer) {
        super(hybridView);
        this.hybridView = hybridView;
        this.customViewContainer = customViewContainer;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        hybridView.setTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     final FileChooserParams fileChooserParams) {
        Activity activity = hybridView.getActivity();
        if (activity == null || !(hybridView instanceof WebChromeFileChooser)) {
            return false;
        }
        ((WebChromeFileChooser) hybridView).onShowFileChooser(webView, filePathCallback, new FileChooser(activity) {
            @Override
            public Intent createIntent() {
                return fileChooserParams.createIntent();
            }
        });
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customViewContainer == null) {
            callback.onCustomViewHidden();
            return;
        }
        if (customView != null) {
            onHideCustomView();
        }
        customView = view;
        customViewCallback = callback;
        customViewContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        customViewContainer.setVisibility(View.VISIBLE);
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        customViewContainer.removeView(customView);
        customViewContainer.setVisibility(View.GONE);
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreenChanged(false);
        }
    }

    /**
     * True when a back press only left full screen.
     */
    public boolean interceptBack() {
        if (customView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
