/*
 * Base of membership's web bridge modules: built with the container of the web view that calls
 * it, it keeps the container's activity (the context the bridge methods start pages and dialogs
 * from) and its web view (whose page URL decides what a page may read), and logs the bridge
 * methods that a page calls but that have nothing to do in this app.
 */
package com.didi.global.fintech.membership.view.webview;

import android.app.Activity;
import android.util.Log;

import com.didi.onehybrid.JsBaseModule;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.HybridableContainer;

public abstract class FusionBridgeModule extends JsBaseModule {

    protected final Activity mContext;
    protected final FusionWebView mFusionWebView;

    public FusionBridgeModule(HybridableContainer container) {
        super(container);
        mContext = container != null ? container.getActivity() : null;
        mFusionWebView = container != null ? container.getWebView() : null;
    }

    /** A bridge method the page called that has no native side here: noted in the log only. */
    protected void traceInvokeEmptyFunction(String method) {
        Log.i("FusionBridgeModule", getClass().getSimpleName() + "." + method + " has no native action");
    }
}
