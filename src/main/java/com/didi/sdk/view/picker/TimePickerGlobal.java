/*
 * Builds a day/hour/minute time picker in the global dialog style. Here 'now' is the first hour
 * entry of the first day rather than a separate day. adjustItems inserts that entry.
 * computeTimeMillis returns 0 when 'now' is picked; otherwise it builds the time from timeConfig's
 * current calendar plus the chosen day, hour and minute. initView runs the base setup, then wires
 * the title, message, close and confirm controls, always with the global header.
 */
package com.didi.sdk.view.picker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.NumericUtils;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import java.util.Calendar;
import java.util.List;

/**
 * Time Picker for global.
 */
public class TimePickerGlobal extends TimePickerBase {

    private CharSequence title;
    private String message;

    public TimePickerGlobal() {
    }

    @Override
    protected List<PickerNode<PickerValue>> adjustItems(List<PickerNode<PickerValue>> items) {
        // The 'now' node has no children, so choosing it leaves the minute column empty. items
        // must be non-empty, and its first node must have a children list that accepts insertion
        // at index 0.
        PickerNode now = new PickerNode<PickerValue>(new PickerValue(getResources().getString(R.string.now)));
        items.get(0).children.add(0, now);
        return items;
    }

    @Override
    protected int getLayout() {
        return R.layout.picker_local_global;

    }

    @Override
    protected void initView() {
        super.initView();
        initView(mRootView);
    }

    @Override
    protected int getContainerId() {
        return R.id.time_picker;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Weights 2, 1, 1 give the day column double width. Two margin values of 25 dp are
        // converted to pixels with dp2px. The hour column gets the digits-only pattern, while the
        // day and minute columns get empty patterns.
        setStyleInner(new PickerStyle.Builder().setWeights(2, 1, 1).setUnits("",
                getString(R.string.time_picker_hour), getString(R.string.time_picker_min)).
                setUnitPatterns("", "^[0-9]*$", "").setMargins(PickerBase.dp2px(getContext(),25), PickerBase.dp2px(getContext(),25)).build());
    }

    @Override
    protected long computeTimeMillis(Calendar calendar, List<PickerValue> values, int[] indexes) {
        // Day index 0 with hour index 0 is the 'now' entry inserted by adjustItems, and 0 stands
        // for it. The length check keeps a one-column selection from reaching indexes[1].
        if (indexes.length > 1 && indexes[0] == 0 && indexes[1] == 0) {
            return 0;
        }
        // The passed calendar is not used. Instead the day index is added to timeConfig's current
        // calendar, so index 2 means two days after it, with no dayOffset or now offset.
        Calendar now = timeConfig.getCurrentCalendar();
        now.add(Calendar.DAY_OF_MONTH,indexes[0]);
        // Only numeric hour and minute values are applied; others leave the current calendar's
        // fields as they are.
        if (values.size() > 1 && NumericUtils.isNumeric(values.get(1).getValue())) {
            now.set(Calendar.HOUR_OF_DAY, Integer.valueOf(values.get(1).getValue()));
        }
        if (values.size() > 2 && NumericUtils.isNumeric(values.get(2).getValue())) {
            now.set(Calendar.MINUTE, Integer.valueOf(values.get(2).getValue()));
        }

        return now.getTimeInMillis();
    }


    private CommonPopupTitleBar titleBar;

    private void initView( View rootView) {
        // Every view is looked up in the root view passed from initView().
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

        // The hidden title bar still gets listeners. Confirm reports the selection through
        // confirmSelectAndCallback before dismissing.
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelectAndCallback();
                dismiss();
            }
        });


        final TextView rightView = (TextView) rootView.findViewById(R.id.tv_confirm2);

        rootView.findViewById(R.id.imageClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


        // The global header is always shown: the title bar is hidden, and tv_confirm2 and the
        // separate header are visible over the global background.
        titleBar.setVisibility(View.GONE);
        rightView.setVisibility(View.VISIBLE);
        rlDiduiTitleBar.setVisibility(View.VISIBLE);
        rlRootFind.setBackgroundResource(R.drawable.globalcommon_dialog_bg_shape);

        // tv_confirm2 is the visible confirm control, and it follows the same
        // callback-then-dismiss order as the title bar's right button.
        rootView.findViewById(R.id.tv_confirm2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelectAndCallback();
                dismiss();
            }
        });
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
