/*
 * Posts a task to the view that runs 50 ms later by default. The task focuses the view and asks
 * InputMethodManager to show the soft keyboard.
 */
package com.didiglobal.pay.paysecure.prepaidcard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardUtils {
    companion object{
        /**
         * 延迟展开键盘
         */
        fun showKeyboardDelayed(v: View, delay: Long = 50L) {
            v.postDelayed({
                showKeyboard(v)
            }, delay)
        }
    
        /**
         * 展开键盘
         */
        private fun showKeyboard(view: View) {
            view.requestFocus()
            view.context.run {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the
                // system may decline it.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
    
}
