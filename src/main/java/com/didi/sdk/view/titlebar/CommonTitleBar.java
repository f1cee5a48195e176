/*
 * Title bar of the full-screen pages: a back image at the left end. setLeftImage shows the given
 * image there and runs the listener when it is tapped.
 */
package com.didi.sdk.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CommonTitleBar extends LinearLayout {
    private final ImageView leftImgView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftImgView = new ImageView(context);
        leftImgView.setVisibility(GONE);
        addView(leftImgView);
    }

    public void setLeftImage(int resId, View.OnClickListener listener) {
        leftImgView.setImageResource(resId);
        leftImgView.setOnClickListener(listener);
        leftImgView.setVisibility(VISIBLE);
    }
}
