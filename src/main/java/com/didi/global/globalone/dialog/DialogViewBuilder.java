/*
 * Turns a DialogConfig into a content view: the constructor inflates the common dialog layout
 * once, and build looks up the views and then fills the title, buttons, head image and subtitle in
 * that order. Each section's include container is made visible only when the config has data for
 * it, so a section without data keeps the visibility the layout gives it. Buttons are matched by
 * list position to three fixed slots. build returns the same view on every call and binds it again
 * each time.
 */
package com.didi.global.globalone.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.didi.theme.DidiThemeManager;
import com.bumptech.glide.Glide;
import com.didi.global.globalone.R;
import com.didi.global.globalone.button.GOButton;
import com.didi.global.globalone.font.size_adapter.CustomFontSizeTextView;
import com.didi.global.globaluikit.widget.RoundCornerRelativeLayout;

import text.DensityConverter;

/**
 * a builder to build dialog content view
 */
class DialogViewBuilder {
    private Context context;
    /**
     * Root of the inflated layout; every findView call searches under it and returns null while it
     * is null.
     */
    private View view;

    private RoundCornerRelativeLayout bgLayout;
    private View headImageInclude; //包含头图的view
    private View titleInclude; //包含标题的view
    private View subtitleInclude;//包含副标题的view
    private View btnInclude;//包含按钮的view

    private GORoundImageView headImage;
    private TextView titleView;
    private TextView subtitleView;

    private GOButton mainButton;
    private GOButton otherButton1;
    private GOButton otherButton2;

    private DialogConfig config;

    public DialogViewBuilder(Context context, DialogConfig config) {
        this.context = context;
        this.config = config;
        // Inflation happens here, before build, so findView has a tree to search when bindViews
        // runs.
        inflateView();
    }

    /**
     * put all views from view tree
     */
    private void bindViews() {
        bgLayout = findView(R.id.go_dialog_bg_layout);
        // Rounds the dialog background to 20dp, converted to pixels for this context's density.
        bgLayout.setRadius(DensityConverter.dpToPixels(context, 20));
        headImageInclude = findView(R.id.go_dialog_head_image_include);
        titleInclude = findView(R.id.go_dialog_title_include);
        subtitleInclude = findView(R.id.go_dialog_subtitle_include);
        btnInclude = findView(R.id.go_dialog_btn_include);

        headImage = findView(R.id.go_dialog_head_image);
        titleView = findView(R.id.go_dialog_title);
        subtitleView = findView(R.id.go_dialog_subtitle);

        mainButton = findView(R.id.go_dialog_btn_main);
        otherButton1 = findView(R.id.go_dialog_btn_other1);
        otherButton2 = findView(R.id.go_dialog_btn_other2);
    }

    /**
     * helper method to find view
     */
    private <T extends View> T findView(int id) {
        if (view == null) {
            return null;
        }
        // The cast is unchecked, so the target type must match the view the layout declares, or a
        // ClassCastException is thrown at the assignment.
        return (T) view.findViewById(id);
    }

    /**
     * put buttons from config to dialog
     */
    private void bindButtons() {
        // Without a button list the button container keeps the visibility the layout gives it.
        if (config.buttons == null) return;
        int buttonCount = config.buttons.size();
        // first button uses style 1, the others style 2; all use size type 19
        switch (buttonCount) {
            case 1:
                // One button fills only the main slot; the other two slots are hidden.
                btnInclude.setVisibility(View.VISIBLE);
                otherButton1.setVisibility(View.GONE);
                otherButton2.setVisibility(View.GONE);
                GOButton.ButtonConfig buttonConfigMain = new GOButton.ButtonConfig();
                buttonConfigMain.setTitle(config.buttons.get(0).getTitle())
                        .setSizeType(19)
                        .setStyle(1);
                mainButton.setConfig(buttonConfigMain);
                mainButton.setOnClickListener(config.buttons.get(0).getClickListener());

                break;
            case 2:
                // Two buttons put the first in the main slot and the second in otherButton1, and
                // the third slot is hidden.
                btnInclude.setVisibility(View.VISIBLE);
                otherButton2.setVisibility(View.GONE);
                GOButton.ButtonConfig buttonConfig1 = new GOButton.ButtonConfig();
                buttonConfig1.setTitle(config.buttons.get(0).getTitle())
                        .setSizeType(19)
                        .setStyle(1);
                mainButton.setConfig(buttonConfig1);
                mainButton.setOnClickListener(config.buttons.get(0).getClickListener());

                GOButton.ButtonConfig buttonConfig3 = new GOButton.ButtonConfig();
                buttonConfig3.setTitle(config.buttons.get(1).getTitle())
                        .setSizeType(19)
                        .setStyle(2);
                otherButton1.setConfig(buttonConfig3);
                otherButton1.setOnClickListener(config.buttons.get(1).getClickListener());
                break;
            case 3:
                // Three buttons fill all three slots in list order and no slot is hidden.
                btnInclude.setVisibility(View.VISIBLE);
                GOButton.ButtonConfig buttonConfig = new GOButton.ButtonConfig();
                buttonConfig.setTitle(config.buttons.get(0).getTitle())
                        .setSizeType(19)
                        .setStyle(1);
                mainButton.setConfig(buttonConfig);
                mainButton.setOnClickListener(config.buttons.get(0).getClickListener());

                GOButton.ButtonConfig buttonConfigOther1 = new GOButton.ButtonConfig();
                buttonConfigOther1.setTitle(config.buttons.get(1).getTitle())
                        .setSizeType(19)
                        .setStyle(2);
                otherButton1.setConfig(buttonConfigOther1);
                otherButton1.setOnClickListener(config.buttons.get(1).getClickListener());

                GOButton.ButtonConfig buttonConfig2 = new GOButton.ButtonConfig();
                buttonConfig2.setTitle(config.buttons.get(2).getTitle())
                        .setSizeType(19)
                        .setStyle(2);
                otherButton2.setConfig(buttonConfig2);
                otherButton2.setOnClickListener(config.buttons.get(2).getClickListener());
                break;
            default:
                break;
        }
    }


    /**
     * put head image info from config
     */
    private void bindHeadImage() {
        // A null headImage leaves the head image container untouched.
        if (config.headImage != null) {
            headImageInclude.setVisibility(View.VISIBLE);
            Drawable defaultDrawable = null;
            // A non-zero placeholder resource id wins; otherwise the theme's default dialog header
            // drawable is resolved through the theme manager's resource picker.
            if (config.headImage.getPlaceholderResId() != 0) {
                defaultDrawable = context.getResources().getDrawable(config.headImage.getPlaceholderResId());
            } else {
                defaultDrawable = DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.ggk_default_dialog_up_bg);
            }

            // Glide.with rejects a destroyed activity, so in that case the container stays visible
            // but no image is requested.
            if (context instanceof FragmentActivity) {
                if (((FragmentActivity) context).isDestroyed()) {
                    return;
                }
            } else if (context instanceof Activity) {
                if (((Activity) context).isDestroyed()) {
                    return;
                }
            }

            // A load starts only when a URL or a resource id is given, and the URL wins: with both
            // set, the URL is loaded.
            if (!TextUtils.isEmpty(config.headImage.getImageUrl()) || config.headImage.getImageResId() != 0) {

                Glide.with(context).load(!TextUtils.isEmpty(config.headImage.getImageUrl()) ? config.headImage.getImageUrl() :
                        (config.headImage.getImageResId() != 0 ? config.headImage.getImageResId() : defaultDrawable))
                        .placeholder(defaultDrawable).into(headImage);
            }


        }
    }

    /**
     * 副标题绑定
     */
    private void bindSubtitle() {
        // Shown only when the text is non-empty. The cast below needs the layout's subtitle view
        // to be a CustomFontSizeTextView; its default size becomes the configured textSize, or 16
        // when that is zero or negative.
        if (config.subtitle != null && !TextUtils.isEmpty(config.subtitle.text)) {
            subtitleInclude.setVisibility(View.VISIBLE);
            config.subtitle.applyTo(subtitleView);
            if (config.subtitle.textSize > 0.0f) {
                ((CustomFontSizeTextView) subtitleView).setDefaultFontSize(config.subtitle.textSize);
            } else {
                ((CustomFontSizeTextView) subtitleView).setDefaultFontSize(16);
            }
        }
    }

    /**
     * put title info from config
     */
    private void bindTitle() {
        // richTitle takes precedence: when it has text, title is ignored entirely; otherwise title
        // is used, with a default font size of 20 when its textSize is not positive.
        if (config.richTitle != null && !TextUtils.isEmpty(config.richTitle.text)) {
            titleInclude.setVisibility(View.VISIBLE);
            config.richTitle.bindTextView(titleView);
        } else if (config.title != null && !TextUtils.isEmpty(config.title.text)) {
            titleInclude.setVisibility(View.VISIBLE);
            config.title.applyTo(titleView);
            if (config.title.textSize > 0.0f) {
                ((CustomFontSizeTextView) titleView).setDefaultFontSize(config.title.textSize);
            } else {
                ((CustomFontSizeTextView) titleView).setDefaultFontSize(20);
            }
        }
    }

    /**
     * inflate view
     */
    private void inflateView() {
        if (view == null) {
            // Inflated without a parent, so no layout params are generated for the root view.
            view = LayoutInflater.from(context).inflate(R.layout.go_dialog_common_layout, null);
        }
    }

    private void buildContent() {
        bindViews();
        // bindViews must run first, because every later bind step reads the fields it assigns.
        bindTitle();
        bindButtons();
        bindHeadImage();
        bindSubtitle();
    }

    public View build() {
        buildContent();

        return view;
    }
}
