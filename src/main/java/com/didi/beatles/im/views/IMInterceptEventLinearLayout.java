/*
 * A LinearLayout that takes touch events away from its children while its checker says so (for
 * example once a list inside can scroll no further); without a checker it behaves as usual.
 */
package com.didi.beatles.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class IMInterceptEventLinearLayout extends LinearLayout {

    public interface InterceptChecker {
        boolean shouldIntercept();
    }

    private InterceptChecker interceptChecker;

    public IMInterceptEventLinearLayout(Context context) {
        super(context);
    }

    public IMInterceptEventLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptChecker(InterceptChecker checker) {
        interceptChecker = checker;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptChecker != null && interceptChecker.shouldIntercept()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
