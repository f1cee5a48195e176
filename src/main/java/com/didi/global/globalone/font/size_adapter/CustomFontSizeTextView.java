/*
 * Keeps a text view's size in step with the system font scale, using an offset table from
 * FontSizeManager when that feature is enabled. setDefaultFontSize stores the base size and
 * applies the current scale right away, and onConfigurationChanged reapplies it whenever the
 * configuration changes. Both paths go through applyFontScale, which reads mDefaultFontSize, so
 * that method has a meaningful base only after setDefaultFontSize has run; before that the base is
 * 0. Inside applyFontScale, the first matching section of the list sets a pixel size and ends the
 * method.
 */
package com.didi.global.globalone.font.size_adapter;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.fontsize.FontSizeManager;

import com.didi.global.globalone.font.size_adapter.model.FontSizeConfig;

import text.DensityConverter;

import java.util.List;

public class CustomFontSizeTextView extends AppCompatTextView {


    /**
     * Kept so applyFontScale can read the resources' current font scale and display metrics.
     */
    private Context mContext;
    /**
     * Base size given to setDefaultFontSize, later read as dp rather than sp so that the system
     * scale does not multiply it; it stays 0 until setDefaultFontSize is called.
     */
    private float   mDefaultFontSize;
    /**
     * Application-level callback, registered only while the view is attached to a window.
     */
    private ComponentCallbacks mAppCallbacks;

    public CustomFontSizeTextView(Context context) {
        this(context, null);
    }

    public CustomFontSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFontSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // 注册应用内监听
        mAppCallbacks = new ComponentCallbacks() {
                    @Override
                    public void onConfigurationChanged(@NonNull Configuration newConfig) {
                        new StringBuilder().append("onConfigurationChanged: Application TextView ")
                                .append(newConfig.fontScale);
                    }

                    @Override
                    public void onLowMemory() {

                    }
                };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mContext.getApplicationContext().registerComponentCallbacks(mAppCallbacks);
    }

    @Override
    protected void onDetachedFromWindow() {
        mContext.getApplicationContext().unregisterComponentCallbacks(mAppCallbacks);
        super.onDetachedFromWindow();
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs on every configuration change, not only font scale changes, so the offset is
        // recomputed each time from the stored base and never stacked onto the last result.
        applyFontScale(newConfig.fontScale);
    }

    public void setDefaultFontSize(float defaultFontSize) {
        // Sets the size in sp first, so it is what remains shown when the feature is disabled or
        // no section matches.
        setTextSize(defaultFontSize);
        mDefaultFontSize = defaultFontSize;
        new StringBuilder().append("setDefaultFontSize: Toast ").append(mDefaultFontSize).append(" ")
                .append(mContext.getResources().getConfiguration().fontScale);
        // Applies the scale at once instead of waiting for the next configuration change.
        applyFontScale(mContext.getResources().getConfiguration().fontScale);
    }

    /**
     * A value of 0 makes the upper bound exclusive, and any other value makes it inclusive; for
     * example, target 1.0 with bound 1.0 gives false for 0 and true for 1.
     */
    private boolean isLessThanBound(float targetFontScale, float boundFontScale, int isContainBound) {
        if (isContainBound == 0) {
            return targetFontScale < boundFontScale;
        }
        return targetFontScale <= boundFontScale;
    }

    /**
     * Mirror of isLessThanBound for the lower bound: 0 is strict, and anything else also accepts
     * equality.
     */
    private boolean isGreaterThanBound(float targetFontScale, float boundFontScale, int isContainBound) {
        if (isContainBound == 0) {
            return targetFontScale > boundFontScale;
        }
        return targetFontScale >= boundFontScale;
    }

    /**
     * Unboxed to a float at the first use, so callers must pass a non-null value; both callers
     * pass a primitive.
     */
    private void applyFontScale(Float fontScale) {

        new StringBuilder().append("onConfigurationChanged: TextView ").append(fontScale).append(" ").append(getTextSize())
                .append(" ").append(mContext.getResources().getDisplayMetrics()).append(" ")
                .append(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, mContext.getResources().getDisplayMetrics())).append(" ")
                .append(DensityConverter.pxToSp(mContext, getTextSize())).append(" ").append(getPaint().getTextSize()).append(" ")
                .append(getPaint().density).append(" ").append(getPaint().getTextSize() / getPaint().density).append(" ")
                .append(mContext.getResources().getDisplayMetrics().scaledDensity).append(" ")
                .append(DensityConverter.spToPx(mContext, getPaint().getTextSize() / getPaint().density));

        // 获取是否开启字体差异化适配
        if (FontSizeManager.getInstance().isEnabled()) {
            FontSizeConfig fontSizeConfig = FontSizeManager.getInstance().getConfig();
            float targetFontScale = fontScale;
            int currentTextSizeSp = (int) mDefaultFontSize;
            // dpToPx is used on an sp value so that the base pixel size ignores the system font
            // scale; the section offsets below are the only scale-dependent part.
            int currentTextSizePx = DensityConverter.dpToPx(mContext, mDefaultFontSize);
            new StringBuilder().append("onConfigurationChanged: Toast TextView mDefaultFontSize ").append(mDefaultFontSize)
                    .append(" currentTextSizeSp ").append(currentTextSizeSp).append(" currentTextSizePx ").append(currentTextSizePx);

            // The && pairs bind before ||, so text of 14 or less is never shrunk and text of 34 or
            // more is never enlarged; either case pins the unscaled base pixel size.
            if (currentTextSizeSp <= 14 && targetFontScale < 1.0f || (currentTextSizeSp >= 34 && targetFontScale > 1.0f)) {
                // Pixel units make TextView skip its own sp scaling, so exactly this size is
                // drawn.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSizePx);
                return;
            }

            if (fontSizeConfig != null && fontSizeConfig.mFontSizeConfig != null && !fontSizeConfig.mFontSizeConfig.isEmpty()) {
                List<FontSizeConfig.FontSizeSection> fontSizeSectionList = fontSizeConfig.mFontSizeConfig;
                // Sections are checked in list order and the first match wins; with no match the
                // size set earlier is kept.
                for (FontSizeConfig.FontSizeSection fontSizeSection : fontSizeSectionList) {
                    float fontScaleMin = fontSizeSection.fontScaleMin;
                    float fontScaleMax = fontSizeSection.fontScaleMax;
                    int isContainMin = fontSizeSection.equalMin;
                    int isContainMax = fontSizeSection.equalMax;
                    // For scales below 1, a section matches only when the scale falls inside both
                    // of its bounds.
                    if (targetFontScale < 1.0f) {
                        if (isGreaterThanBound(targetFontScale, fontScaleMin, isContainMin)
                                        && isLessThanBound(targetFontScale, fontScaleMax, isContainMax)) {
                            int needChangeFontSize = fontSizeSection.diffSize;
                            // Example: base 16 and diffSize 4 on a display where dpToPx gives 32
                            // and 8 results in 40 px.
                            int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(mContext, needChangeFontSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            new StringBuilder().append("onConfigurationChanged: Toast diffSize ").append(needChangeFontSize)
                                    .append(" currentNeedSize ").append(currentNeedSize);
                            return;
                        }
                    } else if (targetFontScale > 1.0f) {
                        // Above 1, the last section in the list has no upper limit, so any larger
                        // scale past its minimum still gets its offset.
                        if (fontSizeSectionList.indexOf(fontSizeSection) == fontSizeSectionList.size() - 1) {
                            // 最后的字体尺寸调整区间
                            if (isGreaterThanBound(targetFontScale, fontScaleMin, isContainMin)) {
                                int needChangeFontSize = fontSizeSection.diffSize;
                                int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(mContext, needChangeFontSize);
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                                new StringBuilder().append("onConfigurationChanged: Toast diffSize ").append(needChangeFontSize)
                                        .append(" currentNeedSize ").append(currentNeedSize);
                                return;
                            }
                        } else {
                            if (isGreaterThanBound(targetFontScale, fontScaleMin, isContainMin) && isLessThanBound(targetFontScale, fontScaleMax, isContainMax)) {
                                int needChangeFontSize = fontSizeSection.diffSize;
                                int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(mContext, needChangeFontSize);
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                                new StringBuilder().append("onConfigurationChanged: Toast diffSize ").append(needChangeFontSize)
                                        .append(" currentNeedSize ").append(currentNeedSize);
                                return;
                            }
                        }
                    } else { // fontScale == 1
                        if (isGreaterThanBound(targetFontScale, fontScaleMin, isContainMin) && isLessThanBound(targetFontScale, fontScaleMax, isContainMax)) {
                            int needChangeFontSize = fontSizeSection.diffSize;
                            int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(mContext, needChangeFontSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            new StringBuilder().append("onConfigurationChanged: Toast diffSize ").append(needChangeFontSize)
                                    .append(" currentNeedSize ").append(currentNeedSize);
                            return;
                        }
                    }
                }
            }
        }
    }

}
