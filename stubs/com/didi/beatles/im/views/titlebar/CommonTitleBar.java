/*
 * Stand-in for CommonTitleBar of the maker's IM library (absent): a page's title bar with a back
 * arrow on the left and the title in the middle. A page may swap in its own bar layout
 * (setCustomLayout), which holds the arrow and title under the ids im_title_bar_left and
 * im_title_bar_title.
 */
package com.didi.beatles.im.views.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.beatles.im.library.R;

public class CommonTitleBar extends FrameLayout {

    private ImageView backView;
    private TextView titleView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_revert);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        addView(backView, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCustomLayout(int layoutRes) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        backView = findViewById(R.id.im_title_bar_left);
        titleView = findViewById(R.id.im_title_bar_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setLeftBackListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setLeftImage(int imageRes, View.OnClickListener listener) {
        backView.setImageResource(imageRes);
        backView.setOnClickListener(listener);
    }
}
