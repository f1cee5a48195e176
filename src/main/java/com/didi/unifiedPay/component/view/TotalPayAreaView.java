/*
 * Shows a label, a value and a description in three text views inflated from a layout into this
 * relative layout. Each text view is hidden when its text is empty. Both constructors run init
 * first, so the views are found before refresh can use them.
 */
package com.didi.unifiedPay.component.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.unified.pay.R;

public class TotalPayAreaView extends RelativeLayout {

    private TextView labelTV, valueTV, descTV;

    public TotalPayAreaView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.total_pay_area, this);

        labelTV = (TextView) findViewById(R.id.total_pay_area_label);
        valueTV = (TextView) findViewById(R.id.total_pay_area_value);
        descTV = (TextView) findViewById(R.id.total_pay_area_desc);
    }

    /**
     * Null or empty text sets GONE rather than INVISIBLE, so a hidden row takes up no space.
     */
    private void setTV(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(GONE);
        }
        else {
            tv.setVisibility(VISIBLE);
            tv.setText(text);
        }
    }

    /**
     * For example, refresh("Total", "12.00", null) shows the label and the value and hides the
     * description.
     */
    public void refresh(String label, String value, String desc) {
        setTV(labelTV, label);

        setTV(valueTV, value);

        setTV(descTV, desc);
    }

    public TotalPayAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

}
