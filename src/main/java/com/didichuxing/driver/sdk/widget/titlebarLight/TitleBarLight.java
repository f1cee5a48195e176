/*
 * The title bar of the new navigation style: a TitleBar on a white background with a black title
 * and the light-bar style (0), so its left views show their dark icons.
 */
package com.didichuxing.driver.sdk.widget.titlebarLight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.didichuxing.driver.sdk.widget.titlebar.TitleBar;

public class TitleBarLight extends TitleBar {

    public TitleBarLight(Context context) {
        this(context, null);
    }

    public TitleBarLight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTitleBarBackgroundColor(Color.WHITE);
        setTitleWithColor(getTitle(), Color.BLACK);
        setTitleBarStyle(0);
    }
}
