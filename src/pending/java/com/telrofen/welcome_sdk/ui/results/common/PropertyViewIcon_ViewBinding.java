package com.telrofen.welcome_sdk.ui.results.common;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;

import views.ViewFinder2;

import SharedState.CharDecodeState;

public class PropertyViewIcon_ViewBinding implements Unbinder {
    private static char[] decodeTable = {};
    private static char gridSize = '\u0005';
    private PropertyViewIcon target;

    @UiThread
    public PropertyViewIcon_ViewBinding(PropertyViewIcon target) {
        this(target, target);
    }

    @UiThread
    public PropertyViewIcon_ViewBinding(PropertyViewIcon target, View source) {
        this.target = target;
        target.tvIndex = ViewFinder2.findRequiredViewAsType(source, R.id.tvIndex, decodeString((byte) (29 - View.MeasureSpec.getMode(0)), "", TextUtils.lastIndexOf("", '0', 0) + 16).intern(), TextView.class);
        target.tvName = ViewFinder2.findRequiredViewAsType(source, R.id.tvName, decodeString((byte) (42 - View.combineMeasuredStates(0, 0)), "", TextUtils.indexOf("", '0', 0) + 15).intern(), TextView.class);
        int ivStatusId = R.id.ivStatus;
        byte shift = (byte) -TextUtils.lastIndexOf("", '0');
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        target.ivStatus = ViewFinder2.findRequiredViewAsType(source, ivStatusId, decodeString(shift, "", 16 - (fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1))).intern(), ImageView.class);
    }

    // Decodes a scrambled view description; keyHint gives the length of the result.
    private static String decodeString(byte shift, String cipherText, int keyHint) {
        char[] source = cipherText != null ? cipherText.toCharArray() : null;
        String result;
        synchronized (CharDecodeState.lock) {
            char[] table = decodeTable;
            char width = gridSize;
            char[] copy = new char[keyHint];
            int limit;
            if (keyHint % 2 != 0) {
                limit = keyHint - 1;
                copy[limit] = (char) (source[limit] - shift);
            } else {
                limit = keyHint;
            }
            int position = 0;
            if (limit > 1) {
                CharDecodeState.index = 0;
                while (CharDecodeState.index < limit) {
                    CharDecodeState.first = source[CharDecodeState.index];
                    CharDecodeState.second = source[CharDecodeState.index + 1];
                    if (CharDecodeState.first == CharDecodeState.second) {
                        copy[CharDecodeState.index] = (char) (CharDecodeState.first - shift);
                        copy[CharDecodeState.index + 1] = (char) (CharDecodeState.second - shift);
                    } else {
                        CharDecodeState.row1 = CharDecodeState.first / width;
                        CharDecodeState.col1 = CharDecodeState.first % width;
                        CharDecodeState.row2 = CharDecodeState.second / width;
                        CharDecodeState.col2 = CharDecodeState.second % width;
                        if (CharDecodeState.col1 == CharDecodeState.col2) {
                            CharDecodeState.row1 = (CharDecodeState.row1 + width - 1) % width;
                            CharDecodeState.row2 = (CharDecodeState.row2 + width - 1) % width;
                            copy[CharDecodeState.index] = table[(CharDecodeState.row1 * width) + CharDecodeState.col1];
                            copy[CharDecodeState.index + 1] = table[(CharDecodeState.row2 * width) + CharDecodeState.col2];
                        } else if (CharDecodeState.row1 == CharDecodeState.row2) {
                            CharDecodeState.col1 = (CharDecodeState.col1 + width - 1) % width;
                            CharDecodeState.col2 = (CharDecodeState.col2 + width - 1) % width;
                            copy[CharDecodeState.index] = table[(CharDecodeState.row1 * width) + CharDecodeState.col1];
                            copy[CharDecodeState.index + 1] = table[(CharDecodeState.row2 * width) + CharDecodeState.col2];
                        } else {
                            copy[CharDecodeState.index] = table[(CharDecodeState.row1 * width) + CharDecodeState.col2];
                            copy[CharDecodeState.index + 1] = table[(CharDecodeState.row2 * width) + CharDecodeState.col1];
                        }
                    }
                    CharDecodeState.index += 2;
                }
            }
            for (; position < keyHint; position++) {
                copy[position] ^= 0x359a;
            }
            result = new String(copy);
        }
        return result;
    }
}
