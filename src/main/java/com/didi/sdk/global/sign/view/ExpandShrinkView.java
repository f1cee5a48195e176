/*
 * Shows which of two states a collapsible list is in: expanded or collapsed. It inflates a layout
 * holding a "more" label and a "less" label, and setIsExpand shows exactly one of them. Until
 * setIsExpand is first called, both labels keep the visibility given in the layout.
 */
package com.didi.sdk.global.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.didi.sdk.payment.R;

/**
 * 完全展开折叠view
 */
public class ExpandShrinkView extends LinearLayout {

    private View moreView;
    private View lessView;

    public ExpandShrinkView(Context context) {
        super(context);
        init(context);
    }

    public ExpandShrinkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandShrinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.one_payment_v_global_pay_list_expand_shrink, this, true);
        moreView = rootView.findViewById(R.id.tv_more);
        lessView = rootView.findViewById(R.id.tv_less);
    }

    /**
     * true shows lessView and false shows moreView. The hidden label uses GONE rather than
     * INVISIBLE, so it takes no space in the row.
     */
    public void setIsExpand(boolean isExpand) {
        if (isExpand) {
            moreView.setVisibility(View.GONE);
            lessView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.VISIBLE);
            lessView.setVisibility(View.GONE);
        }
    }

}
