/*
 * Shows a small dot using the theme's red-dot drawable as its background, always measured as a
 * 10dp square whatever its parent offers. setBadgeBackground can replace that drawable for this
 * view.
 */
package com.didi.global.globalone.badge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.didi.theme.DidiThemeManager;
import com.android.didi.themebase.R;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import text.DensityConverter;

/**
 * 圆点
 */
public class RedDot extends View {
    private Context context;

    public RedDot(Context context) {
        super(context);
        init(context);
    }

    public RedDot(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedDot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        setBackground(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_oval_reddot_badge_bg));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass call completes normal measurement, and its result is then overwritten, so
        // match_parent or layout weight cannot stretch the dot. For example, at density 2 it is
        // always 20px square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(DensityConverter.dpToPx(context, 10), DensityConverter.dpToPx(context, 10));
    }

    public final void setBadgeIcon(Drawable drawable) {

    }

    /**
     * Replaces the themed drawable set in init for this view only.
     */
    public final void setBadgeBackground(Drawable drawable) {
        setBackground(drawable);
    }

    public final void setBadgeContent(String text) {

    }

    public final void setBadgeContent(LEGORichInfo info) {

    }
}
