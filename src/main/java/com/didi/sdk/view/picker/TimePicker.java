/*
 * Builds a three-column day/hour/minute time picker in the free layout, with optional head and
 * bottom views placed above and below the columns. adjustItems reshapes the base item tree: it
 * drops today when today has no selectable times, recording the shift in dayOffset, and can
 * prepend a 'now' entry. computeTimeMillis maps the selected indexes back to a timestamp, using
 * dayOffset and getNowOffset to undo both shifts, and returns 0 for 'now'. setHeadView and
 * setBottomView take effect only if called before initView.
 */
package com.didi.sdk.view.picker;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.NumericUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Time Picker
 */
public class TimePicker extends TimePickerBase {


    private View headView;
    private View bottomView;
    private FrameLayout topContainer;
    private FrameLayout bottomContainer;

    private boolean showNow;

    @Override
    protected List<PickerNode<PickerValue>> adjustItems(List<PickerNode<PickerValue>> items) {
        // An empty or null child list on the first day means no hour is left today. Example: with
        // a day count of 3, four days are rebuilt; removing the first leaves three days starting
        // tomorrow, and dayOffset becomes 1.
        if (!items.isEmpty() && (items.get(0).children == null
                || items.get(0).children.isEmpty())) {
            dayOffset = 1;
            setDayCount(timeConfig.getDayCount() + 1);
            items = buildItems();
            items.remove(0);  // remove 'today'
        }
        // The 'now' day gets single '--' hour and minute children so all three columns stay
        // filled. '--' is not numeric, so computeTimeMillis never parses it.
        if (showNow) {
            // add 'now'
            PickerNode minute = new PickerNode<PickerValue>(new PickerValue("--"));
            PickerNode hour = new PickerNode(new PickerValue("--"), Collections.singletonList(minute));
            items.add(0, new PickerNode(new PickerValue(getResources().getString(R.string.now)),
                    Collections.singletonList(hour)));
        }
        return items;
    }

    @Override
    protected int getNowOffset() {
        // Returns 1 when 'now' takes index 0 of the day column, otherwise 0.
        return showNow ? 1 : 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.picker_free;
    }

    @Override
    protected void initView() {
        super.initView();
        topContainer = mRootView.findViewById(R.id.time_picker_top);
        bottomContainer = mRootView.findViewById(R.id.time_picker_bottom);
        // The head and bottom views are read once here and attached only when non-null.
        if (headView != null) {
            topContainer.addView(headView);
        }
        if (bottomView != null) {
            bottomContainer.addView(bottomView);
        }
    }


    @Override
    protected int getContainerId() {
        return R.id.time_picker;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Weights 2, 1, 1 make the day column twice as wide as the hour or minute column. Only the
        // hour and minute columns get unit labels and the digits-only pattern.
        setStyleInner(new PickerStyle.Builder().setWeights(2, 1, 1).setUnits(
                "", getString(R.string.time_picker_hour), getString(R.string.time_picker_min))
                .setUnitPatterns("", "^[0-9]*$", "^[0-9]*$").build());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the head and bottom views so the same View objects can be added again when the
        // view is recreated; Android refuses to add a view that still has a parent.
        topContainer.removeAllViews();
        bottomContainer.removeAllViews();
    }

    @Override
    protected long computeTimeMillis(Calendar calendar, List<PickerValue> values, int[] indexes) {
        // With showNow, day index 0 is the 'now' entry, and 0 is returned in place of a time.
        if (showNow && indexes[0] == 0) {
            return 0;
        }
        // Example: with showNow on, dayOffset 1 and day index 2, the calendar moves 2 + 1 - 1 = 2
        // days. With showNow off and dayOffset 0, index 2 also moves it 2 days.
        calendar.add(Calendar.DAY_OF_MONTH, indexes[0] + dayOffset - getNowOffset());
        // Hour and minute are set only from numeric values, so a '--' value or a missing column
        // leaves the calendar's own field.
        if (values.size() > 1 && NumericUtils.isNumeric(values.get(1).getValue())) {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(values.get(1).getValue()));
        }
        if (values.size() > 2 && NumericUtils.isNumeric(values.get(2).getValue())) {
            calendar.set(Calendar.MINUTE, Integer.valueOf(values.get(2).getValue()));
        }
        return calendar.getTimeInMillis();
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
    }
}
