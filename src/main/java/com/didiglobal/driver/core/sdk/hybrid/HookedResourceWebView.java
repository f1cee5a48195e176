/*
 * A FusionWebView that installs ResourceHook with its context in each of its three constructors,
 * so the hook is in place whether the view is built in code or inflated from XML.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.content.Context;
import android.util.AttributeSet;

import com.didi.onehybrid.container.FusionWebView;

public class HookedResourceWebView extends FusionWebView {

    public HookedResourceWebView(Context context) {
        super(context);
        ResourceHook.install(context);
    }

    public HookedResourceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ResourceHook.install(context);
    }

    public HookedResourceWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ResourceHook.install(context);
    }
}
