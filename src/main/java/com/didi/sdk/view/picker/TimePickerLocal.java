/*
 * Builds a day/hour/minute time picker in the shared local/global dialog layout. Its header style
 * is chosen from the TimePickerMode in PickerConfigManager's config when the view is set up.
 * adjustItems drops today when it has no remaining times and can prepend a 'now' day.
 * computeTimeMillis undoes those shifts with dayOffset and getNowOffset, and returns 0 for 'now'.
 * initView runs the base setup, then wires the title, message, close and confirm controls.
 */
package com.didi.sdk.view.picker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.NumericUtils;
import com.didi.sdk.view.TimePickerMode;
import com.didi.sdk.view.dialog.PickerConfigManager;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Time Picker
 */
public class TimePickerLocal extends TimePickerBase {

    private CharSequence title;
    private String message;

    public TimePickerLocal() {
    }

    private boolean showNow;


    @Override
    protected List<PickerNode<PickerValue>> adjustItems(List<PickerNode<PickerValue>> items) {

        // A first day with a null or empty child list has no hour left. Example: with a day count
        // of 3, four days are rebuilt and the first is removed, leaving three days from tomorrow;
        // dayOffset 1 records that shift for computeTimeMillis.
        if (!items.isEmpty() && (items.get(0).children == null
                || items.get(0).children.isEmpty())) {
            dayOffset = 1;
            setDayCount(timeConfig.getDayCount() + 1);
            items = buildItems();
            items.remove(0);  // remove 'today'
        }
        // The 'now' day carries single '--' hour and minute children so every column has an entry.
        // '--' fails the numeric checks in computeTimeMillis, so it is never parsed.
        if (showNow) {
            // add 'now'
            PickerNode minute = new PickerNode<PickerValue>(new PickerValue("--"));
            PickerNode hour = new PickerNode(new PickerValue("--"), Collections.singletonList(minute));
            items.add(0, new PickerNode(new PickerValue(getResources().getString(R.string.now)), Collections.singletonList(hour)));

        }

        return items;
    }


    @Override
    protected int getNowOffset() {
        // Returns 1 when the prepended 'now' day shifts every real day down one index, otherwise
        // 0.
        return showNow ? 1 : 0;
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
        // Weights 2, 1, 1 make the day column twice as wide. Hour and minute get unit labels and
        // digits-only patterns, and two 25 dp margins are converted to pixels.
        setStyleInner(new PickerStyle.Builder().setWeights(2, 1, 1).setUnits(
                "", getString(R.string.time_picker_hour), getString(R.string.time_picker_min))
                .setUnitPatterns("", "^[0-9]*$", "^[0-9]*$").setMargins(PickerBase.dp2px(getContext(),25), PickerBase.dp2px(getContext(),25)).build());
    }

    @Override
    protected long computeTimeMillis(Calendar calendar, List<PickerValue> values, int[] indexes) {
        // Index 0 is the 'now' day only when showNow is set; 0 is returned in place of a time.
        if (showNow && indexes[0] == 0) {
            return 0;
        }
        // Example: with showNow on, today dropped (dayOffset 1) and day index 3, the calendar
        // moves 3 + 1 - 1 = 3 days. With neither shift, index 3 also moves it 3 days.
        calendar.add(Calendar.DAY_OF_MONTH, indexes[0] + dayOffset - getNowOffset());
        // Hour and minute come only from numeric values; '--' or a missing column leaves the
        // calendar's fields.
        if (values.size() > 1 && NumericUtils.isNumeric(values.get(1).getValue())) {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(values.get(1).getValue()));
        }
        if (values.size() > 2 && NumericUtils.isNumeric(values.get(2).getValue())) {
            calendar.set(Calendar.MINUTE, Integer.valueOf(values.get(2).getValue()));
        }


        return calendar.getTimeInMillis();
    }


    private CommonPopupTitleBar titleBar;

    private void initView(View rootView) {
        // Every view is found in the root view passed from initView().
        titleBar = (CommonPopupTitleBar) rootView.findViewById(R.id.title_bar);
        final TextView title2 = (TextView) rootView.findViewById(R.id.title_bar2);
        View rlRootFind = rootView.findViewById(R.id.rl_root);
        View rlDiduiTitleBar = rootView.findViewById(R.id.containertitle_bar);
        // The title goes to both headers so it shows in whichever one is visible; a null title
        // changes neither.
        if (title != null) {
            titleBar.setTitle(title.toString());
            title2.setText(title.toString());
        }

        // Null and empty messages are skipped.
        if (!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }

        // In local mode, this right button of the title bar is the visible confirm control. It
        // reports the selection and then dismisses.
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelectAndCallback();
                dismiss();
            }
        });


        final TextView rightView = (TextView) rootView.findViewById(R.id.tv_confirm2);

        // The mode is read once per view setup. Global hides the title bar and shows tv_confirm2
        // with the global background; any other mode shows the title bar and the plain dialog
        // background.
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

        // This listener is set in both modes, but the control is visible only in global mode.
        rootView.findViewById(R.id.tv_confirm2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelectAndCallback();
                dismiss();
            }
        });


        // In local mode, the title bar's left button closes the dialog without reporting a
        // selection.
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
