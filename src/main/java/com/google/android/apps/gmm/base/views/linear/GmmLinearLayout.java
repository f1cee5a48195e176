/*
 * The GMM base linear layout that ClippingLinearLayout extends (written from it): a plain
 * LinearLayout made from XML.
 */
package com.google.android.apps.gmm.base.views.linear;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GmmLinearLayout extends LinearLayout {
    public GmmLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
