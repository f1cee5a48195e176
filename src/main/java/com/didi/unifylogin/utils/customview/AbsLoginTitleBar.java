/*
 * The title bar at the top of a login page (back, title): a plain bar that a page shows or hides,
 * and that the phone page's input panel attaches to.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AbsLoginTitleBar extends FrameLayout {

    public AbsLoginTitleBar(Context context) {
        super(context);
    }

    public AbsLoginTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
