/*
 * Shows a deprecated popup with one wheel of strings, a prefix and suffix label around it, and a
 * title bar. The title, message, prefix, suffix, dataList and selectedIndex fields are read only
 * once, in initView, so they must be set before the view is built. Tapping the root view or the
 * right button just dismisses the popup. The left button first calls leftClickListener, if set,
 * and then dismisses.
 */
package com.didi.sdk.view.timepicker;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.SimplePopupBase;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;
import com.didi.sdk.view.wheel.Wheel;

import java.util.List;

/**
 * 单行数据选择器
 * 已废弃
 */
@Deprecated
public class TimePickerSinglePopup extends SimplePopupBase {
    private Wheel wheel;
    private CommonPopupTitleBar titleBar;
    private TextView prefixView;
    private TextView suffixView;

    private String title;
    private String message;
    private String prefix;
    private String suffix;
    private List<String> dataList;

    private View.OnClickListener leftClickListener;

    private int selectedIndex = 0;


    @Override
    protected int getLayout() {
        return R.layout.time_picker_data_str;
    }


    @Override
    protected void initView() {
        initView(mRootView);
    }

    private void initView(View parant) {
        parant.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar = (CommonPopupTitleBar) parant.findViewById(R.id.title_bar);
        if (title != null) {
            titleBar.setTitle(title);
        }
        if (!TextUtils.isEmpty(title) && (!TextUtils.isEmpty(message))) {
            titleBar.setMessage(message);
        }
        titleBar.setLeft(new View.OnClickListener() {
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                }
                dismiss();
            }
        });
        titleBar.setRight(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        prefixView = parant.findViewById(R.id.prefix_tv);
        suffixView = parant.findViewById(R.id.suffix_tv);
        prefixView.setText(prefix);
        suffixView.setText(suffix);

        wheel = (Wheel) parant.findViewById(R.id.wheel_simple);
        wheel.setData(dataList);
        // selectedIndex is 0 unless changed before the view is built, so the first entry is chosen
        // by default.
        wheel.setSelectedIndex(selectedIndex);
        prefixView = parant.findViewById(R.id.prefix_tv);
        suffixView = parant.findViewById(R.id.suffix_tv);
    }

    /**
     * Declares no methods, so it carries no callback here.
     */
    public interface ConfirmCallback {
    }

}
