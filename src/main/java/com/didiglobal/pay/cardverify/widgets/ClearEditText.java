/*
 * Edit field that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon is tapped. The icon is the layout's right compound drawable or a
 * default one. Visibility is toggled by swapping only the right drawable slot. The text watcher
 * and `updateClearIcon`, which callers use to report focus changes, decide when the icon shows.
 */
package com.didiglobal.pay.cardverify.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.didi.payment.wallet_ui.edit.WalletEdit;
import com.didiglobal.pay.valmerex.R;

/**
 * 带清除按钮的EditText
 */
public class ClearEditText extends WalletEdit implements TextWatcher {

    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Compound drawables come in left, top, right, bottom order, so index 2 is the right slot;
        // an icon set in layout wins over the default.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_pay_secure_close_dialog);
        }

        if (clearIcon != null) {
            // `setCompoundDrawables` draws with explicit bounds, so the icon needs them; here they
            // are a fixed 60x60 pixels.
            clearIcon.setBounds(0, 0, 60, 60);
        }

        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    /**
     * The class does not track focus itself, so callers pass the focus state. A null text is
     * treated as empty.
     */
    public void updateClearIcon(boolean isFocus) {
        if (isFocus && getText() != null) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Text changed while unfocused, such as a `setText` from code, leaves the icon as it was.
        if (hasFocus()) {
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event, not just a tap, schedules a focus request 100 ms later.
        postDelayed(this::requestFocus, 100);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit band runs from where right padding plus drawable begins to the inner
                // right padding, which is the icon itself. Clearing there also hides the icon
                // through `onTextChanged`.
                if (event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())))) {
                    setText("");
                } else {
                    performClick();
                }
            } else {
                performClick();
            }
        }

        // The event still reaches the base class after the clear or the click.
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Rebuilds from the current drawables so the other three slots keep their content.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


}
