/*
 * Right-hand area of the title bar. It inflates a layout containing one TextView used as a button
 * and forwards text, colour and size settings to it. Null colour or size arguments are ignored, so
 * existing values stay.
 */
package com.didichuxing.driver.sdk.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.driver.R;

/**
 * @desc 默认 title 右侧栏区域
 */
public class DefaultTitleRightView extends FrameLayout {

    protected TextView rightButton;
    public DefaultTitleRightView(Context context) {
        this(context, null);
    }

    public DefaultTitleRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTitleRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        // The layout is attached directly to this view, and the lookup that follows relies on
        // that.
        inflate(context, R.layout.driver_sdk_titlebar_default_right, this);
        rightButton = (TextView) findViewById(R.id.titlebar_right_btn);
    }

    public void setText(String text) {
        rightButton.setText(text);
    }

    public void setTextColor(Integer color) {
        // The Integer is unboxed only after the null check, so a null argument never throws.
        if (color != null) {
            rightButton.setTextColor(color);
        }
    }

    public void setTextSize(Integer size) {
        if (null != size) {
            // The number is interpreted as scaled pixels, so 16 means 16sp and follows the user's
            // font-size setting.
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

}
