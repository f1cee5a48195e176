/*
 * Builds a picker dialog whose header holds a title, a subtitle and a close button, and whose
 * footer holds a confirm button. initView inflates both views and passes them to setHeadView and
 * setBottomView before calling super.initView, so the parent can attach them when it lays out the
 * wheels. After the parent finishes, the strings set before show are copied into the inflated
 * TextViews.
 */
package com.didi.sdk.view.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.NumericUtils;

/**
 * 带一堆头部底部的简单模板的滚轮
 */
public class CommonSimplePicker extends FreePicker {


    private String titleText;

    private String subtitleText;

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

    /**
     * When NumericUtils.isEmpty reports confirmText empty, the text from the layout is left in
     * place.
     */
    private void applyConfirmText() {
        if (confirmView != null && !NumericUtils.isEmpty(confirmText) ) {
            confirmView.setText(confirmText);
        }
    }

    private void applySubtitle() {
        if (subtitleView != null) {
            if (!NumericUtils.isEmpty(subtitleText)) {
                subtitleView.setText(subtitleText);
            } else {
                // An empty subtitle is hidden with GONE rather than shown as a blank row.
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    private void setTitle() {
        if (titleView != null && !NumericUtils.isEmpty(titleText) ) {
            titleView.setText(titleText);
        }
    }

    @Override
    protected void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_titlebar, null);
        // Both views must be set before super.initView, because FreePicker adds a head or bottom
        // view only if it is already non-null.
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
                // The selection goes to the callback first, then the dialog closes.
                confirmSelectAndCallback();
                dismiss();
            }
        });

        super.initView();
        // These run after super.initView, once the header views have been found.
        setTitle();
        applySubtitle();
        applyConfirmText();
    }


}
