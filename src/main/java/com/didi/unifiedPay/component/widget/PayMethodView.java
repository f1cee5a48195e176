/*
 * Base of the unified pay SDK's pay-method item views (written from its one subclass,
 * CancelFeePayMethodView): the view lays out the item layout its subclass reports.
 */
package com.didi.unifiedPay.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public abstract class PayMethodView extends LinearLayout {

    public PayMethodView(Context context) {
        this(context, null);
    }

    public PayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
    }

    /** The item's layout. */
    protected abstract int getLayoutResId();
}
