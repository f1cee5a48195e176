/*
 * Wraps the time wheel from TimePicker in a dialog with a title bar and a confirm footer. initView
 * inflates the header and footer and registers them through setHeadView and setBottomView. It does
 * this before super.initView, which builds the wheels. The title, subtitle and confirm strings set
 * before show are applied once the views exist. The close button only dismisses the dialog. Confirm
 * reports the selection and then dismisses.
 */
package com.didi.sdk.view.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.NumericUtils;

/**
 * 带头部和底部的时间滚轮
 */
public class CommonTimePicker extends TimePicker {

    /**
     * 标题
     */
    private String titleText;


    /**
     * 子标题
     */
    private String subtitleText;

    /**
     * 确定按钮文案
     */
    private String confirmText;

    private TextView titleView;

    private TextView subtitleView;

    private TextView confirmView;

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    private void applyConfirmText() {
        // An empty confirmText keeps the button text from the layout.
        if (confirmView != null && !NumericUtils.isEmpty(confirmText) ) {
            confirmView.setText(confirmText);
        }
    }

    private void applySubtitle() {
        if (subtitleView != null) {
            if (!NumericUtils.isEmpty(subtitleText)) {
                subtitleView.setText(subtitleText);
            } else {
                // With no subtitle the row is removed with GONE so the header does not leave a
                // gap.
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    private void setTitle() {
        if (titleView != null && !NumericUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }

    @Override
    protected void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_titlebar, null);
        // Registering before super.initView is what lets the parent attach these views.
        setHeadView(v);
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_bottom, null);
        setBottomView(bottomView);

        titleView = v.findViewById(R.id.tv_dialog_title);
        subtitleView = v.findViewById(R.id.tv_dialog_subtitle);
        confirmView = bottomView.findViewById(R.id.tv_dialog_confirm);

        v.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the picker still holds the chosen
                // values.
                confirmSelectAndCallback();
                dismiss();
            }
        });

        super.initView();
        // These are applied last, after the TextViews have been looked up.
        setTitle();
        applySubtitle();
        applyConfirmText();
    }



}
