/*
 * Back and close buttons of a web page's light title bar: a WebTitleLeftView that starts in the
 * light-bar style (0).
 */
package com.didichuxing.driver.sdk.widget.titlebarLight;

import android.content.Context;
import android.util.AttributeSet;

import com.didichuxing.driver.sdk.widget.titlebar.WebTitleLeftView;

public class WebLightTitleLeftView extends WebTitleLeftView {

    public WebLightTitleLeftView(Context context) {
        super(context);
        setTitleStyle(0);
    }

    public WebLightTitleLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitleStyle(0);
    }

    public WebLightTitleLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTitleStyle(0);
    }
}
