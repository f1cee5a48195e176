/*
 * A title bar left slot whose constructors all call init, which inflates titlebar_default_left
 * into this FrameLayout. It has no setters, so its content comes entirely from that layout.
 */
package com.didiglobal.fleet.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didiglobal.fleet.R;

public class DefaultTitleLeftView extends FrameLayout {
    public DefaultTitleLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.titlebar_default_left, this);
    }

    public DefaultTitleLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefaultTitleLeftView(Context context) {
        super(context);
        init(context);
    }
}
