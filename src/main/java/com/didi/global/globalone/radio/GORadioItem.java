/*
 * Builds one row of GORadioGroup: a text label beside a GORadioGroupButton. Selection state,
 * toggling, index and the select listener all pass through to that inner button. A tap anywhere on
 * the row is reported through the button's listener, the same path as a tap on the button itself.
 */
package com.didi.global.globalone.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.global.globalone.R;
import com.didi.global.globalone.font.size_adapter.CustomFontSizeTextView;

public class GORadioItem extends RelativeLayout {

    private TextView textView;
    private GORadioGroupButton radioGroupButton;

    public GORadioItem(Context context) {
        super(context);
        init(context);
    }

    public GORadioItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GORadioItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.go_radio_item, this);
        textView = view.findViewById(R.id.radio_text);
        radioGroupButton = view.findViewById(R.id.radio_group);

        ((CustomFontSizeTextView) textView).setDefaultFontSize(16.0f);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A select listener must be set first, as GORadioGroup.bindItem does; otherwise
                // getSelectListener returns null and the tap throws NullPointerException. The row,
                // not the button, is passed as the view, so toggle checks whether the row is
                // pressed.
                radioGroupButton.getSelectListener().onSelect(radioGroupButton, v);
            }
        });
    }

    public void toggle(View v) {
        radioGroupButton.toggle(v);
    }

    @Override
    public boolean isSelected() {
        return radioGroupButton.isSelected();
    }

    public void setIndex(int index) {
        radioGroupButton.setIndex(index);
    }

    @Override
    public void setSelected(boolean selected) {
        radioGroupButton.setSelected(selected);
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setOnSelectListener(GORadioGroupButton.SelectListener selectListener) {
        radioGroupButton.setOnSelectListener(selectListener);
    }
}
