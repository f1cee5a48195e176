/*
 * One page-wide loading indicator of the payment pages: show puts the global loading over the view
 * with the given id in the activity (nothing happens when there is no such view), hide takes the
 * one shown last away.
 */
package com.didi.payment.base.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;

import com.didi.global.loading.Loading;
import com.didi.global.loading.LoadingRenderType;

import java.lang.ref.WeakReference;

public final class PayGlobalLoading {

    private static WeakReference<View> sAnchor;

    private PayGlobalLoading() {
    }

    public static void show(Activity activity, @IdRes int anchorId) {
        if (activity == null) {
            return;
        }
        View anchor = activity.findViewById(anchorId);
        if (anchor == null) {
            return;
        }
        hide();
        sAnchor = new WeakReference<>(anchor);
        Loading.make(activity, LoadingRenderType.ANIMATION, anchor, true).show();
    }

    public static void hide() {
        View anchor = sAnchor == null ? null : sAnchor.get();
        sAnchor = null;
        if (anchor != null) {
            Loading.hide(anchor);
        }
    }
}
