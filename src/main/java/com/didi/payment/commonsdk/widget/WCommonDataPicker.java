/*
 * A one-column wheel picker built on FreePicker, with its own title bar (holding a close control)
 * and a bottom confirm button. Title and confirm text go into fields and are written to the views
 * once those exist, so they may be set before or after the views are built. The chosen position
 * and value reach a SimpleWheelPopup.SelectListener.
 */
package com.didi.payment.commonsdk.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.payment.commonsdk.R;
import app.util.EmptyChecks;
import com.didi.sdk.util.NumericUtils;
import com.didi.sdk.view.SimpleWheelPopup;
import com.didi.sdk.view.picker.FreePicker;
import com.didi.sdk.view.picker.PickerListener;
import com.didi.sdk.view.picker.PickerValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的选择器
 *
 */
public class WCommonDataPicker extends FreePicker {
    private TextView mTitleView;
    private TextView mConfirmView;
    private String confirm;
    private String title;

    /**
     * Head and bottom views are set before super.initView(). The stored title and confirm text are
     * applied last, because any text set earlier found no view to write to.
     */
    @Override
    protected void initView() {
        View titleBar = LayoutInflater.from(getContext()).inflate(R.layout.w_common_data_picker_titlebar, null);
        setHeadView(titleBar);

        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.w_common_datapicker_bottom, null);
        setBottomView(bottomView);

        mTitleView = (TextView) titleBar.findViewById(R.id.tv_dialog_title);
        mConfirmView = (TextView) bottomView.findViewById(R.id.tv_dialog_confirm);
        View titleBack = titleBar.findViewById(R.id.iv_dialog_close);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so the selection is reported while the
                // picker is still showing.
                confirmSelectAndCallback();
                dismiss();
            }
        });

        super.initView();
        setTitle();
        setConfirm();
    }

    public void setConfirm(String text){
        confirm = text;
        setConfirm();
    }

    /**
     * Only the first entry is passed on: selectedPosition[0] and the value of data.get(0). An
     * empty list or empty array means no call, and a null listener is ignored.
     */
    public void setOnSelectListener(final SimpleWheelPopup.SelectListener onSelectListener) {
        setPickerListener(new PickerListener<PickerValue>() {
            @Override
            public void onResult(List<PickerValue> data, int[] selectedPosition) {
                if (data.size() >0 && selectedPosition.length >0) {
                    if (null != onSelectListener) {
                        onSelectListener.onSelect(selectedPosition[0], data.get(0).getValue());
                    }
                }
            }
        });
    }

    public void setTitle(String text){
        title = text;
        setTitle();
    }

    /**
     * Builds a single column. If EmptyChecks reports the list empty, this returns early and the
     * picker keeps its earlier data.
     */
    public void setWheelData(List<String> wheelData) {
        if (EmptyChecks.isEmpty(wheelData)) {
            return;
        }
        List<PickerValue> pickerList = new ArrayList<>(wheelData.size());
        for (String s : wheelData) {
            pickerList.add(new PickerValue(s));
        }
        List<List<PickerValue>> data = new ArrayList<>();
        data.add(pickerList);
        setPickerData(data);
    }

    /**
     * Before initView() the field is null, so setConfirm("OK") only stores the text and initView()
     * shows it later. Empty text keeps the layout's default label.
     */
    private void setConfirm(){
        if(mConfirmView != null && !NumericUtils.isEmpty(confirm)){
            mConfirmView.setText(confirm);
        }
    }

    private void setTitle(){
        if(mTitleView != null && !NumericUtils.isEmpty(title)){
            mTitleView.setText(title);
        }
    }


}
