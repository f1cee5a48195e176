/*
 * Sizes button text from a default sp size and the system font scale, picking an adjustment from
 * the ordered sections in FontSizeManager's config. The size is recomputed when setDefaultFontSize
 * is called and whenever the view receives a configuration change. The result is always set in
 * pixels, so a chosen size ignores the platform's fontScale, and a scale that matches no rule
 * leaves the earlier size in place.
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

public class ButtonFontSizeTextView extends AppCompatTextView {

    private Context context;

    private ComponentCallbacks componentCallbacks;

    /**
     * Holds the sp value given to setDefaultFontSize; before that call it is 0, and the rules then
     * work from a 0 px base.
     */
    private float defaultFontSize;

    public ButtonFontSizeTextView(Context context) {
        this(context, null);
    }

    public ButtonFontSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonFontSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 检查 value 是否小于 bound（equal 不为 0 时包含等于）
     */
    private boolean isBelowBound(float value, float bound, int equal) {
        // Inclusive only when equal is non-zero; 0.85 against bound 0.85 passes only with equal
        // set.
        if (equal == 0) {
            return value < bound;
        }
        return value <= bound;
    }

    /**
     * 检查是否大于 bound（equal 不为 0 时包含等于）
     */
    private boolean isAboveBound(float value, float bound, int equal) {
        // Inclusive only when equal is non-zero; 1.15 against bound 1.15 passes only with equal
        // set.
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
        // When the manager is disabled, the sp size set by setDefaultFontSize stays, scaled by the
        // platform.
        if (FontSizeManager.getInstance().isEnabled()) {
            FontSizeConfig fontSizeConfig = FontSizeManager.getInstance().getConfig();
            float currentFontScale = fontScale;
            // Used only for the 14 and 34 sp cut-offs, after truncation; 33.9 counts as 33 and so
            // is not clamped.
            int currentTextSizeSp = (int) defaultFontSize;
            // The base pixel size that every branch starts from; it is set with COMPLEX_UNIT_PX,
            // so fontScale is not applied on top.
            int currentTextSizePx = DensityConverter.dpToPx(context, defaultFontSize);
            new StringBuilder().append("onConfigurationChanged: Button TextView mDefaultFontSize ").append(defaultFontSize).append(" currentTextSizeSp ").append(currentTextSizeSp).append(" currentTextSizePx ").append(currentTextSizePx);
            //字号小于等于14且缩小，或大于等于34且放大时，使用默认字号
            if ((currentTextSizeSp <= 14 && currentFontScale < 1) || (currentTextSizeSp >= 34 && currentFontScale > 1)) {
                // For example, 36 sp at scale 1.3, or 14 sp at scale 0.9, gets its scale-1 pixel
                // size and skips the sections.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSizePx);
            } else if (fontSizeConfig != null && fontSizeConfig.mFontSizeConfig != null && !fontSizeConfig.mFontSizeConfig.isEmpty()) {
                // Sections are tried in list order and the first match returns; an empty or
                // missing list changes nothing.
                for (FontSizeConfig.FontSizeSection section : fontSizeConfig.mFontSizeConfig) {
                    float fontScaleMin = section.fontScaleMin;
                    float fontScaleMax = section.fontScaleMax;
                    int equalMin = section.equalMin;
                    int equalMax = section.equalMax;
                    if (currentFontScale < 1) {
                        //处理小于1的的boundary
                        if (isAboveBound(currentFontScale, fontScaleMin, equalMin) && isBelowBound(currentFontScale, fontScaleMax, equalMax)) {
                            // Below scale 1, the scale must lie within both of the section's
                            // bounds, and its diffSize is added as is.
                            int diffSize = section.diffSize;
                            int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(context, diffSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            new StringBuilder().append("onConfigurationChanged: Button diffSize ").append(diffSize).append(" currentNeedSize ").append(currentNeedSize).append(" ->").append(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, currentTextSizeSp + diffSize, context.getResources().getDisplayMetrics()));
                            return;
                        }
                    } else if (currentFontScale > 1) {
                        //处理大于1的检查范围
                        //先判断是否是最后一个
                        int indexOf = fontSizeConfig.mFontSizeConfig.indexOf(section);
                        // The last section is detected by indexOf, which returns the first equal
                        // element, so a duplicate of an earlier entry would not count as last.
                        int size = fontSizeConfig.mFontSizeConfig.size();
                        if (indexOf == size - 1) {
                            // For the last section only the lower bound is checked, so scales
                            // above every listed range still grow.
                            if (isAboveBound(currentFontScale, fontScaleMin, equalMin)) {
                                int diffSize = section.diffSize;
                                // Above scale 1 the added size is fixed at 4 whatever diffSize
                                // says. For 18 sp at density 2 this gives 36 + 8 = 44 px.
                                diffSize = diffSize == 4 ? diffSize : 4;
                                int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(context, diffSize);
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                                new StringBuilder().append("onConfigurationChanged: Button diffSize ").append(diffSize).append(" currentNeedSize ").append(currentNeedSize).append(" ->").append(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, currentTextSizeSp + diffSize, context.getResources().getDisplayMetrics()));
                                return;
                            }
                        } else if (isAboveBound(currentFontScale, fontScaleMin, equalMin) && isBelowBound(currentFontScale, fontScaleMax, equalMax)) {
                            int diffSize = section.diffSize;
                            // The same fixed step of 4 applies to the sections before the last,
                            // which must match both bounds.
                            diffSize = diffSize == 4 ? diffSize : 4;
                            int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(context, diffSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            new StringBuilder().append("onConfigurationChanged: Button diffSize ").append(diffSize).append(" currentNeedSize ").append(currentNeedSize).append(" ->").append(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, currentTextSizeSp + diffSize, context.getResources().getDisplayMetrics()));
                            return;
                        }
                    } else {
                        //处理等于1的检查范围
                        if (isAboveBound(currentFontScale, fontScaleMin, equalMin) && isBelowBound(currentFontScale, fontScaleMax, equalMax)) {
                            // At a scale of exactly 1, the section's diffSize applies, so a
                            // section can still resize text at the normal scale.
                            int diffSize = section.diffSize;
                            int currentNeedSize = currentTextSizePx + DensityConverter.dpToPx(context, diffSize);
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentNeedSize);
                            new StringBuilder().append("onConfigurationChanged: Button diffSize ").append(diffSize).append(" currentNeedSize ").append(currentNeedSize).append(" ->").append(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, currentTextSizeSp + diffSize, context.getResources().getDisplayMetrics()));
                            return;
                        }
                    }
                }
            }
        }
    }

    private void init(Context context) {
        this.context = context;
        // The callback on the application context only reads fontScale; the resize happens in this
        // view's onConfigurationChanged.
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
        // Any configuration change reruns the rules with the new fontScale.
        applyFontSizeConfig(newConfig.fontScale);
    }


    /**
     * 设置默认字体大小
     */
    public void setDefaultFontSize(float defaultFontSize) {
        // Sets the size in sp first, so the text has a scaled size even when no rule later fires.
        this.setTextSize(defaultFontSize);
        // Stored before applyFontSizeConfig, which derives both the cut-off value and the pixel
        // base from it.
        this.defaultFontSize = defaultFontSize;
        new StringBuilder().append("setDefaultFontSize: Button ").append(this.defaultFontSize).append(" ").append(context.getResources().getConfiguration().fontScale);
        applyFontSizeConfig(context.getResources().getConfiguration().fontScale);
    }
}
