/*
 * Stand-in for the global loading SDK (com.didi.global.loading.Loading), which is not part of this
 * build. make() prepares a loading indicator over an anchor view; show() puts a plain ProgressBar
 * on top of the anchor (when the anchor is a ViewGroup), and hide(anchor) takes it away again. The
 * render type is not drawn differently.
 */
package com.didi.global.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class Loading {
    private static final String TAG = "global_loading_indicator";

    private final Context context;
    private final View anchor;

    private Loading(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    public static Loading make(Context context, LoadingRenderType type, View anchor, boolean cancelable) {
        return new Loading(context, anchor);
    }

    public void show() {
        if (!(anchor instanceof ViewGroup) || anchor.findViewWithTag(TAG) != null) {
            return;
        }
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setTag(TAG);
        ViewGroup group = (ViewGroup) anchor;
        if (group instanceof FrameLayout) {
            group.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            group.addView(progressBar);
        }
    }

    public static void hide(View anchor) {
        if (!(anchor instanceof ViewGroup)) {
            return;
        }
        View indicator = anchor.findViewWithTag(TAG);
        if (indicator != null) {
            ((ViewGroup) anchor).removeView(indicator);
        }
    }
}
