/*
 * A SwitchCompat that fills in the theme's thumb and track selectors when the layout sets none,
 * drops the background, and forces the switch width to 40dp after every measure. init reads the
 * layout attributes once during construction, while the width override reads SwitchCompat's own
 * fields by reflection.
 */
package com.didi.global.globalone.toggle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.SwitchCompat;

import com.android.didi.theme.DidiThemeManager;

import text.DensityConverter;

import java.lang.reflect.Field;

public final class GOSwitch extends SwitchCompat {
    public GOSwitch(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Both checks read the SwitchCompat styleable array; a null drawable means the layout gave no
     * thumb or track.
     */
    private boolean hasNoThumb(TypedArray typedArray) {
        Drawable thumbDrawable = typedArray.getDrawable(R.styleable.SwitchCompat_android_thumb);
        return thumbDrawable == null;
    }

    private boolean hasNoTrack(TypedArray typedArray) {
        Drawable trackDrawable = typedArray.getDrawable(R.styleable.SwitchCompat_track);
        return trackDrawable == null;
    }

    /**
     * Theme drawables are applied only where the layout left the slot empty, so explicit layout
     * values win.
     */
    private void applyThumbDrawable(Context context, boolean hasNoThumb) {
        if (hasNoThumb) {
            setThumbDrawable(DidiThemeManager.getIns()
                    .getResPicker(context)
                    .getDrawable(com.android.didi.themebase.R.attr.go_switch_thumb_selector));
        }
    }

    private void applyTrackDrawable(Context context, boolean hasNoTrack) {
        if (hasNoTrack) {
            setTrackDrawable(DidiThemeManager.getIns()
                    .getResPicker(context)
                    .getDrawable(com.android.didi.themebase.R.attr.go_switch_track_selector));
        }
    }

    /**
     * Removes any background, including one set by the style during the super constructor.
     */
    private void clearBackground() {
        setBackground(null);
    }

    /**
     * super runs first so SwitchCompat computes its sizes, then the width field is looked up by
     * name and set to 40dp, e.g. 80 px at density 2. The measured size from super is not
     * recomputed. If the field is missing or inaccessible, the exception is printed and the
     * default width stays.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            Field height = SwitchCompat.class.getDeclaredField("mSwitchHeight");
            height.setAccessible(true);
            int mSwitchHeight = height.getInt(this);

            Field width = SwitchCompat.class.getDeclaredField("mSwitchWidth");
            width.setAccessible(true);
            int mSwitchWidth = width.getInt(this);

            int measuredHeight = getMeasuredHeight();

            new StringBuilder().append("onMeasure: mSwitchHeight ").append(DensityConverter.pxToDp(getContext(), mSwitchHeight))
                    .append(" mSwitchWidth ").append(DensityConverter.pxToDp(getContext(), mSwitchWidth))
                    .append(" measuredHeight ").append(DensityConverter.pxToDp(getContext(), measuredHeight));
            width.setInt(this, DensityConverter.dpToPx(getContext(), 40));

            new StringBuilder().append("onMeasure:set-> mSwitchHeight ").append(DensityConverter.pxToDp(getContext(), mSwitchHeight))
                    .append(" mSwitchWidth ").append(DensityConverter.pxToDp(getContext(), width.getInt(this)))
                    .append(" measuredHeight ").append(DensityConverter.pxToDp(getContext(), measuredHeight));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when attrs is null, so the one-argument constructor never applies theme
     * drawables or clears the background.
     */
    private void init(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return;
        }
        int[] attrArr = R.styleable.SwitchCompat;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                attrArr);
        boolean noThumb = hasNoThumb(typedArray);
        boolean noTrack = hasNoTrack(typedArray);
        new StringBuilder().append("init: thumb == null ").append(noThumb).append(" track == null ").append(noTrack);
        // The flags are already read, so the array can be recycled before the drawables are
        // applied.
        typedArray.recycle();
        applyThumbDrawable(context, noThumb);
        applyTrackDrawable(context, noTrack);
        clearBackground();
    }

    public GOSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GOSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }
}
