/*
 * Second-level bar that reuses the back and close buttons and adds a description line under a bold
 * title. The parent constructors inflate go_level_two_navigation_layout through the getLayoutRes
 * override and find all shared views. getInCreateView then finds the description and swaps the
 * title typeface. The bar is shorter, with its height fixed at 44 dp instead of 74 dp.
 */
package com.didi.global.globalone.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.globalone.R;

import text.DensityConverter;

/**
 * Inherits the back, close, home, more and customer-service setters, so this layout must still
 * contain the ids that the parent setters use without null checks.
 */
public class GOLevelTwoNavigationBar extends GOLevelOneNavigationBar {
    protected TextView descriptionView;

    @Override
    public int getLayoutRes()
    {
        return R.layout.go_level_two_navigation_layout;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent call has already fixed the height at 74 dp; this call replaces it with 44 dp
        // and keeps the measured width.
        setMeasuredDimension(getMeasuredWidth(), DensityConverter.dpToPx(mContext, 44));
    }

    /**
     * Runs after both parent constructors, so it replaces the ExtraBold title font set in
     * initViews with Bold.
     */
    private void getInCreateView()
    {
        // Searching this view is the same as searching rootView, since the layout was inflated
        // into this bar.
        descriptionView = findViewById(R.id.desc);
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "font/DiDiSans-Bold.otf");
        titleView.setTypeface(tf);
    }

    public GOLevelTwoNavigationBar(@NonNull Context context) {
        super(context);
        getInCreateView();
    }

    public GOLevelTwoNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getInCreateView();
    }

    public GOLevelTwoNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getInCreateView();
    }


    public void setDescription(String text) {
        if (descriptionView != null) {
            descriptionView.setText(text);
        }
    }

    public void setDescriptionVisibility(int visibility) {
        if (descriptionView != null) {
            descriptionView.setVisibility(visibility);
        }
    }
}
