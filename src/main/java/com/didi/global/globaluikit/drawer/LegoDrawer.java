/*
 * Builds and shows a bottom drawer from a DrawerParams2 description. canShow first looks up every
 * view of the common layout and applies the global DrawerStyleConfig. It then binds the title,
 * extended views, selected row, link, checkbox area and buttons in a fixed order, and later steps
 * may hide what earlier ones showed. When the params carry bottomSheetInfo, showing, dismissing
 * and loading go through a LEGOBottomSheet instead of the base drawer. Buttons sit either in a
 * vertical column (btnV1 to btnV3) or a horizontal pair (okBtn and cancelBtn), and handleBack
 * swaps the main button of whichever row is visible for a looping Lottie animation.
 */
package com.didi.global.globaluikit.drawer;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.didi.theme.DidiThemeManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.didi.global.globaluikit.button.R;
import com.didi.global.globaluikit.callback.AntiShakeClickListener;
import com.didi.global.globaluikit.callback.DrawerClickCallback;
import com.didi.global.globaluikit.widget.RoundCornerRelativeLayout;

import drawerstyle.DrawerStyleConfig;
import util.DensityUtil;

public final class LegoDrawer extends BaseDrawer {
    /**
     * Set once in the constructor and read by every bind step and by handleBack, which still
     * guards against it being null.
     */
    private DrawerParams2 params;

    /**
     * Whole sections are shown or hidden through these include containers; the visibility of
     * horizontalBtnInclude and verticalBtnInclude also tells handleBack and adjustButtonTopMargin
     * which button row is in use.
     */
    private View titleInclude;
    private View selectedInclude;
    private View linkInclude;
    private View checkboxInclude;
    private View horizontalBtnInclude;
    private View verticalBtnInclude;
    private ImageView closeImg;
    private View intervalView;
    private ImageView upImg;
    private TextView titleText;
    private TextView subTitleText;
    private FrameLayout extendedUpView;
    private FrameLayout extendedBottomView;
    private FrameLayout extendedView;
    private RoundCornerRelativeLayout borderLayout;

    private TextView leftBtn;
    private TextView rightBtn;
    private TextView linkText;
    private CheckBox checkBox;
    private TextView checkBoxDesc;

    private TextView btnV1;
    private TextView btnV2;
    private TextView btnV3;
    private TextView cancelBtn;
    private TextView okBtn;
    private LottieAnimationView okLottie;
    private LottieAnimationView btnV1Lottie;

    /**
     * Created only in onShowCustom for FragmentActivity hosts; while it is null, isShowing,
     * dismiss and handleBack fall back to the base drawer behavior even in custom mode.
     */
    private LEGOBottomSheet bottomSheet;

    public LegoDrawer(Context context, @NonNull DrawerParams2 params2) {
        super(context);
        this.params = params2;
        // A non-null bottomSheetInfo sets useCustomShow, which makes isShowing, dismiss and
        // handleBack route through bottomSheet once it exists.
        if(params2.bottomSheetInfo != null){
            useCustomShow = true;
        }
        setWrapContent(params2.wrapContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lego_drawer_common_layout;
    }

    @Override
    protected boolean canShow() {
        // findViews has to come first: every later bind step and the style overrides dereference
        // the view fields it fills.
        findViews();
        // Order matters here: bindExtendedViews may hide titleInclude or the title texts that
        // bindTitle just made visible, and bindButtons hides both button rows when a customView is
        // set.
        bindTitle();
        bindExtendedViews();
        bindSelectedView();
        bindLinkView();
        bindCheckboxArea();
        bindButtons();
        setDismissListener(params.dismissListener);
        // When clickOutsideToClose is false nothing is called, so the base drawer keeps its own
        // default for outside touches and for the click callback.
        if(params.clickOutsideToClose){
            setClickOutsideToClose(true);
            setClickCallback(params.outsideClickCallback);
        }
        if(params.focusable){
            setFocusable(true);
        }
        // The close button dismisses the drawer first and only then calls closeListener, which
        // receives the clicked close image.
        if(params.showClose){
            closeImg.setVisibility(View.VISIBLE);
            closeImg.setOnClickListener(new AntiShakeClickListener() {
                @Override
                public void onAntiShakeClick(View v) {
                    LegoDrawer.this.dismiss();
                    if(params.closeListener != null){
                        params.closeListener.onClick(v);
                    }
                }
            });
        }else{
            closeImg.setVisibility(View.GONE);
            closeImg.setOnClickListener(null);
        }
        // Always returns true; no combination of params stops the drawer from showing.
        return true;
    }

    @Override
    protected void onShowCustom() {
        // Only a FragmentActivity host can show the sheet, because it needs a support
        // FragmentManager; for any other context nothing is shown and showing is left unchanged.
        if(context instanceof FragmentActivity){
            bottomSheet = new LEGOBottomSheet(params);
            bottomSheet.setBridge(this);
            bottomSheet.show(((FragmentActivity)context).getSupportFragmentManager(), "LegoDrawer");
            showing = true;
        }
    }

    @Override
    public boolean isShowing() {
        if(useCustomShow && bottomSheet != null){
            // Both conditions are needed: showing is set as soon as show() is requested, while
            // isVisible reflects the fragment's own state.
            return showing && bottomSheet.isVisible();
        } else {
            return super.isShowing();
        }
    }

    @Override
    public void dismiss() {
        if(useCustomShow && bottomSheet != null){
            bottomSheet.dismiss();
        } else {
            super.dismiss();
        }
    }

    // Puts the main button into its loading state, unless the style or button type rules it out.
    public void handleBack() {
        // In sheet mode loading is handed entirely to the sheet, and none of the local button
        // checks below apply.
        if(useCustomShow && bottomSheet != null){
            bottomSheet.startLoading();
            return;
        }
        // styleType 2, the style that gives okBtn and btnV1 secondary styling in bindButtons,
        // never enters loading.
        if(params != null && params.styleType == 2){
            return;
        }
        // A themed main button bound as text type 1, which uses the secondary selector in
        // bindButton, is likewise left as it is.
        if(params != null && params.themedButtons && params.mainButton != null && params.mainButton.text != null && params.mainButton.text.type == 1){
            return;
        }

        // The row that bindButtons made visible decides the target: the horizontal row animates
        // okLottie and the vertical row animates btnV1Lottie. If neither row is visible, nothing
        // happens.
        if(horizontalBtnInclude.getVisibility() == View.VISIBLE){
            showLoading(true);
        } else if(verticalBtnInclude.getVisibility() == View.VISIBLE){
            showLoading(false);
        }
    }

    /**
     * Overrides layout dimensions from the process-wide StyleConfigHolder.handler. Only values
     * greater than zero replace the layout's own, so 0 or a negative value keeps the default, and
     * dp values are converted with DensityUtil.dip2px. A null config leaves everything untouched.
     */
    private void applyStyleConfig() {
        DrawerStyleConfig styleConfig = app.drawer.DrawerHolder.handler;
        if(styleConfig != null){
            if(styleConfig.getTitleTextSize() > 0){
                titleText.setTextSize(styleConfig.getTitleTextSize());
            }
            if(styleConfig.getSubTitleTextSize() > 0){
                subTitleText.setTextSize(styleConfig.getSubTitleTextSize());
            }
            // Each side of the Rect is checked on its own; for example, top 12 with the other
            // sides 0 changes only the topMargin of borderLayout and keeps the other three margins
            // from the layout.
            Rect globalMargins = styleConfig.getBorderMargins();
            if(globalMargins != null){
                // The cast requires borderLayout's parent to supply MarginLayoutParams; the
                // setLayoutParams call after the edits makes the changed margins take effect.
                ViewGroup.MarginLayoutParams borderLp = (ViewGroup.MarginLayoutParams) borderLayout.getLayoutParams();
                if(globalMargins.top > 0){
                    borderLp.topMargin = DensityUtil.dip2px(context, globalMargins.top);
                }
                if(globalMargins.left > 0){
                    borderLp.leftMargin = DensityUtil.dip2px(context, globalMargins.left);
                }
                if(globalMargins.right > 0){
                    borderLp.rightMargin = DensityUtil.dip2px(context, globalMargins.right);
                }
                if(globalMargins.bottom > 0){
                    borderLp.bottomMargin = DensityUtil.dip2px(context, globalMargins.bottom);
                }
                borderLayout.setLayoutParams(borderLp);
            }
            if(styleConfig.getBorderRadius() > 0){
                borderLayout.setRadius(DensityUtil.dip2px(context, styleConfig.getBorderRadius()));
            }
            if(styleConfig.getIntervalWidth() > 0){
                // These casts assume that intervalView sits in a LinearLayout and btnV2 and btnV3
                // sit in a RelativeLayout; any other parent in the layout would throw
                // ClassCastException.
                LinearLayout.LayoutParams intervalLp = (LinearLayout.LayoutParams) intervalView.getLayoutParams();
                intervalLp.width = DensityUtil.dip2px(context, styleConfig.getIntervalWidth());
                intervalView.setLayoutParams(intervalLp);
            }
            // The same top margin goes to btnV2 and btnV3 only; btnV1 keeps its margin from the
            // layout.
            if(styleConfig.getButtonTopMargin() > 0){
                RelativeLayout.LayoutParams btnV2Lp = (RelativeLayout.LayoutParams) btnV2.getLayoutParams();
                RelativeLayout.LayoutParams btnV3Lp = (RelativeLayout.LayoutParams) btnV3.getLayoutParams();

                btnV2Lp.topMargin = DensityUtil.dip2px(context, styleConfig.getButtonTopMargin());
                btnV3Lp.topMargin = DensityUtil.dip2px(context, styleConfig.getButtonTopMargin());

                btnV2.setLayoutParams(btnV2Lp);
                btnV3.setLayoutParams(btnV3Lp);
            }
            // These row margins are applied before bindButtons, whose adjustButtonTopMargin(40)
            // later overwrites the top margin of whichever row ends up visible, so only left,
            // right and bottom survive there.
            Rect horizontalMargins = styleConfig.getHorizontalButtonMargins();
            if(horizontalMargins != null){
                LinearLayout.LayoutParams btnHorizontalLp = (LinearLayout.LayoutParams) horizontalBtnInclude.getLayoutParams();
                if(horizontalMargins.top > 0){
                    btnHorizontalLp.topMargin = DensityUtil.dip2px(context, horizontalMargins.top);
                }
                if(horizontalMargins.left > 0){
                    btnHorizontalLp.leftMargin = DensityUtil.dip2px(context, horizontalMargins.left);
                }
                if(horizontalMargins.right > 0){
                    btnHorizontalLp.rightMargin = DensityUtil.dip2px(context, horizontalMargins.right);
                }
                if(horizontalMargins.bottom > 0){
                    btnHorizontalLp.bottomMargin = DensityUtil.dip2px(context, horizontalMargins.bottom);
                }
                horizontalBtnInclude.setLayoutParams(btnHorizontalLp);
            }
            Rect verticalMargins = styleConfig.getVerticalButtonMargins();
            if(verticalMargins != null){
                LinearLayout.LayoutParams btnHorizontalLp = (LinearLayout.LayoutParams) verticalBtnInclude.getLayoutParams();
                if(verticalMargins.top > 0){
                    btnHorizontalLp.topMargin = DensityUtil.dip2px(context, verticalMargins.top);
                }
                if(verticalMargins.left > 0){
                    btnHorizontalLp.leftMargin = DensityUtil.dip2px(context, verticalMargins.left);
                }
                if(verticalMargins.right > 0){
                    btnHorizontalLp.rightMargin = DensityUtil.dip2px(context, verticalMargins.right);
                }
                if(verticalMargins.bottom > 0){
                    btnHorizontalLp.bottomMargin = DensityUtil.dip2px(context, verticalMargins.bottom);
                }
                verticalBtnInclude.setLayoutParams(btnHorizontalLp);
            }
        }
    }

    /**
     * true targets the horizontal row's cancelBtn, and false targets the vertical row's btnV2 and
     * btnV3. The button that shows the loading animation is not disabled here; showLoading hides
     * it instead.
     */
    private void setButtonEnabled(boolean isV1, boolean enabled) {
        if(isV1) {
            cancelBtn.setEnabled(enabled);
        } else {
            btnV2.setEnabled(enabled);
            btnV3.setEnabled(enabled);
        }
    }

    /**
     * A DrawerClickCallback receives the drawer itself rather than the clicked view; any other
     * callback gets a plain onClick with the view.
     */
    private void dispatchClick(final DrawerParams2.Button buttonParams, View view) {
        if(buttonParams.callback instanceof DrawerClickCallback){
            ((DrawerClickCallback)buttonParams.callback).onDrawerClick(this);
        } else {
            buttonParams.callback.onClick(view);
        }
    }

    /**
     * Returns before touching the view when the button or its text is null, so the view keeps the
     * visibility the layout gave it. hasBg selects themed rendering: text type 0 gets the main
     * selector and text colors, type 1 gets the secondary ones, and any other type binds no text
     * while the view is still shown and clickable.
     */
    private void bindButton(final TextView btnView, boolean hasBg, final DrawerParams2.Button buttonParams) {
        if(buttonParams == null || buttonParams.text == null){
            return;
        }
        btnView.setVisibility(View.VISIBLE);
        if(!hasBg) {
            buttonParams.text.bindView(btnView);
        } else {
            if (buttonParams.text.type == 0) {
                buttonParams.text.bindStyledView(btnView,
                        DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.global_overall_main_button_selector),
                        DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.global_main_button_text_color_selector));
            } else if (buttonParams.text.type == 1) {
                buttonParams.text.bindStyledView(btnView,
                        DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.global_overall_secondary_button_selector),
                        DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.global_secondary_button_text_color_selector));
            }
        }
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(buttonParams, v);
            }
        });
    }

    /**
     * The first argument controls the vertical row and the second controls the horizontal row.
     */
    private void setButtonVisibility(int visible2, int visible3) {
        verticalBtnInclude.setVisibility(visible2);
        horizontalBtnInclude.setVisibility(visible3);
    }

    /**
     * Replaces the main button with a looping Lottie animation and then disables the remaining
     * buttons of that row. true means the horizontal row (okBtn becomes okLottie) and false the
     * vertical row (btnV1 becomes btnV1Lottie). Nothing here restores the buttons afterwards.
     */
    private void showLoading(boolean isV1) {
        if(isV1) {
            okLottie.setVisibility(View.VISIBLE);
            okLottie.setRepeatCount(ValueAnimator.INFINITE);
            okLottie.playAnimation();
            okBtn.setVisibility(View.GONE);
        } else {
            btnV1Lottie.setVisibility(View.VISIBLE);
            btnV1Lottie.setRepeatCount(ValueAnimator.INFINITE);
            btnV1Lottie.playAnimation();
            btnV1.setVisibility(View.GONE);
        }
        setButtonEnabled(isV1, false);
    }

    /**
     * Resolves every view of lego_drawer_common_layout by id through findView; the style overrides
     * run last so that every field they use is already set.
     */
    private void findViews() {
        titleInclude = findView(R.id.lego_drawer_title_include);
        selectedInclude = findView(R.id.lego_drawer_selected_include);
        linkInclude = findView(R.id.lego_drawer_link_include);
        checkboxInclude = findView(R.id.lego_drawer_checkbox_include);
        horizontalBtnInclude = findView(R.id.lego_drawer_btn_horizontal_include);
        verticalBtnInclude = findView(R.id.lego_drawer_btn_vertical_include);
        closeImg = (ImageView) findView(R.id.lego_drawer_close_img);
        intervalView = findView(R.id.g_bottom_pop_interval_view);
        upImg = (ImageView) findView(R.id.lego_drawer_up_img);
        titleText = (TextView) findView(R.id.lego_drawer_title);
        subTitleText = (TextView) findView(R.id.lego_drawer_sub_title);
        extendedUpView = (FrameLayout) findView(R.id.lego_drawer_extended_up_view);
        extendedBottomView = (FrameLayout) findView(R.id.lego_drawer_extended_bottom_view);
        extendedView = (FrameLayout) findView(R.id.lego_drawer_extended_view);
        borderLayout = (RoundCornerRelativeLayout) findView(R.id.border_layout);
        rightBtn = (TextView) findView(R.id.lego_drawer_right_btn);
        leftBtn = (TextView) findView(R.id.ggk_drawer_left_tv);
        linkText = (TextView) findView(R.id.lego_drawer_link_tv);
        checkBox = (CheckBox) findView(R.id.lego_drawer_cb);
        checkBoxDesc = (TextView) findView(R.id.lego_drawer_cb_desc);
        cancelBtn = (TextView) findView(R.id.ggk_drawer_btn_cancel);
        okBtn = (TextView) findView(R.id.ggk_drawer_btn_ok);
        okLottie = (LottieAnimationView) findView(R.id.ggk_drawer_btn_ok_lottie);
        btnV1 = (TextView) findView(R.id.ggk_drawer_btn_v1);
        btnV1Lottie = (LottieAnimationView) findView(R.id.ggk_drawer_btn_v1_lottie);
        btnV2 = (TextView) findView(R.id.ggk_drawer_btn_v2);
        btnV3 = (TextView) findView(R.id.ggk_drawer_btn_v3);

        applyStyleConfig();
    }

    /**
     * Sets the top margin only on the visible row, checking the horizontal row first; when both
     * rows are gone it does nothing.
     */
    private void adjustButtonTopMargin(int marginTopInDp) {
        if(horizontalBtnInclude.getVisibility() == View.VISIBLE){
            LinearLayout.LayoutParams horizontalLp = (LinearLayout.LayoutParams) horizontalBtnInclude.getLayoutParams();
            horizontalLp.topMargin = DensityUtil.dip2px(context, marginTopInDp);
            horizontalBtnInclude.setLayoutParams(horizontalLp);
        } else if(verticalBtnInclude.getVisibility() == View.VISIBLE){
            LinearLayout.LayoutParams verticalLp = (LinearLayout.LayoutParams) verticalBtnInclude.getLayoutParams();
            verticalLp.topMargin = DensityUtil.dip2px(context, marginTopInDp);
            verticalBtnInclude.setLayoutParams(verticalLp);
        }
    }

    /**
     * Chooses the button layout from mainButton and the size of otherButtons. With no others,
     * btnV1 shows alone; with one other and horizontalButtons, okBtn and cancelBtn; with one other
     * otherwise, btnV1 and btnV2; with two others, btnV1, btnV2 and btnV3. A null mainButton, or
     * three or more others, hides both rows.
     */
    private void bindButtons() {
        // The later branches call otherButtons.size() without a null check. They are reached only
        // when mainButton is null, which short-circuits them, or when otherButtons is non-null,
        // because this branch catches a null list.
        if(params.mainButton != null && (params.otherButtons == null || params.otherButtons.size() == 0)){
            setButtonVisibility(View.VISIBLE, View.GONE);
            bindButton(btnV1, params.themedButtons, params.mainButton);
        } else if(params.mainButton != null && params.otherButtons.size() == 1 && params.horizontalButtons){
            setButtonVisibility(View.GONE, View.VISIBLE);
            bindButton(okBtn, params.themedButtons, params.mainButton);
            bindButton(cancelBtn, params.themedButtons, params.otherButtons.get(0));
        } else if(params.mainButton != null && params.otherButtons.size() == 1){
            setButtonVisibility(View.VISIBLE, View.GONE);
            bindButton(btnV1, params.themedButtons, params.mainButton);
            bindButton(btnV2, params.themedButtons, params.otherButtons.get(0));
        } else if(params.mainButton != null && params.otherButtons.size() == 2){
            setButtonVisibility(View.VISIBLE, View.GONE);
            bindButton(btnV1, params.themedButtons, params.mainButton);
            bindButton(btnV2, params.themedButtons, params.otherButtons.get(0));
            bindButton(btnV3, params.themedButtons, params.otherButtons.get(1));
        } else {
            setButtonVisibility(View.GONE, View.GONE);
        }

        if(params.checkBoxInfo != null && params.checkBoxInfo.action != null){
            params.checkBoxInfo.getClass();
        }
        if(params.radioInfo != null){
            params.getClass();
        }
        // Runs after the row visibility is decided, so the 40 dp lands on the visible row and
        // replaces any top margin from applyStyleConfig.
        adjustButtonTopMargin(40);

        // A customView replaces both button rows, even though buttons were already bound above.
        if(params.customView != null){
            setButtonVisibility(View.GONE, View.GONE);
        }

        // Style overrides apply only to non-themed buttons. Style 1 gives cancelBtn, btnV2 and
        // btnV3 the main selector and text colors, style 2 gives okBtn and btnV1 the secondary
        // ones, and style 5 restyles btnV2 only; any other value keeps the layout look.
        if(!params.themedButtons && params.styleType > 0){
            switch (params.styleType) {
                case 1:
                    cancelBtn.setBackground(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.global_overall_main_button_selector));
                    cancelBtn.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.global_main_button_text_color_selector));
                    btnV2.setBackground(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.global_overall_main_button_selector));
                    btnV2.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.global_main_button_text_color_selector));
                    btnV3.setBackground(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.global_overall_main_button_selector));
                    btnV3.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.global_main_button_text_color_selector));
                    break;
                case 2:
                    okBtn.setBackground(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.global_overall_secondary_button_selector));
                    okBtn.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.global_secondary_button_text_color_selector));
                    btnV1.setBackground(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.global_overall_secondary_button_selector));
                    btnV1.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.global_secondary_button_text_color_selector));
                    break;
                case 5:
                    btnV2.setBackground(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.global_overall_main_button_selector));
                    btnV2.setTextColor(DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.global_main_button_text_color_selector));
                    break;
            }
        }
    }

    private void bindCheckboxArea() {
        if(params.radioInfo != null){
            params.getClass();
        }
        checkboxInclude.setVisibility(View.GONE);

        if(params.checkBoxInfo != null && params.checkBoxInfo.action != null){
            params.checkBoxInfo.getClass();
        }
        checkboxInclude.setVisibility(View.GONE);
    }

    /**
     * Runs after bindTitle and can override it. A customView takes over the whole extended area,
     * hides titleInclude and returns early, so topView, bottomView and contentView are not
     * attached.
     */
    private void bindExtendedViews() {
        if(params.customView != null){
            extendedView.setVisibility(View.VISIBLE);
            extendedView.addView(params.customView);
            titleInclude.setVisibility(View.GONE);
            return;
        } else {
            extendedView.setVisibility(View.GONE);
        }

        if(params.topView != null){
            extendedUpView.setVisibility(View.VISIBLE);
            extendedUpView.addView(params.topView);
        } else {
            extendedUpView.setVisibility(View.GONE);
        }
        if(params.bottomView != null){
            extendedBottomView.setVisibility(View.VISIBLE);
            extendedBottomView.addView(params.bottomView);
        } else {
            extendedBottomView.setVisibility(View.GONE);
        }
        // contentView keeps titleInclude visible but hides both title texts that bindTitle may
        // have shown.
        if(params.contentView != null){
            extendedView.setVisibility(View.VISIBLE);
            extendedView.addView(params.contentView);
            titleInclude.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            subTitleText.setVisibility(View.GONE);
        } else {
            extendedView.setVisibility(View.GONE);
        }
    }

    /**
     * Rich link info takes priority over the plain link, and either one needs a listener;
     * otherwise the row is hidden. When the row is shown, its top margin is set to 40 dp.
     */
    private void bindLinkView() {
        if(params.linkRichInfo != null && params.linkListener != null){
            linkInclude.setVisibility(View.VISIBLE);
            params.linkRichInfo.bindView(linkText);
            linkText.setOnClickListener(params.linkListener);

            LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) linkInclude.getLayoutParams();
            titleLp.topMargin = DensityUtil.dip2px(context, 40.0F);
            linkInclude.setLayoutParams(titleLp);
        } else if(params.link != null && params.link.text != null && params.link.listener != null){
            linkInclude.setVisibility(View.VISIBLE);
            params.link.text.bindView(linkText);
            linkText.setOnClickListener(params.link.listener);

            LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) linkInclude.getLayoutParams();
            titleLp.topMargin = DensityUtil.dip2px(context, 40.0F);
            linkInclude.setLayoutParams(titleLp);
        } else {
            linkInclude.setVisibility(View.GONE);
        }
    }

    /**
     * The rich title and button are preferred and also need the button's text and callback; the
     * plain pair requires selectedTitle, selectedButton and its text. Either way the row gets a 30 dp
     * top margin and its clicks go through dispatchClick.
     */
    private void bindSelectedView() {
        if(params.selectedRichTitle != null && params.selectedRichButton != null && params.selectedRichButton.text != null && params.selectedRichButton.callback != null){
            selectedInclude.setVisibility(View.VISIBLE);
            params.selectedRichTitle.bindView(leftBtn);
            params.selectedRichButton.text.bindView(rightBtn);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchClick(params.selectedRichButton, v);
                }
            });

            LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) selectedInclude.getLayoutParams();
            titleLp.topMargin = DensityUtil.dip2px(context, 30.0F);
            selectedInclude.setLayoutParams(titleLp);
        } else if(params.selectedTitle != null && params.selectedButton != null && params.selectedButton.text != null){
            selectedInclude.setVisibility(View.VISIBLE);
            params.selectedTitle.bindView(leftBtn);
            params.selectedButton.text.bindView(rightBtn);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchClick(params.selectedButton, v);
                }
            });

            LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) selectedInclude.getLayoutParams();
            titleLp.topMargin = DensityUtil.dip2px(context, 30.0F);
            selectedInclude.setLayoutParams(titleLp);
        } else {
            selectedInclude.setVisibility(View.GONE);
        }
    }

    /**
     * titleInclude is made visible here on every call; bindExtendedViews runs later and may hide
     * it again.
     */
    private void bindTitle() {
        titleInclude.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        // Rich info takes precedence over the plain title; with neither, the title text is hidden.
        if(params.titleRichInfo != null){
            params.titleRichInfo.bindView(titleText);
        } else if(params.title != null){
            params.title.bindView(titleText);
        } else {
            titleText.setVisibility(View.GONE);
        }

        if(params.subTitleRichInfo != null){
            subTitleText.setVisibility(View.VISIBLE);
            params.subTitleRichInfo.bindView(subTitleText);
        } else if(params.subTitle != null){
            subTitleText.setVisibility(View.VISIBLE);
            params.subTitle.bindView(subTitleText);
        } else {
            subTitleText.setVisibility(View.GONE);
        }

        Drawable placeHolderDrawable = null;

        // A nonzero placeholderRes is used as the placeholder; otherwise the theme's
        // ggk_default_big_bg drawable is used.
        if(params.placeholderRes != 0){
            placeHolderDrawable=  context.getResources().getDrawable(params.placeholderRes);
        } else {
            placeHolderDrawable = DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.ggk_default_big_bg);
        }
        // An image loads only when a URL or a nonzero imageRes is present. upImg is shown before
        // the destroyed-activity check, so a destroyed host leaves it visible with no request
        // started.
        if(!TextUtils.isEmpty(params.imageUrl) || params.imageRes != 0){
            upImg.setVisibility(View.VISIBLE);
            // FragmentActivity is tested first and plain Activity second; other contexts skip the
            // check. Returning early is possible because image loading is the last step of this
            // method.
            if(context instanceof FragmentActivity){
                if( ((FragmentActivity)context).isDestroyed() ) {
                    return;
                }
            } else {
                if(context instanceof Activity){
                    if(((Activity) context).isDestroyed()) {
                        return;
                    }
                }
            }
            // A non-empty URL wins over imageRes. The suffix test is case-sensitive and needs no
            // dot, so "pic.webp" takes the WebP path while "pic.WEBP" does not.
            if(!TextUtils.isEmpty(params.imageUrl)){
                String uri  = params.imageUrl;
                if(uri.endsWith("webp")){
                    FitCenter fitCenter = new FitCenter();
                    // optionalTransform applies FitCenter through WebpDrawableTransformation only
                    // when Glide decodes a WebpDrawable, so animated WebP frames are scaled as
                    // well; other results load without this transformation.
                    Glide.with(context).load(uri).placeholder(placeHolderDrawable).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(fitCenter)).into(upImg);
                } else {
                    Glide.with(context).load(uri).placeholder(placeHolderDrawable).into(upImg);
                }
            } else if(params.imageRes != 0){
                // The resource id is boxed so that Glide's load(Integer) overload treats it as a
                // resource id.
                Glide.with(context).load(Integer.valueOf(params.imageRes)).placeholder(placeHolderDrawable).into(upImg);
            } else {
                Glide.with(context)
                        .load(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.ggk_default_big_bg))
                        .placeholder(placeHolderDrawable)
                        .into(upImg);
            }
        }
    }
}
