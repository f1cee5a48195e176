/*
 * Soft keyboard helpers of the card and sign pages: showKeyboard focuses a field and opens the
 * keyboard for it, hideKeyboard closes the keyboard of the window a view belongs to.
 */
package com.didi.payment.creditcard.global.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object InputTools {

    @JvmStatic
    fun showKeyboard(view: View?) {
        view ?: return
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
