/*
 * Text watcher for a phone number field that enables a button only while the input is non-empty
 * digits, ignoring spaces, and rewrites the text into the current country's spaced format.
 * afterTextChanged runs the check, then the reformat. When DebugFlags is enabled,
 * beforeTextChanged sets keepCursor and onTextChanged reads it to decide whether to move the
 * cursor forward one position.
 */
package app.text;

import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.didi.sdk.util.NumericUtils;
import flags.DebugFlags;
import watcher.TextWatcherBase;

public class PhoneNumberWatcher extends TextWatcherBase {

    Button button;
    /**
     * Set while afterTextChanged replaces the text. The replace re-enters the watcher, and the
     * flag stops that nested call from replacing again.
     */
    boolean reformatting = false;
    /**
     * Written in beforeTextChanged and read in onTextChanged within the same edit; true means
     * leave the cursor where the framework put it.
     */
    private boolean keepCursor = true;
    private EditText editText;

    public PhoneNumberWatcher(Button button) {
        this.button = button;
    }

    public void updateButtonState(String text) {
        String phone = PhoneNumberUtils2.stripSpaces(text);
        if (button == null) {
            return;
        }
        // Spaces are already stripped, so "138 0013" enables the button while "138-0013" disables
        // it.
        if (!NumericUtils.isEmpty(phone) && PhoneNumberUtils2.isNumeric(phone)) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // Runs before the reformat guard, so even the nested call triggered by the replace
        // refreshes the button.
        updateButtonState(input);
        String formatted = PhoneNumberUtils2.formatForCurrentCountry(input);

        // formatByRule strips spaces before inserting its own, so formatting already-formatted
        // text returns it unchanged and the equality check ends the cycle.
        if (formatted.equals(input) || reformatting) {
            return;
        }

        reformatting = true;
        s.replace(0, s.length(), formatted, 0, formatted.length());
        reformatting = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (DebugFlags.isEnabled()) {
            try {
                // after == 0 means nothing is being inserted, i.e. a pure deletion, so the cursor
                // is left alone.
                if (after == 0) {   //delete
                    keepCursor = true;
                } else
                if (editText.getSelectionStart() == 4 && after == count) {
                    keepCursor = true;
                } else {
                    keepCursor = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (DebugFlags.isEnabled()) {
            try {
                // The checks run in sequence: moving from 4 to 5 makes the second check see 5, so
                // only one jump happens per change.
                if (!keepCursor) {
                    if (editText.getSelectionStart() == 4) {
                        editText.setSelection(5);
                    }
                    if (editText.getSelectionStart() == 8) {
                        editText.setSelection(9);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public PhoneNumberWatcher(Button button, EditText editText) {
        this.button = button;
        this.editText = editText;
    }
}
