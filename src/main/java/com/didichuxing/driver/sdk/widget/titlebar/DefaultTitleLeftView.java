/*
 * Back icon for the title bar. It inflates a single ImageView into itself when constructed, and
 * through TitleLeftStyle lets callers switch that icon's background between two drawables by style
 * code.
 */
package com.didichuxing.driver.sdk.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.didichuxing.driver.R;

import titlestyle.TitleLeftStyle;

/**
 * @desc 默认的标题栏左侧返回按钮
 */
public class DefaultTitleLeftView extends FrameLayout implements TitleLeftStyle {

    protected ImageView icon;

    public DefaultTitleLeftView(Context context) {
        // Every constructor chains down to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public DefaultTitleLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTitleLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setTitleStyle(int style) {
        // Only codes 0 and 1 change the icon; any other code leaves the current background in
        // place.
        switch (style) {
            case 0:
                icon.setBackgroundResource(R.drawable.driver_sdk_icon_title_left_black);
                break;
            case 1:
                icon.setBackgroundResource(R.drawable.driver_sdk_icon_title_back_bill_normal);
                break;
            default:
                break;
        }
    }

    protected void init(Context context) {
        // Inflating against this parent with attachToRoot false applies the XML layout params and
        // returns the layout root itself, which must be an ImageView for the cast; addView then
        // attaches it.
        icon = (ImageView) LayoutInflater.from(context).inflate(R.layout.driver_sdk_titlebar_default_left, this, false);
        addView(icon);
    }

}
