/*
 * The card-verify pages' loading indicator: show puts the payment pages' global loading over the
 * view with the given id in the activity (nothing shows when the page has no such view), dismiss
 * takes it away again.
 */
package com.didichuxing.security.cardverify.view;

import android.app.Activity;

import androidx.annotation.IdRes;

import com.didi.payment.base.view.PayGlobalLoading;

public final class LoadingDialogUtil {

    private LoadingDialogUtil() {
    }

    public static void show(Activity activity, @IdRes int anchorId) {
        PayGlobalLoading.show(activity, anchorId);
    }

    public static void dismiss() {
        PayGlobalLoading.hide();
    }
}
