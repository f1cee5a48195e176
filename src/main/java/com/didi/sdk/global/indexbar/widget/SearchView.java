/*
 * A search box built from an inflated layout with a text field and a clear icon. Every edit
 * reports the current text to one optional listener, and the icon's visibility follows whether the
 * field has text. Tapping the icon empties the field and then sends a separate null notification.
 */
package com.didi.sdk.global.indexbar.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.didi.sdk.payment.R;

/**
 * 搜索框View
 */
@Deprecated
public class SearchView extends RelativeLayout {

    private EditText editText;

    private ImageView clearButton;

    private Context context;

    private OnSearchListener listener;

    public SearchView(Context context) {
        super(context);

        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * All three constructors funnel here, so the layout and both handlers exist right after
     * construction, whichever constructor the inflater picks.
     */
    private void init(Context context) {
        this.context = context;

        // Attaches the layout's children to this RelativeLayout, which is why findViewById on this
        // view then finds the field and the icon.
        inflate(context, R.layout.one_payment_search_view, this);

        editText = (EditText) findViewById(R.id.et_search);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon shows only while the text is non-empty, so deleting the last character
                // or clearing the field hides it.
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);

                if (listener != null) {
                    listener.onSearchTextChanged(s.toString());
                }
            }
        });

        clearButton = (ImageView) findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, so the listener first receives "" and
                // the icon hides. The call below then sends null as a second notification.
                editText.setText("");

                if (listener != null) {
                    listener.onSearchTextChanged(null);
                }
            }
        });
    }

    /**
     * 设置OnSearchListener
     * @param listener
     */
    public void setOnSearchListener(OnSearchListener listener) {
        // Only one listener is held, so a later call replaces it, and passing null stops
        // notifications.
        this.listener = listener;
    }

    /**
     * 搜索框内容改变事件Listener
     */
    public interface OnSearchListener {

        /**
         * 搜索框内容改变是回调该方法
         * @param value editText中的内容
         */
        void onSearchTextChanged(String value);
    }

}
