/*
 * Mutable set of appearance settings for the privacy pages, kept in PrivacySdk and read through
 * getters. Colours are packed ARGB ints and images are drawable resource ids. Setters return the
 * same instance so calls can be chained. Only some settings have setters; titleMargin,
 * contentPadding, maxWidth, showTitle, showLine and the others without one keep their initial
 * values.
 */
package com.didiglobal.privacysdk;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * Every new instance starts from the defaults below, so a style built from scratch only differs
 * where a setter was called.
 */
public class PrivacyUiStyle {
    @ColorInt
    private int backgroundColor = Color.WHITE;
    @ColorInt
    private int titleColor = Color.BLACK;
    @DrawableRes
    private int backImage = R.drawable.global_privacy_img_back_normal;
    @DrawableRes
    private int backSelector = R.drawable.common_title_bar_btn_back_selector;
    private boolean showTitle = false;
    private boolean showBack = true;
    private boolean showLine = false;
    @ColorInt
    private int buttonColor = 0xff0c0c0d;
    @DrawableRes
    private int buttonBackground = R.drawable.law_pop_button_bg;
    @DrawableRes
    private int arrowIcon = R.drawable.common_icn_arrow;
    @ColorInt
    private int subtitleColor = 0xff666666;
    /**
     * Size settings default to 0. Readers must decide for themselves what a zero height, margin,
     * padding or width means.
     */
    private int titleHeight = 0;
    private int titleMargin = 0;
    private int contentPadding = 0;
    private int maxWidth = 0;

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public int getArrowIcon() {
        return arrowIcon;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackImage() {
        return backImage;
    }

    public int getBackSelector() {
        return backSelector;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public int getContentPadding() {
        return contentPadding;
    }

    public int getTitleMargin() {
        return titleMargin;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * Takes a packed colour int, not a colour resource id.
     */
    public PrivacyUiStyle setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * Takes a drawable resource id that replaces the default back image.
     */
    public PrivacyUiStyle setBackImage(int backImage) {
        this.backImage = backImage;
        return this;
    }

    public PrivacyUiStyle setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public PrivacyUiStyle setShowBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    /**
     * The value is stored without validation; negative numbers are accepted as given.
     */
    public PrivacyUiStyle setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }
}
