/*
 * A title bar view made of a centred title text and a back image, inflated into this FrameLayout.
 * All three constructors call initView, so both child views exist however the view is created.
 * Either setTitle overload also makes the text visible. The fragment takes the back image from
 * getBackView to attach its close handler.
 */
package com.didi.map.sdk.trafficreport.view.secondary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.didi.map.sdk.trafficreport.R;

public class ReportDetailTitle extends FrameLayout {

    private ImageView backImage;
    private TextView titleText;

    public ReportDetailTitle(Context context) {
        super(context);
        initView(context);
    }

    public ReportDetailTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReportDetailTitle(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.layout_report_detail_title, this);
        titleText = view.findViewById(R.id.txt_title_mid);
        backImage = view.findViewById(R.id.img_left_small_container);
    }

    public void setTitle(@StringRes int resourceId) {
        titleText.setText(resourceId);
        titleText.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    public ImageView getBackView() {
        return backImage;
    }
}
