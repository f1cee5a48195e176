package com.telrofen.welcome_sdk.ui.results.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.R2;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;

import java.util.Locale;

import decoding.CharDecodeState;

public class PropertyView extends LinearLayout {
    // Substitution square used to decode obfuscated string literals
    private static char[] square = {};
    private static char squareSize = '\u0002';
    @BindView(R2.id.tvIndex)
    TextView tvIndex;
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.tvValue)
    TextView tvValue;
    @BindView(R2.id.ivStatus)
    ImageView ivStatus;
    private ResultsStatus status;
    private String valueText;

    public PropertyView(Context context) {
        this(context, null);
    }

    public PropertyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PropertyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.onboard_sdk_results_property_view, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyView,
                    0, 0);
            setIndex(attributes.
                    getInteger(R.styleable.onboard_sdk_PropertyView_onboard_sdk_index, 0));
            int nameId = attributes.
                    getResourceId(R.styleable.onboard_sdk_PropertyView_onboard_sdk_name, 0);
            if (nameId != 0) {
                this.tvName.setText(nameId);
            }
            attributes.recycle();
        }
    }

    // Decodes an obfuscated string literal pairwise through the substitution square
    private static String decodeString(byte shift, String encoded, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (CharDecodeState.lock) {
            char[] table = square;
            char size = squareSize;
            char[] decoded = new char[length];
            int pairedLength;
            if (length % 2 != 0) {
                pairedLength = length - 1;
                decoded[pairedLength] = (char) (source[pairedLength] - shift);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                CharDecodeState.index = 0;
                while (CharDecodeState.index < pairedLength) {
                    CharDecodeState.firstChar = source[CharDecodeState.index];
                    CharDecodeState.secondChar = source[CharDecodeState.index + 1];
                    if (CharDecodeState.firstChar == CharDecodeState.secondChar) {
                        decoded[CharDecodeState.index] = (char) (CharDecodeState.firstChar - shift);
                        decoded[CharDecodeState.index + 1] = (char) (CharDecodeState.secondChar - shift);
                    } else {
                        CharDecodeState.firstRow = CharDecodeState.firstChar / size;
                        CharDecodeState.firstColumn = CharDecodeState.firstChar % size;
                        CharDecodeState.secondRow = CharDecodeState.secondChar / size;
                        CharDecodeState.secondColumn = CharDecodeState.secondChar % size;
                        if (CharDecodeState.firstColumn == CharDecodeState.secondColumn) {
                            CharDecodeState.firstRow = (CharDecodeState.firstRow + size - 1) % size;
                            CharDecodeState.secondRow = (CharDecodeState.secondRow + size - 1) % size;
                            int firstPosition = CharDecodeState.firstRow * size + CharDecodeState.firstColumn;
                            int secondPosition = CharDecodeState.secondRow * size + CharDecodeState.secondColumn;
                            decoded[CharDecodeState.index] = table[firstPosition];
                            decoded[CharDecodeState.index + 1] = table[secondPosition];
                        } else if (CharDecodeState.firstRow == CharDecodeState.secondRow) {
                            CharDecodeState.firstColumn = (CharDecodeState.firstColumn + size - 1) % size;
                            CharDecodeState.secondColumn = (CharDecodeState.secondColumn + size - 1) % size;
                            int firstPosition = CharDecodeState.firstRow * size + CharDecodeState.firstColumn;
                            int secondPosition = CharDecodeState.secondRow * size + CharDecodeState.secondColumn;
                            decoded[CharDecodeState.index] = table[firstPosition];
                            decoded[CharDecodeState.index + 1] = table[secondPosition];
                        } else {
                            int firstPosition = CharDecodeState.firstRow * size + CharDecodeState.secondColumn;
                            int secondPosition = CharDecodeState.secondRow * size + CharDecodeState.firstColumn;
                            decoded[CharDecodeState.index] = table[firstPosition];
                            decoded[CharDecodeState.index + 1] = table[secondPosition];
                        }
                    }
                    CharDecodeState.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                decoded[i] ^= 0x359a;
            }
            result = new String(decoded);
        }
        return result;
    }

    public void setName(@StringRes int res) {
        this.tvName.setText(res);
    }

    public void setName(String name) {
        this.tvName.setText(name);
    }

    public void setIndex(int index) {
        this.tvIndex.setText(String.format(Locale.US,
                decodeString((byte) (52 - TextUtils.getCapsMode("", 0, 0)), "",
                        2 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(),

                index));
    }

    public void setValue(Pair<String, ResultsStatus> valueDecision) {
        this.valueText = valueDecision.first;
        this.status = valueDecision.second;
        updateViews();
    }

    private void updateViews() {
        this.ivStatus.setImageResource(this.status.getIconResId());
        this.tvValue.setTextColor(ContextCompat.getColor(this.getContext(), this.status.getColorResId()));
        this.tvValue.setText(this.valueText);
    }
}
