/*
 * Centre part of the title bar. It inflates a layout holding one TextView and exposes text and
 * colour accessors on it. The TextView reference is set in init, so every accessor depends on the
 * constructor having run.
 */
package com.didichuxing.driver.sdk.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.driver.R;

/**
 * @desc 默认的带文字的 title 中间部分
 */
public class DefaultTitleMiddleView extends FrameLayout {

    protected TextView titleText;

    public DefaultTitleMiddleView(Context context) {
        this(context, null);
    }

    public DefaultTitleMiddleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTitleMiddleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public String getText() {
        CharSequence text = titleText.getText();
        // Never returns null; a missing text is reported as an empty string.
        return text == null ? "" : text.toString();
    }

    protected void init(Context context) {
        // This inflate overload attaches the layout to this view, so findViewById on the next line
        // can find the child.
        inflate(context, R.layout.driver_sdk_titlebar_default_middle, this);
        titleText = (TextView) findViewById(R.id.title_bar_name);
    }

    public void setText(final String title) {
        titleText.setText(title);
    }

    public void setTextColor(Integer color) {
        // A null colour means "leave unchanged", so callers can pass an optional value straight
        // through.
        if (null != color) {
            titleText.setTextColor(color);
        }
    }

}
