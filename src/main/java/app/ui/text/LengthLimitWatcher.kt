/*
 * Trims edited text to maxLength characters, then reports the text and whether its length exactly
 * equals the limit.
 */
package app.ui.text

import android.text.Editable
import android.text.TextWatcher

/// 限制文本内容长度，默认8个字符
class LengthLimitWatcher(
    private val maxLength: Int = 8,
    private val onTextChange: ((str: String, filled: Boolean) -> Unit)?,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) return
        if (editable.length > maxLength) {
            // Deleting inside afterTextChanged makes this watcher run again, so onTextChange can
            // be called twice with the same trimmed text.
            editable.delete(maxLength, editable.length) // 删除多余的字符
        }
        onTextChange?.invoke(editable.toString(), editable.length == maxLength)
    }
}
