/*
 * A configurable button view built on ConstraintLayout: an inflated layout supplies a content row
 * (icon, main title, sub title) and a Lottie loading overlay. Callers build a ButtonConfig and
 * pass it to setConfig. setConfig validates the titles, then uses sizeType to pick text sizes,
 * fonts, icon size and margin, padding and themed backgrounds, and uses style to pick colors. It
 * then applies any custom background, the loading animation and any loading background. Clicks and
 * the enabled state are forwarded to the inner views, and setBtnLoading toggles the overlay.
 */
package com.didi.global.globalone.button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.didi.theme.DidiThemeManager;
import com.android.didi.themebase.R;
import com.didi.global.globalone.font.size_adapter.ButtonFontSizeTextView;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;
import com.didiglobal.font.DIDIFontUtils;
import com.didiglobal.font.DiDiTypeface;

import text.DensityConverter;

/**
 * go button
 */
public class GOButton extends ConstraintLayout {

    /**
     * Stored by init and used for every dp-to-px conversion, theme lookup and asset font load;
     * setConfig does nothing while it is null.
     */
    private Context context;

    /**
     * Both title views are cast to ButtonFontSizeTextView in the update methods, so the inflated
     * layout must supply that type or setConfig throws ClassCastException.
     */
    private TextView mainTitle;

    private TextView subTitle;

    private ImageView icon;

    private LottieAnimationView loadingView;

    /**
     * Receives the backgrounds, the padding and the click listener, so it, not the outer view,
     * acts as the visible clickable button.
     */
    private LinearLayout contentLayout;

    /**
     * All three constructors run init after super, so the child views exist before any setter can
     * touch them.
     */
    public GOButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GOButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GOButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Throws only when no main text exists, as neither a plain title nor rich-info text, while a
     * sub title does exist in either form. This keeps the later padding logic away from the case
     * where only the sub title shows. Both titles empty passes, giving an icon-only button.
     */
    private void checkTitles(ButtonConfig buttonConfig) {
        // 主标题为空而副标题不为空时，抛出异常
        if (TextUtils.isEmpty(buttonConfig.title) && (buttonConfig.titleRichInfo == null || TextUtils.isEmpty(buttonConfig.titleRichInfo.text))
                && !(TextUtils.isEmpty(buttonConfig.subTitle) && (buttonConfig.subTitleRichInfo == null || TextUtils.isEmpty(buttonConfig.subTitleRichInfo.text)))) {
            throw new IllegalArgumentException("Cannot allow the main title to be empty, and the subheadings cannot be empty!!!");
        }
    }

    private void updatePadding(int iconOnlyPadding, int titleOnlyPadding, int bothTitlesPadding) {
        // 主标题和副标题都不显示时，上下padding为iconOnlyPadding
        // 只有主标题时，上下padding为titleOnlyPadding
        // 同时有主标题和副标题时，上下padding为bothTitlesPadding
        if (mainTitle.getVisibility() == View.GONE && subTitle.getVisibility() == View.GONE) {
            // Neither title is shown, so the icon-only vertical padding applies; horizontal
            // padding is a fixed 16dp on both sides in every branch.
            contentLayout.setPadding(DensityConverter.dpToPx(this.context, 16.0F), DensityConverter.dpToPx(this.context, (float) iconOnlyPadding), DensityConverter.dpToPx(this.context, 16.0F), DensityConverter.dpToPx(this.context, (float) iconOnlyPadding));
        } else if (mainTitle.getVisibility() == View.VISIBLE && subTitle.getVisibility() == View.GONE) {
            // Example with sizeType 18 and only a main title: titleOnlyPadding is 12, so the
            // content gets 12dp top and bottom and 16dp left and right.
            contentLayout.setPadding(DensityConverter.dpToPx(this.context, 16.0F), DensityConverter.dpToPx(this.context, (float) titleOnlyPadding), DensityConverter.dpToPx(this.context, 16.0F), DensityConverter.dpToPx(this.context, (float) titleOnlyPadding));
        } else if (mainTitle.getVisibility() == View.VISIBLE && subTitle.getVisibility() == View.VISIBLE) {
            // The case of a sub title with no main title has no branch and keeps the old padding;
            // checkTitles rejects that input before this runs.
            contentLayout.setPadding(DensityConverter.dpToPx(this.context, 16.0F), DensityConverter.dpToPx(this.context, (float) bothTitlesPadding), DensityConverter.dpToPx(this.context, 16.0F), DensityConverter.dpToPx(this.context, (float) bothTitlesPadding));
        }
    }

    /**
     * Reads the main title's visibility, so it must run after updateMainTitle in the same pass;
     * otherwise the end margin would follow the previous config.
     */
    private void updateIcon(ButtonConfig buttonConfig, int iconSize, int iconMargin) {
        if (buttonConfig.icon != null) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(buttonConfig.icon);
            // The cast assumes the icon's parent in the layout is a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) icon.getLayoutParams();
            lp.width = DensityConverter.dpToPx(this.context, (float) iconSize);
            lp.height = DensityConverter.dpToPx(this.context, (float) iconSize);
            // The end margin only separates the icon from a visible title; an icon-only button
            // gets 0 so it stays centered in its padding.
            if (mainTitle.getVisibility() == View.VISIBLE) {
                lp.setMarginEnd(DensityConverter.dpToPx(this.context, iconMargin));
            } else {
                lp.setMarginEnd(DensityConverter.dpToPx(this.context, 0.0F));
            }
            icon.setLayoutParams(lp);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * A plain subTitle string takes precedence over subTitleRichInfo. Only the plain path sets the
     * size and color here; the rich path leaves styling to bindView. An empty string counts as
     * absent.
     */
    private void updateSubTitle(ButtonConfig buttonConfig, int textSize) {
        if (!TextUtils.isEmpty(buttonConfig.subTitle)) {
            subTitle.setVisibility(VISIBLE);
            subTitle.setText(buttonConfig.subTitle);

            if (buttonConfig.subTitleColor != null) {
                subTitle.setTextColor(buttonConfig.subTitleColor);
            } else {
                // An explicit subTitleColor wins. Otherwise styles 1 and 4 use the main text
                // selector, and 2, 5 and 3 use the secondary selector. Any other style leaves the
                // current color.
                if (buttonConfig.style == 1 || buttonConfig.style == 4) {
                    subTitle.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.go_main_button_text_color_selector));
                } else if (buttonConfig.style == 2 || buttonConfig.style == 5) {
                    subTitle.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.go_secondary_button_text_color_selector));
                } else if (buttonConfig.style == 3) {
                    subTitle.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.go_secondary_button_text_color_selector));
                }
            }
            // Size is in sp, so it follows the user's font scale; the same value is recorded as
            // the view's default font size.
            subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize);

            // set the default font size
            ((ButtonFontSizeTextView) subTitle).setDefaultFontSize((float) textSize);
        } else {
            // Rich info is used only when it has non-empty text, so an empty rich object hides the
            // view just like no sub title at all.
            if (buttonConfig.subTitleRichInfo != null && !TextUtils.isEmpty(buttonConfig.subTitleRichInfo.text)) {
                subTitle.setVisibility(VISIBLE);
                buttonConfig.subTitleRichInfo.bindView(subTitle);
            } else {
                subTitle.setVisibility(GONE);
            }

        }
    }

    /**
     * Mirrors updateSubTitle, and also applies a typeface; the plain title string wins over
     * titleRichInfo.
     */
    private void updateMainTitle(ButtonConfig buttonConfig, int textSize, DiDiTypeface typeface, String fontPath) {
        if (!TextUtils.isEmpty(buttonConfig.title)) {
            mainTitle.setVisibility(VISIBLE);
            mainTitle.setText(buttonConfig.title);

            if (buttonConfig.titleColor != null) {
                mainTitle.setTextColor(buttonConfig.titleColor);
            } else {
                if (buttonConfig.style == 1 || buttonConfig.style == 4) {
                    mainTitle.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.go_main_button_text_color_selector));
                } else if (buttonConfig.style == 2 || buttonConfig.style == 5) {
                    mainTitle.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.go_secondary_button_text_color_selector));
                } else if (buttonConfig.style == 3) {
                    mainTitle.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.go_secondary_button_text_color_selector));
                }
            }
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize);

            // set the default font size
            ((ButtonFontSizeTextView) mainTitle).setDefaultFontSize((float) textSize);

            // set the font
            DIDIFontUtils.Companion.setTypeface(getContext(), mainTitle, typeface);
            // Runs after the font utility call, so the typeface loaded from the given asset path
            // is the one the view ends with, since setTypeface replaces the current typeface.
            mainTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        } else {
            // The rich-info path gets no typeface or size from this method, only what bindView
            // applies.
            if (buttonConfig.titleRichInfo != null && !TextUtils.isEmpty(buttonConfig.titleRichInfo.text)) {
                mainTitle.setVisibility(VISIBLE);
                buttonConfig.titleRichInfo.bindView(mainTitle);
            } else {
                mainTitle.setVisibility(GONE);
            }
        }
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and the
     * returned view is this button itself.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(com.didi.global.globalone.R.layout.go_button_layout, this, true);
        contentLayout = view.findViewById(com.didi.global.globalone.R.id.btn_content_layout);
        icon = view.findViewById(com.didi.global.globalone.R.id.icon);
        mainTitle = view.findViewById(com.didi.global.globalone.R.id.main_title);
        subTitle = view.findViewById(com.didi.global.globalone.R.id.sub_title);
        loadingView = view.findViewById(com.didi.global.globalone.R.id.loading_lav);

        // block to catch button's onTouch action
        loadingView.setOnTouchListener(new OnTouchListener() {
            // Returning true consumes every touch on the loading overlay, so while it is visible,
            // taps are not passed to the views behind it.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Applies the caller's custom background; it runs after the size-specific theme background in
     * setConfig, so a non-null value replaces it, while null keeps the themed one.
     */
    private void setBackGroundSel(ButtonConfig buttonConfig) {
        if (buttonConfig.background != null) {
            contentLayout.setBackground(buttonConfig.background);
        }
    }

    /**
     * A null drawable is ignored and any exception from setBackground is printed rather than
     * thrown, so setConfig keeps going.
     */
    private void setBackGroundSel(final Drawable drawable) {
        try {
            if (null != drawable) {
                contentLayout.setBackground(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the content background setter, this passes null through, which clears the overlay
     * background.
     */
    private void setLoadingBackGround(final Drawable drawable) {
        try {
            loadingView.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one source by priority: a custom asset path, then a positive raw resource id, then the
     * theme's default loading animation. A loadingRes of 0 counts as unset.
     */
    private void setLoadingLottieRes(ButtonConfig buttonConfig) {
        // if animationPath isn't null, set custom animation source
        if (buttonConfig.loadingAnimationPath != null) {
            loadingView.setAnimation(buttonConfig.loadingAnimationPath);
        } else if (buttonConfig.loadingRes > 0) {
            loadingView.setAnimation(buttonConfig.loadingRes);
        } else {
            int animRes = DidiThemeManager.getIns()
                    .getResPicker(context).getResIdByTheme(R.attr.mix_main_button_loading_json);
            loadingView.setAnimation(animRes);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Routes the listener to the content row instead of this view, so callers' clicks fire only
     * from the content area; setEnabled(false) on that row then blocks them, because a disabled
     * view does not perform clicks.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        contentLayout.setOnClickListener(onClickListener);
    }

    /**
     * A null config or context makes this a no-op. An unrecognized sizeType skips all
     * size-specific styling but still applies the custom background and loading settings.
     */
    public void setConfig(ButtonConfig buttonConfig) {
        if (buttonConfig != null && context != null) {
            // Runs before any view is changed, so an invalid config throws without leaving the
            // button half-updated.
            checkTitles(buttonConfig);
            // Each size branch calls the updates in a fixed order: main title, then sub title,
            // then icon, then padding, because the icon margin and the padding read the visibility
            // the title updates just set.
            if (buttonConfig.sizeType == 17) {
                // Largest size: a 24sp extra-bold title, a 28dp icon with a 12dp gap, and vertical
                // padding of 16, 14 or 6dp for icon-only, title-only or two-line content.
                updateMainTitle(buttonConfig, 24, DiDiTypeface.FONT_EXTEA_BOLD, "font/DiDiSans-ExtraBold.otf");

                updateSubTitle(buttonConfig, 12);

                // set icon
                updateIcon(buttonConfig, 28, 12);

                // 处理上下padding
                updatePadding(16, 14, 6);

                // set the background
                if (buttonConfig.style == 1 || buttonConfig.style == 4) {
                    // The content and loading overlay get the same themed selector, so the overlay
                    // matches the button while it covers it; styles 1 and 4 share the main look.
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_main_super_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_main_super_button_bg_selector));
                } else if (buttonConfig.style == 2 || buttonConfig.style == 5) {
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_secondary_super_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_secondary_super_button_bg_selector));
                } else if (buttonConfig.style == 3) {
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_text_super_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_text_super_button_bg_selector));
                }
            } else if (buttonConfig.sizeType == 18) {
                // The 20sp bold title with a 24dp icon and 10dp gap; its backgrounds are the same
                // resources as sizeType 19.
                updateMainTitle(buttonConfig, 20, DiDiTypeface.FONT_BOLD, "font/DiDiSans-Bold.otf");

                // The sub title stays 12sp in every size; only the main title scales.
                updateSubTitle(buttonConfig, 12);

                // The icon is 24dp square, with a 10dp end margin when a main title is visible.
                updateIcon(buttonConfig, 24, 10);

                // 处理上下padding
                updatePadding(14, 12, 6);

                // set the background
                if (buttonConfig.style == 1 || buttonConfig.style == 4) {
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_main_large_medium_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_main_large_medium_button_bg_selector));
                } else if (buttonConfig.style == 2 || buttonConfig.style == 5) {
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_secondary_large_medium_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_secondary_large_medium_button_bg_selector));
                } else if (buttonConfig.style == 3) {
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_text_large_medium_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_text_large_medium_button_bg_selector));
                }
            } else if (buttonConfig.sizeType == 19) {
                // Same backgrounds as sizeType 18, with smaller text (18sp), a 20dp icon and
                // tighter padding.
                updateMainTitle(buttonConfig, 18, DiDiTypeface.FONT_BOLD, "font/DiDiSans-Bold.otf");

                // Sub title fixed at 12sp, as in every size.
                updateSubTitle(buttonConfig, 12);

                // Icon 20dp with an 8dp gap to a visible main title.
                updateIcon(buttonConfig, 20, 8);

                // 处理上下padding
                updatePadding(12, 11, 6);

                // set the background
                if (buttonConfig.style == 1 || buttonConfig.style == 4) {
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_main_large_medium_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_main_large_medium_button_bg_selector));
                } else if (buttonConfig.style == 2 || buttonConfig.style == 5) {
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_secondary_large_medium_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_secondary_large_medium_button_bg_selector));
                } else if (buttonConfig.style == 3) {
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_text_large_medium_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_text_large_medium_button_bg_selector));
                }
            } else if (buttonConfig.sizeType == 20) {


                // Smallest size: a 14sp bold title, a 16dp icon with a 6dp gap, vertical padding
                // of 8, 7 or 6dp, and the small-button selectors.
                updateMainTitle(buttonConfig, 14, DiDiTypeface.FONT_BOLD, "font/DiDiSans-Bold.otf");

                // Sub title again 12sp.
                updateSubTitle(buttonConfig, 12);

                // Icon 16dp with a 6dp gap when a main title shows.
                updateIcon(buttonConfig, 16, 6);

                // 处理上下padding
                updatePadding(8, 7, 6);

                // set the background
                if (buttonConfig.style == 1 || buttonConfig.style == 4) {
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_main_small_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_main_small_button_bg_selector));
                } else if (buttonConfig.style == 2 || buttonConfig.style == 5) {
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_secondary_small_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_secondary_small_button_bg_selector));
                } else if (buttonConfig.style == 3) {
                    setBackGroundSel(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_text_small_button_bg_selector));
                    setLoadingBackGround(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_text_small_button_bg_selector));
                }
            }

            // set the background
            setBackGroundSel(buttonConfig);

            // set the lottie animation resource
            setLoadingLottieRes(buttonConfig);

            // loading background
            if (buttonConfig.loadingBackground != null) {
                // A caller's loading background replaces the themed one chosen above; without it
                // the overlay keeps the size and style background.
                setLoadingBackGround(buttonConfig.loadingBackground);
            }

        }
    }

    /**
     * show loading or not
     * @param isLoading
     */
    public void setBtnLoading(boolean isLoading) {
        // The repeat count is set to infinite before the overlay is shown, so the animation loops
        // until loading is turned off.
        if (isLoading) {
            loadingView.setRepeatCount(ValueAnimator.INFINITE);
            loadingView.setVisibility(VISIBLE);
            loadingView.playAnimation();
        } else {
            // The overlay is hidden after the animator call, so taps reach the button again once
            // loading ends.
            loadingView.cancelAnimation();
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * Forwards the state to each child so the selector backgrounds and color state lists switch to
     * their disabled look, and the content row stops firing clicks.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        contentLayout.setEnabled(enabled);
        icon.setEnabled(enabled);
        mainTitle.setEnabled(enabled);
        subTitle.setEnabled(enabled);
    }

    /**
     * button style config
     */
    public static class ButtonConfig {

        /**
         * Read by setConfig: 17, 18, 19 and 20 select the size branches, and any other value skips
         * size styling.
         */
        private int sizeType;

        /**
         * Shared by color and background choice: 1 and 4 behave alike, as do 2 and 5; 3 takes its
         * own background but the secondary text color.
         */
        private int style;

        /**
         * Optional override for the content background; null keeps the theme's selector.
         */
        private Drawable background;

        /**
         * Optional override for the loading overlay background.
         */
        private Drawable loadingBackground;

        /**
         * Null hides the icon; otherwise it is sized and spaced per sizeType.
         */
        private Drawable icon;

        /**
         * Used for the main title only when title is empty and this has non-empty text.
         */
        private LEGORichInfo titleRichInfo;

        private LEGORichInfo subTitleRichInfo;

        /**
         * An empty or null value counts as absent in both checkTitles and updateMainTitle.
         */
        private String title;

        private String subTitle;

        /**
         * When null, the text color falls back to the style-based theme selector.
         */
        private ColorStateList titleColor;

        private ColorStateList subTitleColor;

        /**
         * loading lottie resource id,default mix theme lottie
         */
        private int loadingRes;

        /**
         * loading lottie resource path,default mix theme lottie
         */
        private String loadingAnimationPath;

        /**
         * Each setter returns the same config, so calls can be chained before passing it to
         * setConfig.
         */
        public ButtonConfig setStyle(int style) {
            this.style = style;

            return this;
        }

        /**
         * Only the values 17 to 20 have styling branches in setConfig.
         */
        public ButtonConfig setSizeType(int sizeType) {
            this.sizeType = sizeType;

            return this;
        }

        /**
         * Setting a non-empty title satisfies checkTitles even if a sub title is also set.
         */
        public ButtonConfig setTitle(String title) {
            this.title = title;

            return this;
        }
    }
}
