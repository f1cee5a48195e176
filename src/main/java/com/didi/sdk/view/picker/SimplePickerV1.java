/*
 * Shows a tree picker inside a dialog whose header style is chosen at view setup from the
 * TimePickerMode in PickerConfigManager's config. initView first runs the base setup and then the
 * private overload. The overload fills in the title and message, wires the close and confirm
 * controls, and adds mPickerLayout to the time_picker container. Both confirm controls run
 * confirmSelectAndCallback and then dismiss, and both close controls only dismiss.
 */
package com.didi.sdk.view.picker;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.TimePickerMode;
import com.didi.sdk.view.dialog.PickerConfigManager;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

public class SimplePickerV1<T extends PickerItem> extends PickerBaseTree<T> {


    private CharSequence title;
    private String message;

    public SimplePickerV1() {
    }

    private CommonPopupTitleBar titleBar;

    @Override
    protected int getLayout() {
        return R.layout.picker_local_global;

    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView(), so the overload works on the root view and picker layout
        // left by the base setup.
        initView(mRootView);
    }


    private void initView(View rootView) {
        titleBar = (CommonPopupTitleBar) rootView.findViewById(R.id.title_bar);
        final TextView title2 = (TextView) rootView.findViewById(R.id.title_bar2);
        View rlRootFind = rootView.findViewById(R.id.rl_root);
        View rlDiduiTitleBar = rootView.findViewById(R.id.containertitle_bar);
        // The same title goes to both headers, so it shows in whichever one stays visible; a null
        // title leaves both unchanged.
        if (title != null) {
            titleBar.setTitle(title.toString());
            title2.setText(title.toString());
        }

        // Both null and empty messages are skipped.
        if (!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }

        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAndDismiss();
            }
        });

        rootView.findViewById(R.id.imageClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        final TextView rightView = (TextView) rootView.findViewById(R.id.tv_confirm2);

        // Global mode hides the title bar and shows the separate header with tv_confirm2 and the
        // global background; any other mode does the reverse. Both confirm listeners are set
        // either way, so whichever control is visible works.
        if (PickerConfigManager.getInstance().getConfig().getTimePickerMode() == TimePickerMode.Global) {
            titleBar.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
            rlDiduiTitleBar.setVisibility(View.VISIBLE);
            rlRootFind.setBackgroundResource(R.drawable.globalcommon_dialog_bg_shape);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);
            rlDiduiTitleBar.setVisibility(View.GONE);
            rlRootFind.setBackgroundResource(R.drawable.common_dialog_bg);
        }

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

        // Adding mPickerLayout here places the picker columns below whichever header is shown.
        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.time_picker);
        container.addView(mPickerLayout);
    }


    /**
     * Reports the current selection through confirmSelectAndCallback before the dialog is closed.
     */
    private void confirmAndDismiss() {
        confirmSelectAndCallback();
        dismiss();
    }
}
