/*
 * Gives HybridFragment its layout and an error view. onCreateView inflates the fusion layout and
 * keeps its error container; a load failure reported through updateShareState shows the container,
 * and loadUrl2 hides it again. Both calls rely on onCreateView having run first, since errorView
 * is only set there.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didiglobal.driver.core.R;

/**
 * 简单的webfragement
 */
public class WebViewFragment extends HybridFragment {

    protected boolean autoLoad = true;

    protected View errorView;

    @Override
    public void loadUrl2(String url) {
        super.loadUrl2(url);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.driver_sdk_fragment_fusion, container, false);
        errorView = root.findViewById(R.id.error_view_container);
        return root;
    }

    @Override
    public void updateShareState(String url, int state, String msg) {
        super.updateShareState(url, state, msg);
        errorView.setVisibility(View.VISIBLE);
    }

}
