/*
 * A progress bar whose constructor sets h0 to an empty view array and creates a main-thread b_2
 * handler that holds only a weak reference to this bar.
 */
package com.google.android.apps.gmm.base.views.core;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

public final class GmmProgressBar extends ProgressBar {
    public final View[] h0;

    public GmmProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.h0 = new View[0];
        new AnimatorSet();
        new b_2(new WeakReference(this));
    }
}
