/*
 * A base TextWatcher whose before-change and on-change callbacks do nothing, so that subclasses
 * only implement afterTextChanged.
 */
package com.didi.payment.creditcard.global.v2.utils

import android.text.Editable
import android.text.TextWatcher

abstract class CardTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    abstract override fun afterTextChanged(s: Editable?)

}
