/*
 * A ScrollView for sheet content that keeps touch gestures from its parent, can cap its own
 * height, and can be told to ignore touches.
 */
package com.didi.global.globalone.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GOSheetContentScrollView extends ScrollView {
    /**
     * When false, onTouchEvent reports every event as unhandled, so this view does not scroll by
     * touch, though interception still runs.
     */
    private boolean canScroll = true;
    /**
     * Height cap in pixels; zero or less leaves measurement to the parent's spec.
     */
    private int maxHeight;

    public GOSheetContentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GOSheetContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // Asks the parent not to intercept from the first touch on, so an enclosing
                // container cannot take the gesture; only ACTION_CANCEL lifts the request here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // The parent's spec is replaced, not combined: with maxHeight 600 the view measures up
            // to 600 px whatever the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
