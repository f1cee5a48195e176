/*
 * Makes the loading indicator of a page with a text.
 */
package com.didi.safety.onesdk.ui;

import android.content.Context;

import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

public class LoadingHelper {
    private final Context context;

    public LoadingHelper(Context context) {
        this.context = context;
    }

    public DiSafetyLoading createLoading(String text) {
        // Without a context no indicator can be built, so this returns null and callers must check
        // before showing it.
        if (context == null) {
            return null;
        }
        // Each call builds a new indicator and the helper keeps no reference to it.
        DiSafetyLoading loading = new DiSafetyLoading(context);
        loading.setText(text);
        return loading;
    }
}
