/*
 * Reformats the digits in an EditText into a mask with a dot after each of the first two groups of
 * three digits and a dash before the last group, so 12345678901 becomes 123.456.789-01.
 * beforeTextChanged counts the old separators and clears the buffer, onTextChanged copies the new
 * text into it and marks a length change, and afterTextChanged strips and reinserts separators,
 * writes the result back and moves the cursor. Writing the text back re-enters this watcher;
 * isChanged makes that nested pass skip reformatting.
 */
package com.didi.payment.wallet_ui.edit;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class CPFInputWatcher implements TextWatcher {

    int beforeTextLength = 0;
    int textLength = 0;
    boolean isChanged = false;
    int cursorIndex = 0;
    int beforeSymbolCount = 0;
    private EditText editText;
    private AfterChangeListener afterListener;


    public CPFInputWatcher(EditText editText) {
        this.editText = editText;
    }

    public CPFInputWatcher(EditText editText, AfterChangeListener afterListener) {
        this.editText = editText;
        this.afterListener = afterListener;
    }

    /**
     * Scratch copy of the current text, rebuilt on every edit.
     */
    private StringBuffer buffer = new StringBuffer();


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeTextLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        beforeSymbolCount = 0;
        for (int index = 0; index < s.length(); index++) {
            if (s.charAt(index) == '.' || s.charAt(index) == '-') {
                beforeSymbolCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textLength = s.length();
        buffer.append(s.toString());
        // Same-length edits are not reformatted, and the nested pass started by setText resets the
        // flag here.
        if (textLength == beforeTextLength || isChanged) {
            isChanged = false;
            return;
        }
        isChanged = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isChanged) {
            int symbolCount = 0;
            // index advances only when nothing is removed, since deleteCharAt shifts the following
            // characters left.
            for (int index = 0; index < buffer.length(); ) {
                if (buffer.charAt(index) == '.' || buffer.charAt(index) == '-') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }
            int len = buffer.length();
            len = len / 3;
            for (int index = 0; index < buffer.length(); index++) {
                if (len > 0) {
                    for (int index1 = 1; index1 <= len; index1++) {
                        // The slots are 3, 7 and 11 in the growing buffer, because each earlier
                        // separator pushes later groups one place right. Nine digits stop after
                        // 123.456.789, since the buffer then ends before index 11.
                        if (index == index1 * 3 + (index1 - 1)) {
                            if (symbolCount < 2) {
                                buffer.insert(index, '.');
                            } else {
                                buffer.insert(index, '-');
                            }
                            symbolCount += 1;
                        }
                    }
                }
            }
            String str = buffer.toString();
            cursorIndex = editText.getSelectionEnd();
            // New separators move the cursor forward: typing 4 after 123 leaves it at 4, and the
            // new dot moves it to 5, after 123.4.
            if (symbolCount > beforeSymbolCount) {
                cursorIndex = cursorIndex + (symbolCount - beforeSymbolCount);
            }
            cursorIndex = Math.min(cursorIndex, str.length());
            cursorIndex = Math.max(cursorIndex, 0);
            // 14 is the length of the full mask 123.456.789-01.
            cursorIndex = Math.min(cursorIndex, 14);
            // setText re-enters the watcher, so the listener also runs once in that nested pass
            // before this one reaches it.
            editText.setText(str);
            Selection.setSelection(editText.getText(), cursorIndex);
            isChanged = false;
        }
        if (afterListener != null) {
            afterListener.afterChange(s);
        }
    }


    public interface AfterChangeListener {
        void afterChange(Editable s);
    }
}
