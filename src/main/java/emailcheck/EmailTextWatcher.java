/*
 * Enables the given button only while the typed text passes EmailValidator, checking again after
 * every text change.
 */
package emailcheck;

import android.text.Editable;
import android.widget.Button;
import android.widget.TextView;

import watcher.TextWatcherBase;

public class EmailTextWatcher extends TextWatcherBase {
    Button button;

    public EmailTextWatcher(Button button) {
        this.button = button;
    }

    public void updateState(String text) {
        TextView textView = this.button;
        // With a null button the check is skipped and nothing happens.
        if (textView == null) {
            return;
        }
        textView.setEnabled(EmailValidator.isValid(text));
    }

    @Override // watcher.TextWatcherBase, android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        updateState(editable.toString());
    }
}
