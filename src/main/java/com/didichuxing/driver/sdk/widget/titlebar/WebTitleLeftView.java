/*
 * Left side of the title bar for web pages, holding a back button and a close button. init
 * inflates the layout, caches the child views, forces the close button to show its icon rather
 * than its text, and on older platforms removes its end margin in right-to-left layouts.
 * setTitleStyle swaps light or dark drawables on the back container and close icon, and the two
 * setters attach click handlers.
 */
package com.didichuxing.driver.sdk.widget.titlebar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didichuxing.driver.R;
import com.didichuxing.driver.sdk.util.AppVisitUtil;

import titlestyle.TitleLeftStyle;

/**
 * @desc WebActivity Title 左侧（返回、关闭按钮）
 */
public class WebTitleLeftView extends FrameLayout implements TitleLeftStyle {

    protected View backBtn;
    protected View backBtnContainer;
    protected View closeBtn;
    protected View closeBtnText;
    protected View closeBtnImg;

    public WebTitleLeftView(Context context) {
        // Unlike the default views, each constructor calls init itself instead of chaining, so
        // init still runs once per instance.
        super(context);
        init(context);
    }

    public WebTitleLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebTitleLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setTitleStyle(int style) {
        // Style 0 picks the light drawables and style 1 the dark ones; any other code changes
        // nothing. The drawable goes on the container view, while the click listener is set on
        // backBtn.
        switch (style) {
            case 0:
                backBtnContainer.setBackgroundResource(R.drawable.driver_sdk_selector_title_back_light);
                closeBtnImg.setBackgroundResource(R.drawable.driver_sdk_close_selector_light);
                break;
            case 1:
                backBtnContainer.setBackgroundResource(R.drawable.driver_sdk_selector_title_back);
                closeBtnImg.setBackgroundResource(R.drawable.driver_sdk_close_selector);
                break;
            default:
                break;
        }
    }

    protected void init(Context context) {
        inflate(context, R.layout.driver_sdk_titlebar_webactivity_left, this);
        backBtn = findViewById(R.id.titlebar_left_back);
        backBtnContainer = findViewById(R.id.titlebar_left_back_btn);
        closeBtn = findViewById(R.id.close_btn);
        closeBtnText = findViewById(R.id.close_btn_txt);
        closeBtnImg = findViewById(R.id.close_btn_img);
        // 关闭按钮显示图标，隐藏文字
        closeBtnText.setVisibility(GONE);
        closeBtnImg.setVisibility(VISIBLE);
        // RTL 布局下去掉 close_btn 的结束边距
        if (Build.VERSION.SDK_INT <= 26) {
            if (AppVisitUtil.isRtlLayout()) {
                ViewGroup.LayoutParams lp = closeBtn.getLayoutParams();
                // Only margin-capable params are edited, and they are changed in place on the
                // object the view already holds.
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(0);
                }
            }
        }
    }

    public void setBackListener(View.OnClickListener listener) {
        // A null listener is ignored rather than clearing the handler, so an earlier listener
        // stays active.
        if (listener != null) {
            backBtn.setOnClickListener(listener);
        }
    }

    public void setCloseListener(View.OnClickListener listener) {
        if (listener != null) {
            closeBtn.setOnClickListener(listener);
        }
    }
}
