/*
 * A TextWatcher whose callbacks do nothing, for watchers that only need afterTextChanged.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextWatcherBase implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
