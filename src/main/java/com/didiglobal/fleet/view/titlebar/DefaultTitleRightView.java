/*
 * A title bar right slot: each constructor runs init, which inflates titlebar_default_right and
 * keeps its titlebar_right_btn as a GlobalTextView. setText replaces that view's text.
 */
package com.didiglobal.fleet.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didiglobal.fleet.R;
import com.didiglobal.ui.text.GlobalTextView;

public class DefaultTitleRightView extends FrameLayout {
    private GlobalTextView rightButton;

    public DefaultTitleRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.titlebar_default_right, this);
        this.rightButton = (GlobalTextView) findViewById(R.id.titlebar_right_btn);
    }

    /**
     * Works only after init has cast the found view to GlobalTextView; a layout whose
     * titlebar_right_btn is another type fails during construction.
     */
    public void setText(String text) {
        this.rightButton.setText(text);
    }

    public DefaultTitleRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefaultTitleRightView(Context context) {
        super(context);
        init(context);
    }
}
