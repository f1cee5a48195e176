/*
 * Formats a card-number field into groups of four digits as the user types, keeps the cursor in
 * place, and passes the bare digits to a listener. beforeTextChanged records the old length and
 * space count. onTextChanged copies the new text into the shared buffer and sets isChanged when
 * the length changed. afterTextChanged then rewrites the field. Its setText call runs all three
 * callbacks again while isChanged is still true, so that nested pass clears the flag and takes the
 * non-formatting branch.
 */
package com.didi.payment.wallet_ui.edit;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public class WalletCardNoWatcher implements TextWatcher {

    private final EditText editText;

    /**
     * Lengths before and after the edit; if they are equal, the change is not reformatted.
     */
    int beforeTextLength = 0;
    int textLength = 0;
    boolean isChanged;

    int cursorIndex = 0;
    int beforeSpaceCount = 0;

    /**
     * Holds the edited text from onTextChanged until afterTextChanged reformats it; it is cleared
     * at the start of every edit.
     */
    private final StringBuffer buffer = new StringBuffer();

    private CardBinCheckListener checkListener;

    public WalletCardNoWatcher(EditText et) {
        editText = et;
    }

    public static boolean isInRTLMode() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static String replaceAllSpace(String cardNo) {
        // Null gives an empty string; otherwise every space is removed, not only the outer ones.
        return cardNo == null ? "" : cardNo.trim().replace(" ", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        Log.e("ddf-card",
                String.format("beforeTextChanged length= %d start= %d count = %d after = %d", s.length(), start, count,
                        after));

        beforeTextLength = s.length();

        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        beforeSpaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                beforeSpaceCount += 1;
            }
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("ddf-card",
                String.format("onTextChanged length= %d start= %d before = %d count = %d", s.length(), start, before,
                        count));
        // change isChanged value
        textLength = s.length();
        buffer.append(s.toString());
        if (textLength != beforeTextLength && !isChanged) {
            isChanged = true;
            Log.e("ddf-card", "onTextChanged isChanged = true");
            return;
        }
        isChanged = false;
        Log.e("ddf-card", "onTextChanged isChanged = false");
    }

    @Override
    public void afterTextChanged(Editable editable) {

        Log.e("ddf-card", String.format("afterTextChanged length= %d ", editable.length()));

        if (isChanged) {
            Log.e("ddf-card", "afterTextChanged isChanged = true");
            // format the number and add white space in it
            int index = 0;
            // The index is not advanced after a deletion, because the next character shifts into
            // the same slot.
            while (index < buffer.length()) {
                if (buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }
            int spaceCount = 0;
            // Spaces go at positions 4, 9, 14 and 19. For example, nine digits "123456789" give
            // splits = 2, so spaces are inserted at 4 and 9, producing "1234 5678 9". The loop
            // bound grows as spaces are inserted.
            int splits = buffer.length() / 4;
            for (int i = 0; i < buffer.length(); i++) {
                if (splits > 0) {
                    for (int j = 1; j <= splits; j++) {
                        if (i == j * 4 + (j - 1)) {
                            buffer.insert(i, ' ');
                            spaceCount++;
                        }
                    }
                }
            }
            String formatted = buffer.toString();

            // change the cursor position
            cursorIndex = editText.getSelectionEnd();
            // The cursor moves right only when spaces were added, so a deletion leaves it where
            // the edit put it. It is then clamped to the formatted length and to 23.
            if (spaceCount > beforeSpaceCount) {
                cursorIndex += spaceCount - beforeSpaceCount;
            }
            cursorIndex = Math.min(cursorIndex, formatted.length());
            cursorIndex = Math.max(cursorIndex, 0);
            cursorIndex = Math.min(cursorIndex, 23);

            // reset edit text
            editText.setText(formatted);
            Selection.setSelection(editText.getText(), cursorIndex);
            isChanged = false;

            // Under six digits the listener gets reset; from six digits on it gets check.
            String cardNo = replaceAllSpace(editable.toString());
            if (cardNo.length() < 6) {
                if (checkListener != null) {
                    checkListener.reset(cardNo);
                }
            } else {
                if (checkListener != null) {
                    checkListener.check(cardNo);
                }
            }

        } else {
            Log.e("ddf-card", "afterTextChanged isChanged = false");
            // In RTL layouts the cursor is put back at the last computed index, clamped to the
            // current text length.
            if (isInRTLMode()) {
                int length = editText.getText() != null ? editText.getText().length() : 0;
                cursorIndex = Math.min(cursorIndex, length);
                cursorIndex = Math.max(cursorIndex, 0);
                Selection.setSelection(editText.getText(), cursorIndex);
            }
        }

    }

    public void setCheckListener(CardBinCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Receives the card number without spaces after each formatting pass.
     */
    public interface CardBinCheckListener {
        void check(String cardNo);

        void reset(String cardNo);
    }

}
