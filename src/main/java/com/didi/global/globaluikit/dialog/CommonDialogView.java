/*
 * Builds the view tree for a common dialog from a DialogParams object. The constructor inflates
 * the shared layout once, and createView then looks up every section container and widget, fills
 * each section from its matching params field, and returns the root view. Each bind step reads
 * only params and the cached widget fields, so bindViews must run before the rest, which bindAll
 * ensures. Most sections are made visible only when their params field is non-null; otherwise they
 * keep the visibility the layout declares. Calling createView again rebinds onto the same inflated
 * root.
 */
package com.didi.global.globaluikit.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.didi.theme.DidiThemeManager;
import com.bumptech.glide.Glide;
import com.didi.global.globaluikit.button.R;
import com.didi.global.globaluikit.button.SizeUtil;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;
import com.didi.global.globaluikit.widget.RoundCornerRelativeLayout;
import util.DensityUtil;

import java.util.List;

/**
 * @desc: Dialog 通用视图代理类
 */
class CommonDialogView {

    /**
     * Used for inflation, resources, dp conversion and Glide; its Activity state also decides
     * whether the head image loads.
     */
    private Context context;
    /**
     * DialogParams
     */
    private DialogParams params;
    /**
     * rootView view
     */
    private View rootView;
    /**
     * Background container whose corners are rounded in bindViews.
     */
    private RoundCornerRelativeLayout bgLayout;

    /**
     * The include views are section containers whose visibility shows or hides a whole section;
     * the widget fields below are the children inside them that receive text and listeners.
     */
    private View titleInclude;
    private View contentInclude;
    private View checkboxInclude;
    private View buttonInclude;
    private View descriptionInclude;
    private View headImageInclude;
    private View subtitleInclude;
    private View subcontentInclude;
    private TextView titleView;
    private TextView contentView;
    private CheckBox checkBox;
    private TextView checkBoxContentView;
    /**
     * 主按钮
     */
    private TextView mainButton;
    /**
     * Hidden together with otherButton1 when only one button is configured.
     */
    private View buttonDivider2;
    /**
     * 次按钮
     */
    private TextView otherButton1;
    /**
     * Hidden together with otherButton2 when fewer than three buttons are configured.
     */
    private View buttonDivider3;
    /**
     * 第三个按钮
     */
    private TextView otherButton2;
    private TextView descriptionView;
    /**
     * Filled through Glide in bindHeadImage.
     */
    private LEGORoundImageView headImageView;
    private TextView subtitleView;
    /**
     * The three subcontent views take the first three entries of params.subcontents, in order.
     */
    private TextView subcontentOneView;
    private TextView subcontentTwoView;
    private TextView subcontentThreeView;

    /**
     * Constructor
     *
     * @param context Context Object
     * @param params  DialogParams
     */
    public CommonDialogView(Context context, DialogParams params) {
        this.context = context;
        this.params = params;
        // Inflating here means rootView is non-null before createView runs, so findView only
        // returns null for ids missing from the layout.
        inflateView();
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        // The cast requires the layout's background view to be a RoundCornerRelativeLayout; the
        // radius of 20 is converted to pixels for the current display.
        bgLayout = (RoundCornerRelativeLayout) findView(R.id.lego_dialog_bg_layout);
        bgLayout.setRadius(SizeUtil.dp2px(context, 20));

        titleInclude = findView(R.id.lego_dialog_title_include);
        contentInclude = findView(R.id.lego_dialog_content_include);
        checkboxInclude = findView(R.id.lego_dialog_checkbox_include);
        buttonInclude = findView(R.id.lego_dialog_btn_include);
        descriptionInclude = findView(R.id.lego_dialog_description_include);
        headImageInclude = findView(R.id.lego_dialog_head_image_include);
        subtitleInclude = findView(R.id.lego_dialog_subtitle_include);
        subcontentInclude = findView(R.id.lego_dialog_subcontent_include);

        titleView = findView(R.id.lego_dialog_title);
        contentView = findView(R.id.lego_dialog_content);
        checkBox = findView(R.id.lego_dialog_checkbox);
        checkBoxContentView = findView(R.id.lego_dialog_checkbox_content);
        mainButton = findView(R.id.lego_dialog_btn_main);
        otherButton1 = findView(R.id.lego_dialog_btn_other1);
        buttonDivider2 = findView(R.id.dialog_line2);
        otherButton2 = findView(R.id.lego_dialog_btn_other2);
        buttonDivider3 = findView(R.id.dialog_line3);
        descriptionView = findView(R.id.lego_dialog_description_content);
        headImageView = findView(R.id.lego_dialog_head_image);
        subtitleView = findView(R.id.lego_dialog_subtitle);
        subcontentOneView = findView(R.id.lego_dialog_subcontent_one);
        subcontentTwoView = findView(R.id.lego_dialog_subcontent_two);
        subcontentThreeView = findView(R.id.lego_dialog_subcontent_three);
    }

    /**
     * 统一处理View，包括null处理
     *
     * @param id view id
     * @param <T> View Object
     * @return view object
     */
    private <T extends View> T findView(int id) {
        // Unchecked cast: the type of the field being assigned decides T, so an id bound to the
        // wrong widget type fails with ClassCastException at the assignment.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /**
     * 绑定按钮
     */
    private void bindButtons() {
        // With no button list, the button section keeps whatever visibility the layout gives it.
        if (params.buttons == null) {
            return;
        }
        int buttonSize = params.buttons.size();

        // When checkbox text is present, the button section's top margin is set to 0 so the
        // buttons sit directly under the checkbox row; the cast assumes the section's parent is a
        // LinearLayout.
        if (params.checkboxText != null && !TextUtils.isEmpty(params.checkboxText.text)) {
            // 有 checkbox 文案按钮顶部距离调整
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonInclude.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(context, 0);
            buttonInclude.setLayoutParams(layoutParams);
        }
        // Buttons map by index: 0 to mainButton, 1 to otherButton1, 2 to otherButton2, and
        // whichever button is last gets the last-button selector background.
        switch (buttonSize) {
            case 0:
                break;
            case 1:
                // 只显示一个按钮
                buttonInclude.setVisibility(View.VISIBLE);
                otherButton1.setVisibility(View.GONE);
                buttonDivider2.setVisibility(View.GONE);
                otherButton2.setVisibility(View.GONE);
                buttonDivider3.setVisibility(View.GONE);
                mainButton.setText(params.buttons.get(0).getText());
                // The main button is also the last one here, so it takes the last-button
                // background.
                mainButton.setBackground(context.getResources().getDrawable(R.drawable.lego_dialog_last_btn_selector));
                mainButton.setOnClickListener(params.buttons.get(0).getClickListener());
                break;
            case 2:
                // 按钮2个
                buttonInclude.setVisibility(View.VISIBLE);

                // Only the third button and its divider are hidden; otherButton1 and
                // buttonDivider2 keep their layout visibility.
                otherButton2.setVisibility(View.GONE);
                buttonDivider3.setVisibility(View.GONE);
                mainButton.setText(params.buttons.get(0).getText());
                otherButton1.setText(params.buttons.get(1).getText());
                otherButton1.setBackground(context.getResources().getDrawable(R.drawable.lego_dialog_last_btn_selector));
                mainButton.setOnClickListener(params.buttons.get(0).getClickListener());
                otherButton1.setOnClickListener(params.buttons.get(1).getClickListener());
                break;
            // All three buttons are used, so otherButton2 is the last and takes the last-button
            // background.
            case 3:
                buttonInclude.setVisibility(View.VISIBLE);
                mainButton.setText(params.buttons.get(0).getText());
                otherButton1.setText(params.buttons.get(1).getText());
                otherButton2.setText(params.buttons.get(2).getText());
                mainButton.setOnClickListener(params.buttons.get(0).getClickListener());
                otherButton1.setOnClickListener(params.buttons.get(1).getClickListener());
                otherButton2.setOnClickListener(params.buttons.get(2).getClickListener());
                otherButton2.setBackground(context.getResources().getDrawable(R.drawable.lego_dialog_last_btn_selector));
                break;
            // Zero buttons or more than three bind nothing, leaving the button section as the
            // layout declares it.
            default:
                break;
        }
    }

    /**
     * 绑定checkbox
     */
    private void bindCheckbox() {
        if (params.checkboxRichInfo != null) {
            // checkbox 富文本暂不生效
        }
        // Hidden first, so on every createView the checkbox row appears only when checkboxText is
        // set.
        checkboxInclude.setVisibility(View.GONE);
        if (params.checkboxText != null) {
            checkboxInclude.setVisibility(View.VISIBLE);
            params.checkboxText.applyTo(checkBoxContentView);
            // The listener is passed through as is; a null listener removes any previous one.
            checkBox.setOnCheckedChangeListener(params.checkboxListener);
        }
    }

    /**
     * 绑定内容富文本
     */
    private void bindContent() {
        // Rich content takes precedence: when contentRichInfo is set, contentText is ignored.
        if (params.contentRichInfo != null) {
            contentInclude.setVisibility(View.VISIBLE);
            LEGORichInfo richInfo = params.contentRichInfo;
            // An empty rich text still shows the section, with a 16dp top margin on the content
            // view.
            if (richInfo == null || TextUtils.isEmpty(richInfo.getText())) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dp2px(context, 16);
                contentView.setLayoutParams(layoutParams);
            }
            params.contentRichInfo.bindView(contentView);
        } else if (params.contentText != null) {
            contentInclude.setVisibility(View.VISIBLE);

            // Only titleText is checked, so a dialog with a rich title but no titleText also gets
            // the 16dp top margin on its content.
            if (params.titleText == null || TextUtils.isEmpty(params.titleText.text)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dp2px(context, 16);
                contentView.setLayoutParams(layoutParams);
            }
            params.contentText.applyTo(contentView);
        }
    }

    /**
     * 绑定描述
     */
    private void bindDescription() {
        // The click listener is attached to the whole description section, so a tap anywhere in it
        // fires the callback.
        if (params.descriptionText != null) {
            descriptionInclude.setVisibility(View.VISIBLE);
            params.descriptionText.applyTo(descriptionView);
            descriptionInclude.setOnClickListener(params.descriptionClickListener);
        }
    }

    /**
     * 绑定顶部图片
     */
    private void bindHeadImage() {
        if (params.headImage != null) {
            headImageInclude.setVisibility(View.VISIBLE);
            Drawable placeHolder;
            // The placeholder is the model's own resource when its id is non-zero, otherwise the
            // default dialog header drawable resolved from the current theme through the theme
            // manager.
            if (params.headImage.getPlaceholderResId() != 0) {

                placeHolder = context.getResources().getDrawable(params.headImage.getPlaceholderResId());
            } else {
                placeHolder = DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.ggk_default_dialog_up_bg);
            }
            // Loading is skipped when the host Activity is destroyed, because Glide.with rejects a
            // destroyed Activity; the section stays visible with no image, and non-Activity
            // contexts go straight to loading.
            if (context instanceof FragmentActivity) {
                if (((FragmentActivity) context).isDestroyed()) {
                    return;
                }
            } else {
                if (context instanceof Activity) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                }
            }
            // Loads only when a URL or a resource id is given, and the URL wins; for example an
            // empty URL with a non-zero resource id loads that resource, while neither leaves the
            // view as the layout draws it.
            if (!TextUtils.isEmpty(params.headImage.getImageUrl()) || params.headImage.getImageResId() != 0) {
                Glide.with(context)
                        .load(!TextUtils.isEmpty(params.headImage.getImageUrl()) ? params.headImage.getImageUrl() : (params.headImage.getImageResId() != 0 ? params.headImage.getImageResId() : placeHolder))
                        .placeholder(placeHolder)
                        .into(headImageView);
            }
        }
    }

    /**
     * 绑定副内容
     */
    private void bindSubcontents() {
        // The section becomes visible even for an empty list; entries past the third are ignored,
        // and views without an entry keep their layout text.
        if (params.subcontents != null) {
            subcontentInclude.setVisibility(View.VISIBLE);
            List<DialogParams.TextStyle> dialogStyles = params.subcontents;
            for (int i = 0; i < dialogStyles.size(); i++) {
                switch (i) {
                    case 0:
                        dialogStyles.get(0).applyTo(subcontentOneView);
                        break;
                    case 1:
                        dialogStyles.get(1).applyTo(subcontentTwoView);
                        break;
                    case 2:
                        dialogStyles.get(2).applyTo(subcontentThreeView);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows the subtitle section only when subtitleText is set.
     */
    private void bindSubtitle() {
        if (params.subtitleText != null) {
            subtitleInclude.setVisibility(View.VISIBLE);
            params.subtitleText.applyTo(subtitleView);
        }
    }

    /**
     * 绑定标题富文本
     */
    private void bindTitle() {
        // A rich title takes precedence over titleText when both are set.
        if (params.titleRichInfo != null) {
            // 如果使用富文本
            titleInclude.setVisibility(View.VISIBLE);
            params.titleRichInfo.bindView(titleView);
        } else if (params.titleText != null) {
            titleInclude.setVisibility(View.VISIBLE);
            params.titleText.applyTo(titleView);
        }
    }

    /**
     * The null guard makes repeated calls reuse one tree; inflating with no parent means the root
     * element's layout attributes apply only once the caller attaches it.
     */
    private void inflateView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.lego_dialog_common_layout, null);
        }
    }

    /**
     * bindViews must come first because every later step reads the widget fields it fills.
     */
    private void bindAll() {
        bindViews();
        bindTitle();
        bindContent();
        bindCheckbox();
        bindButtons();
        bindDescription();
        bindHeadImage();
        bindSubtitle();
        bindSubcontents();
    }

    /**
     * 创建绑定View
     *
     * @return View Object
     */
    public View createView() {
        // Repeated calls rebind and return the same View instance, which can have only one parent
        // at a time.
        bindAll();
        return rootView;
    }
}
