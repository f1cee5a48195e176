/*
 * Lets callers switch scrolling off at runtime. While disabled, the scroll checks report false and
 * the view does not intercept touches.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可通过 setScrollable 禁止滚动的 ScrollView。
 */

public class WalletScrollView extends ScrollView {

    /**
     * Starts true, so the view behaves as a plain ScrollView until setScrollable(false) is called.
     */
    private boolean mScrollable = true;

    public WalletScrollView(Context context) {
        super(context);
    }

    public WalletScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if(mScrollable){
            return super.canScrollHorizontally(direction);
        }
        return false;
    }

    /**
     * Reporting false lets parents and nested-scroll logic treat this view as unable to scroll in
     * that direction.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if(mScrollable){
            return super.canScrollVertically(direction);
        }
        return false;
    }

    /**
     * While disabled, returning false stops the view from taking over a drag, so child views keep
     * receiving the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(mScrollable){
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * Takes effect on the next check or touch event; the current scroll position is left as it is.
     */
    public void setScrollable(boolean canScroll){
        mScrollable = canScroll;
    }
}
