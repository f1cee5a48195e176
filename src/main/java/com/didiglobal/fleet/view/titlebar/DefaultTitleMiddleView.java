/*
 * A title bar middle slot: each constructor runs init, which inflates titlebar_default_middle into
 * this FrameLayout and keeps the title_bar_name TextView for later text updates.
 */
package com.didiglobal.fleet.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didiglobal.fleet.R;

public class DefaultTitleMiddleView extends FrameLayout {
    private TextView titleView;

    public DefaultTitleMiddleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.titlebar_default_middle, this);
        this.titleView = (TextView) findViewById(R.id.title_bar_name);
    }

    /**
     * Relies on init having found title_bar_name; if the layout lacks that id, the lookup yields
     * null and this call throws.
     */
    public void setText(String text) {
        this.titleView.setText(text);
    }

    public DefaultTitleMiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefaultTitleMiddleView(Context context) {
        super(context);
        init(context);
    }
}
