/*
 * A labelled text input that inflates its own layout with a title, an edit field, a clear button
 * and an underline, and keeps the button's visibility and the underline colour in step with the
 * field's text and focus. Callers set it up with initConfig first, since setFilter reuses the
 * length limit stored there. Text is read and written through getInputString and setInputString,
 * and extra watchers run alongside the internal one.
 */
package com.didi.payment.wallet.global.account.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.payment.wallet_cashier.R;

public class WalletInputView extends RelativeLayout {

    private TextView mTitleTv;
    private ImageView mDeleteBtn;
    private EditText mInputEt;
    private View mBottomLine;
    /**
     * Length limit recorded by initConfig; it stays 0 until then, and setFilter pairs the caller's
     * filter with this value.
     */
    private int mMaxSize;

    public WalletInputView(Context context) {
        this(context, null);
    }

    public WalletInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WalletInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(com.didi.payment.wallet.R.layout.wallet_input_view, this, true);
        mTitleTv = (TextView) findViewById(com.didi.payment.wallet.R.id.wallet_input_title);
        mDeleteBtn = (ImageView) findViewById(com.didi.payment.wallet.R.id.wallet_delete_btn);
        mInputEt = (EditText) findViewById(com.didi.payment.wallet.R.id.wallet_input_et);
        mBottomLine = findViewById(com.didi.payment.wallet.R.id.wallet_input_bottom_line);
        initListener();
    }

    private void initListener() {
        mDeleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the button again.
                mInputEt.setText("");
            }
        });
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the text even without focus, so setInputString with a
                // non-empty value on an unfocused field also shows the button.
                if (TextUtils.isEmpty(mInputEt.getText().toString())) {
                    mDeleteBtn.setVisibility(GONE);
                } else {
                    mDeleteBtn.setVisibility(VISIBLE);
                }
            }
        });
        mInputEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeSurface(hasFocus);
            }
        });
    }

    /**
     * On gaining focus the button appears only if text exists and the underline turns black; on
     * losing focus the button is always hidden and the underline returns to the divider colour.
     */
    private void changeSurface(boolean focused) {
        if (focused) {
            if (!TextUtils.isEmpty(mInputEt.getText().toString())) {
                mDeleteBtn.setVisibility(VISIBLE);
            }
            mBottomLine.setBackgroundColor(getContext().getResources().getColor(R.color.wallet_common_black));
        } else {
            mDeleteBtn.setVisibility(GONE);
            mBottomLine.setBackgroundColor(getContext().getResources().getColor(com.didi.payment.wallet.R.color.wallet_item_divider));
        }
    }

    public String getInputString() {
        return mInputEt.getText().toString();
    }

    public void initConfig(String title, int maxSize, int inputType) {
        mTitleTv.setText(title);
        mInputEt.setInputType(inputType);
        // setFilters replaces any earlier filters; for example, a maxSize of 11 caps the input at
        // 11 characters.
        mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSize)});
        mMaxSize = maxSize;
    }

    public void setFilter(InputFilter filter) {
        // Replaces the whole filter list, so a second call drops the first caller filter while
        // keeping the stored length limit.
        mInputEt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(mMaxSize)});
    }

    public void setInputString(String message) {
        mInputEt.setText(message);
    }

    public void setTextChangeListener(TextWatcher watcher) {
        // Adds to the watchers rather than replacing them, so the internal clear-button watcher
        // keeps running.
        mInputEt.addTextChangedListener(watcher);
    }
}
