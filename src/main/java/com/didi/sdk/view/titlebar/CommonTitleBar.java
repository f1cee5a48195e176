/*
 * Title bar of the full-screen pages: a back image at the left end and the title text after it.
 * setLeftImage shows the given image there and runs the listener when it is tapped.
 */
package com.didi.sdk.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonTitleBar extends LinearLayout {
    private final ImageView leftImgView;
    private final TextView middleTv;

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
        middleTv = new TextView(context);
        addView(middleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public ImageView getLeftImgView() {
        return leftImgView;
    }

    public TextView getMiddleTv() {
        return middleTv;
    }

    public void setLeftImage(int resId, View.OnClickListener listener) {
        leftImgView.setImageResource(resId);
        leftImgView.setOnClickListener(listener);
        leftImgView.setVisibility(VISIBLE);
    }
}
