/*
 * Base navigation bar holding a title, a left text button, and home, customer service and more
 * buttons. Every constructor runs inflateLayout and then initViews: the first fills rootView from
 * getLayoutRes, and the second looks up the shared children in it and styles the title. Subclasses
 * override getLayoutRes to supply their own layout, so that layout must contain the title,
 * left-title, more and customer-service ids, because those setters and initViews have no null
 * checks. onMeasure fixes the height at 74 dp whatever the parent allows.
 */
package com.didi.global.globalone.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.global.globalone.R;

import text.DensityConverter;

/**
 * 一级、二级导航条的父级导航栏view，进一步抽象公共方法。该级别导航栏包含标题、首页按钮、客服按钮、更多按钮。
 */
public class GOHomeNavigationBar extends ConstraintLayout {
    protected Context       mContext ;
    /**
     * Equals this bar, since the layout is inflated with this as the parent.
     */
    protected View          rootView;
    // 导航标题
    protected TextView      titleView;
    // 导航标题左侧的文字按钮
    protected TextView      leftTitleView;
    // 客服按钮
    protected FrameLayout   customerServiceLayout;
    protected ImageView     customerServiceIcon ;
    // 更多按钮
    protected FrameLayout   moreLayout  ;
    protected ImageView     moreIcon  ;
    // 首页按钮
    protected FrameLayout   homeButtonLayout;
    protected ImageView     homeButton;
    /**
     * Must run after inflateLayout, because it reads rootView and mContext, which are set there.
     */
    protected void initViews()
    {
        titleView = rootView.findViewById(R.id.title);
        homeButton = rootView.findViewById(R.id.home_button_iv);
        homeButtonLayout = rootView.findViewById(R.id.home_button_fl);

        leftTitleView = rootView.findViewById(R.id.left_title);

        moreLayout = rootView.findViewById(R.id.more_fl);
        moreIcon = rootView.findViewById(R.id.more_iv);

        customerServiceIcon = rootView.findViewById(R.id.customer_service_iv);
        customerServiceLayout = rootView.findViewById(R.id.customer_service_fl);

        // Set in code, so it replaces any background given by XML attributes; setNavBackground and
        // setNavBackgroundColor can change it later.
        setBackgroundColor(getResources().getColor(R.color.go_color_global_white));

        // The title must exist in every layout, or this call fails during construction.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "font/DiDiSans-ExtraBold.otf");
        titleView.setTypeface(tf);
    }

    /**
     * getLayoutRes is called from the superclass constructor path, so overrides must return a
     * constant without relying on subclass fields, which are still unset at this point.
     */
    protected void inflateLayout(Context context)
    {
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(getLayoutRes(), this);
    }

    /**
     * Overridden by subclasses to choose the inflated layout; this default is the home-page
     * layout.
     */
    public int getLayoutRes(){
        return R.layout.go_homepage_navigation_layout;
    }

    public GOHomeNavigationBar(@NonNull Context context) {
        super(context);
        inflateLayout(context);
        initViews();
    }

    public GOHomeNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
        initViews();
    }

    public GOHomeNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the measured width but replaces the height with 74 dp, so height values in XML
        // have no effect.
        setMeasuredDimension(getMeasuredWidth(), DensityConverter.dpToPx(mContext, 74));
    }

    public void setCustomerClickListener(OnClickListener listener) {
        // The listener goes on the wrapping frame, not the icon, so the whole frame area is
        // clickable.
        customerServiceLayout.setOnClickListener(listener);
    }

    public void setCustomerDrawable(Drawable drawable) {
        customerServiceIcon.setImageDrawable(drawable);
    }

    public void setCustomerVisibility(int visibility) {
        customerServiceLayout.setVisibility(visibility);
    }

    public void setHomeBtnClickListener(OnClickListener listener) {
        // Only the home-button members are null-checked, so a subclass layout may leave them out.
        if (homeButtonLayout != null) {
            homeButtonLayout.setOnClickListener(listener);
        }
    }

    public void setHomeBtnDrawable(Drawable drawable) {
        if (homeButton != null) {
            homeButton.setImageDrawable(drawable);
        }
    }

    public void setHomeBtnVisibility(int visibility) {
        if (homeButtonLayout != null) {
            homeButtonLayout.setVisibility(visibility);
        }
    }

    public void setLeftTitle(String title) {
        leftTitleView.setText(title);
    }

    public void setLeftTitleClickListener(OnClickListener listener) {
        leftTitleView.setOnClickListener(listener);
    }

    public void setLeftTitleVisibility(int visibility) {
        leftTitleView.setVisibility(visibility);
    }

    public void setMoreClickListener(OnClickListener listener) {
        moreLayout.setOnClickListener(listener);
    }

    public void setMoreDrawable(Drawable drawable) {
        moreIcon.setImageDrawable(drawable);
    }

    public void setMoreVisibility(int visibility) {
        moreLayout.setVisibility(visibility);
    }

    public void setNavBackground(Drawable drawable) {
        setBackground(drawable);
    }

    public void setNavBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

}
