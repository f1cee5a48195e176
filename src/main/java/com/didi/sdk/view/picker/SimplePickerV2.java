/*
 * Shows a tree picker in a dialog that always uses the global header style. The title bar is
 * hidden, and the separate header with tv_confirm2 and the global background is shown. initView
 * runs the base setup, then wires the title, message, close and confirm controls, and adds
 * mPickerLayout to the time_picker container.
 */
package com.didi.sdk.view.picker;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

public class SimplePickerV2<T extends PickerItem> extends PickerBaseTree<T> {


    private CharSequence title;
    private String message;

    public SimplePickerV2() {
    }

    private CommonPopupTitleBar titleBar;

    @Override
    protected int getLayout() {
        return R.layout.picker_local_global;

    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView(), so the overload uses the root view and picker layout from
        // the base setup.
        initView(mRootView);
    }


    private void initView(View rootView) {
        titleBar = (CommonPopupTitleBar) rootView.findViewById(R.id.title_bar);
        final TextView title2 = (TextView) rootView.findViewById(R.id.title_bar2);
        View rlRootFind = rootView.findViewById(R.id.rl_root);
        View rlDiduiTitleBar = rootView.findViewById(R.id.containertitle_bar);
        // The title goes to both headers; a null title leaves them unchanged.
        if (title != null) {
            titleBar.setTitle(title.toString());
            title2.setText(title.toString());
        }

        if (!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }

        // Listeners are set on the title bar even though it is hidden below.
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAndDismiss();
            }
        });

        final TextView rightView = (TextView) rootView.findViewById(R.id.tv_confirm2);

        rootView.findViewById(R.id.imageClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        // There is no mode check here: the global header is used whatever PickerConfigManager
        // holds.
        titleBar.setVisibility(View.GONE);
        rightView.setVisibility(View.VISIBLE);
        rlDiduiTitleBar.setVisibility(View.VISIBLE);
        rlRootFind.setBackgroundResource(R.drawable.globalcommon_dialog_bg_shape);


        rootView.findViewById(R.id.tv_confirm2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAndDismiss();
            }
        });
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.time_picker);
        // Places the picker columns under the global header.
        container.addView(mPickerLayout);
    }


    /**
     * The selection is reported before the dialog closes.
     */
    private void confirmAndDismiss() {
        confirmSelectAndCallback();
        dismiss();
    }
}
