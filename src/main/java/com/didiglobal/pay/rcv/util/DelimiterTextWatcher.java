/*
 * Reformats an `EditText` into groups of three characters, joined by '.', '.', then '-'.
 * `beforeTextChanged` records the old length and counts old separators. `onTextChanged` copies the
 * new text and sets `formatPending` when the length changed. `afterTextChanged` strips and
 * reinserts separators, writes the text back and places the cursor. Its `setText` re-enters the
 * callbacks while `formatPending` is still true, so the nested `onTextChanged` only clears it and
 * the nested `afterTextChanged` does nothing.
 */
package com.didiglobal.pay.rcv.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class DelimiterTextWatcher implements TextWatcher {

    private EditText editText;
    int beforeLength = 0;
    int afterLength = 0;
    boolean formatPending; //是否等待数据格式化完成
    int cursorPosition = 0; // 当前光标位置
    int separatorCount = 0; // 变化前文本里的分隔符个数

    /**
     * Working copy of the new text. It is emptied before each change and filled in
     * `onTextChanged`, so formatting never edits the live `Editable` directly.
     */
    private StringBuffer digits = new StringBuffer();

    public DelimiterTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeLength = s.length();
        int index = 0;
        if (digits.length() > 0) {
            digits.delete(0, digits.length());
        }
        separatorCount = 0;
        // Only '.' and '-' count as separators; every other character counts toward the groups.
        while (index++ < s.length()) {
            if (s.charAt(index - 1) == '.' || s.charAt(index - 1) == '-') {
                separatorCount += 1;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        afterLength = s.length();
        digits.append(s.toString());
        // A replacement that keeps the same length clears the flag and is left unformatted.
        if (afterLength != beforeLength && !formatPending) {
            formatPending = true;
            return;
        }
        formatPending = false;
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (formatPending) {
            // 先去掉整个序列的分隔符
            int index = 0;
            while (index < digits.length()) {
                if (digits.charAt(index) == '.' || digits.charAt(index) == '-') {
                    digits.deleteCharAt(index);
                } else {
                    index++;
                }
            }

            // 再依序增加分割符：前两个为'.'，之后为'-'
            index = 0;
            int k = 1;
            // The group count is fixed from the stripped length even though inserts lengthen the
            // buffer. For example, "12345678901" (11 chars, `dSum` 3) gets inserts at 3, 7 and 11
            // and becomes "123.456.789-01". With "123456789" the loop ends at length 11 before
            // index 11, so no trailing separator appears.
            int dSum = digits.length() / 3;
            int sepCount = 0;
            while (index < digits.length()) {
                if (dSum > 0) {
                    while (k <= dSum) {
                        // The k-th separator sits after k groups of three plus the k-1 separators
                        // already inserted: 3, 7, 11, 15...
                        if (index == (3 * k + (k - 1))) {
                            if (sepCount < 2) {
                                digits.insert(index, '.');
                            } else {
                                digits.insert(index, '-');
                            }
                            sepCount++;
                        }
                        k++;
                    }
                    k = 1;
                }
                index++;
            }

            String chaStr = digits.toString();
            // The caret starts from the selection end after the edit. It moves right by the number
            // of new separators, then is clamped to the text length, zero and at most 14.
            cursorPosition = editText.getSelectionEnd();
            if (sepCount > separatorCount) {
                cursorPosition += sepCount - separatorCount;
            }
            cursorPosition = Math.min(cursorPosition, chaStr.length());
            cursorPosition = Math.max(cursorPosition, 0);
            cursorPosition = Math.min(cursorPosition, 14);
            editText.setText(chaStr);
            Editable etext = editText.getText();
            Selection.setSelection(etext, cursorPosition);

            formatPending = false;
        }
    }
}
