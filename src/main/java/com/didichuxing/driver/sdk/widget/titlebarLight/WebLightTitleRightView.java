/*
 * Right-hand area of a web page's light title bar; it shows what WebTitleRightView shows.
 */
package com.didichuxing.driver.sdk.widget.titlebarLight;

import android.content.Context;
import android.util.AttributeSet;

import com.didichuxing.driver.sdk.widget.titlebar.WebTitleRightView;

public class WebLightTitleRightView extends WebTitleRightView {

    public WebLightTitleRightView(Context context) {
        super(context);
    }

    public WebLightTitleRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebLightTitleRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
