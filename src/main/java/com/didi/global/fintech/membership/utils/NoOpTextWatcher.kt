/*
 * Implements every TextWatcher callback with an empty body, so a subclass, such as the anonymous
 * watcher in CaptchaFragment, overrides only the callback it needs.
 */
package com.didi.global.fintech.membership.utils

import android.text.Editable
import android.text.TextWatcher

open class NoOpTextWatcher : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
