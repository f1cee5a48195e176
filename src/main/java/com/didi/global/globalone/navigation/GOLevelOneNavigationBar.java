/*
 * Extends the base bar with back and close buttons and inflates its own level-one layout through
 * getLayoutRes. Each constructor first completes the full parent setup, which inflates the layout
 * and wires the shared views. It then runs getInCreateView to find the back and close views in the
 * already filled rootView. The back and close setters all check for null, so layouts that leave
 * out either button only lose those setters.
 */
package com.didi.global.globalone.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.globalone.R;

/**
 * 一级导航条，在父级导航栏基础上增加返回按钮和关闭按钮。
 */
public class GOLevelOneNavigationBar extends GOHomeNavigationBar {
    // 返回/关闭按钮
    protected FrameLayout backWrapper;
    /**
     * Holds the close icon; the listener and visibility go on this frame, while the drawable goes
     * on closeIcon.
     */
    protected FrameLayout closeWrapper;
    protected ImageView   closeIcon   ;
    protected ImageView   backIcon;
    @Override
    public int getLayoutRes()
    {
        return R.layout.go_level_one_navigation_layout;
    }

    /**
     * Private, so a subclass method with the same name does not override it; it always runs in
     * this class's constructors after the parent's inflation.
     */
    private void getInCreateView()
    {
        // rootView is already inflated here because the super constructor called inflateLayout and
        // initViews.
        backWrapper = rootView.findViewById(R.id.back_wrapper);
        backIcon = rootView.findViewById(R.id.back_iv);
        closeWrapper = rootView.findViewById(R.id.close_wrapper);
        closeIcon = rootView.findViewById(R.id.close_iv);
    }

    public GOLevelOneNavigationBar(@NonNull Context context) {
        super(context);
        getInCreateView();
    }

    public GOLevelOneNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getInCreateView();
    }

    public GOLevelOneNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getInCreateView();
    }

    /**
     * Clicks are caught on the wrapping frame, giving a larger touch area than the icon alone.
     */
    public void setBackBtnClickListener(OnClickListener listener) {
        if (backWrapper != null) {
            backWrapper.setOnClickListener(listener);
        }
    }

    public void setBackBtnDrawable(Drawable drawable) {
        if (backIcon != null) {
            backIcon.setImageDrawable(drawable);
        }
    }

    public void setBackBtnVisibility(int visibility) {
        if (backWrapper != null) {
            backWrapper.setVisibility(visibility);
        }
    }

    public void setCloseBtnClickListener(OnClickListener listener) {
        if (closeWrapper != null) {
            closeWrapper.setOnClickListener(listener);
        }
    }

    public void setCloseBtnDrawable(Drawable drawable) {
        if (closeIcon != null) {
            closeIcon.setImageDrawable(drawable);
        }
    }

    public void setCloseBtnVisibility(int visibility) {
        if (closeWrapper != null) {
            closeWrapper.setVisibility(visibility);
        }
    }

}
