/*
 * Right-hand area of the web page title bar; it only inflates a fixed layout into itself and keeps
 * no references to its children.
 */
package com.didichuxing.driver.sdk.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didichuxing.driver.R;

/**
 * 内嵌 Web 页面顶部右侧
 */
public class WebTitleRightView extends FrameLayout {

    public WebTitleRightView(Context context) {
        super(context);
        init(context);
    }

    public WebTitleRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebTitleRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        // The layout is attached straight to this view; each constructor calls this once.
        inflate(context, R.layout.driver_sdk_titlebar_webactivity_right, this);
    }

}
