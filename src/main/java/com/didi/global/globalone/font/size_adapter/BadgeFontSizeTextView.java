/*
 * Sets badge text size from a default size in sp and the system font scale, using the sections of
 * FontSizeManager's config. setDefaultFontSize stores the size and applies the rules at once, and
 * onConfigurationChanged applies them again with each new fontScale. Every rule sets a pixel size,
 * so the platform's own font scaling no longer applies once a rule fires. If no rule fires, the
 * size set earlier stays.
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

public class BadgeFontSizeTextView extends AppCompatTextView {

    private Context context;

    private ComponentCallbacks componentCallbacks;

    /**
     * Size in sp from setDefaultFontSize. It stays 0 until that call, so a configuration change
     * before it works from 0: a shrinking scale then sets 0 px.
     */
    private float defaultFontSize;

    public BadgeFontSizeTextView(Context context) {
        this(context, null);
    }

    public BadgeFontSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeFontSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 检查 value 是否小于 bound（equal 不为 0 时包含等于）
     */
    private boolean isBelowBound(float value, float bound, int equal) {
        // For example, value 1.3 and bound 1.3 give false when equal is 0 and true for any other
        // equal.
        if (equal == 0) {
            return value < bound;
        }
        return value <= bound;
    }

    /**
     * 检查是否大于 bound（equal 不为 0 时包含等于）
     */
    private boolean isAboveBound(float value, float bound, int equal) {
        // For example, value 1.0 and bound 1.0 give false when equal is 0 and true otherwise,
        // which decides whether a section starting at exactly 1 matches.
        if (equal == 0) {
            return value > bound;
        }
        return value >= bound;
    }


    /**
     * 根据 FontSizeConfig 调整字号
     */
    private void applyFontSizeConfig(Float fontScale) {
        new StringBuilder().append("onConfigurationChanged: TextView ").append(fontScale).append(" ").append(getTextSize()).append(" ").append(context.getResources().getDisplayMetrics()).append(" ").append(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, context.getResources().getDisplayMetrics())).append(" ").append(DensityConverter.pxToDp(context, getTextSize())).append(" ").append(getPaint().getTextSize()).append(" ").append(getPaint().density).append(" ").append(getPaint().getTextSize() / getPaint().density).append(" ").append(context.getResources().getDisplayMetrics().scaledDensity).append(" ").append(DensityConverter.dpToSp(context, getPaint().getTextSize() / getPaint().density));
        // With the manager disabled nothing changes, and the sp size from setDefaultFontSize
        // stands.
        if (FontSizeManager.getInstance().isEnabled()) {
            FontSizeConfig fontSizeConfig = FontSizeManager.getInstance().getConfig();
            float currentFontScale = fontScale;
            // Truncated to whole sp only for the 14 and 34 cut-offs; 14.5 counts as 14.
            int currentTextSizeSp = (int) defaultFontSize;
            // This pixel value is set with COMPLEX_UNIT_PX, which the platform does not multiply
            // by fontScale.
            int currentTextSizePx = DensityConverter.dpToPx(context, defaultFontSize);
            new StringBuilder().append("onConfigurationChanged: Badge TextView mDefaultFontSize ").append(defaultFontSize).append(" currentTextSizeSp ").append(currentTextSizeSp).append(" currentTextSizePx ").append(currentTextSizePx);
            //字号小于等于14且缩小，或大于等于34且放大时，使用默认字号
            if ((currentTextSizeSp <= 14 && currentFontScale < 1) || (currentTextSizeSp >= 34 && currentFontScale > 1)) {
                // Small text that is shrinking, or large text that is growing, keeps its unscaled
                // pixel size; 12 sp at scale 0.85 stays at the 1.0 size.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSizePx);
            } else if (fontSizeConfig != null && fontSizeConfig.mFontSizeConfig != null && !fontSizeConfig.mFontSizeConfig.isEmpty()) {
                // The first matching section wins because each match returns. If none matches, the
                // size is left as it was.
                for (FontSizeConfig.FontSizeSection section : fontSizeConfig.mFontSizeConfig) {
                    float fontScaleMin = section.fontScaleMin;
                    float fontScaleMax = section.fontScaleMax;
                    int equalMin = section.equalMin;
                    int equalMax = section.equalMax;
                    if (currentFontScale < 1) {
                        //处理小于1的boundary
                        if (isAboveBound(currentFontScale, fontScaleMin, equalMin) && isBelowBound(currentFontScale, fontScaleMax, equalMax)) {
                            // Below scale 1, both bounds must hold and the section's own diffSize
                            // is added.
                            int diffSize = section.diffSize;
                            int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(context, diffSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            new StringBuilder().append("onConfigurationChanged: Badge diffSize ").append(diffSize).append(" currentNeedSize ").append(currentNeedSize);
                            return;
                        }
                    } else if (currentFontScale > 1) {
                        //处理大于1的检查范围
                        //先判断是否是最后一个
                        int indexOf = fontSizeConfig.mFontSizeConfig.indexOf(section);
                        // indexOf finds the first element equal to this section, so the open-ended
                        // test applies to the last entry only when no earlier entry equals it.
                        int size = fontSizeConfig.mFontSizeConfig.size();
                        if (indexOf == size - 1) {
                            // The last section has no upper bound, so any scale past its minimum
                            // matches.
                            if (isAboveBound(currentFontScale, fontScaleMin, equalMin)) {
                                int diffSize = section.diffSize;
                                // Above scale 1 the increase is always 4, whatever the section
                                // holds. For 16 sp at density 3 this gives 48 + 12 = 60 px.
                                diffSize = diffSize == 4 ? diffSize : 4;
                                int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(context, diffSize);
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                                new StringBuilder().append("onConfigurationChanged: Badge diffSize ").append(diffSize).append(" currentNeedSize ").append(currentNeedSize);
                                return;
                            }
                        } else if (isAboveBound(currentFontScale, fontScaleMin, equalMin) && isBelowBound(currentFontScale, fontScaleMax, equalMax)) {
                            int diffSize = section.diffSize;
                            diffSize = diffSize == 4 ? diffSize : 4;
                            int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(context, diffSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            new StringBuilder().append("onConfigurationChanged: Badge diffSize ").append(diffSize).append(" currentNeedSize ").append(currentNeedSize);
                            return;
                        }
                    } else {
                        //处理等于1的检查范围
                        if (isAboveBound(currentFontScale, fontScaleMin, equalMin) && isBelowBound(currentFontScale, fontScaleMax, equalMax)) {
                            // At a scale of exactly 1, the section's diffSize is used unchanged.
                            int diffSize = section.diffSize;
                            int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(context, diffSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            new StringBuilder().append("onConfigurationChanged: Badge diffSize ").append(diffSize).append(" currentNeedSize ").append(currentNeedSize);
                            return;
                        }
                    }
                }
            }
        }
    }

    private void init(Context context) {
        this.context = context;
        // Creates a callback for the application context that only reads the new fontScale;
        // resizing comes from this view's own onConfigurationChanged.
        componentCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration configuration) {
                new StringBuilder().append("onConfigurationChanged: Application TextView ").append(configuration.fontScale);
            }

            @Override
            public void onLowMemory() {

            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        context.getApplicationContext().registerComponentCallbacks(componentCallbacks);
    }

    @Override
    protected void onDetachedFromWindow() {
        context.getApplicationContext().unregisterComponentCallbacks(componentCallbacks);
        super.onDetachedFromWindow();
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change reapplies the rules with its fontScale, even when the scale
        // itself did not change.
        applyFontSizeConfig(newConfig.fontScale);
    }


    /**
     * 设置默认字体大小
     */
    public void setDefaultFontSize(float defaultFontSize) {
        // setTextSize(float) uses sp, which the platform scales by fontScale; applyFontSizeConfig
        // may then replace it with a fixed pixel size.
        this.setTextSize(defaultFontSize);
        // This must be stored before applyFontSizeConfig runs, because that method reads it.
        this.defaultFontSize = defaultFontSize;
        new StringBuilder().append("setDefaultFontSize: Badge ").append(this.defaultFontSize).append(" ").append(context.getResources().getConfiguration().fontScale);
        applyFontSizeConfig(context.getResources().getConfiguration().fontScale);
    }
}
