/*
 * Masks the text shown in an input by wrapping it in a sequence of asterisks that keeps the source
 * length; the view calls getTransformation and draws the returned wrapper.
 */
package com.didi.payment.wallet_ui.edit

import android.text.method.PasswordTransformationMethod
import android.view.View

object AsteriskTransfer: PasswordTransformationMethod() {
    private class PasswordCharSequence(private val mSource: CharSequence): CharSequence {
        /**
         * Every index yields '*', so the view shows one asterisk per source character.
         */
        override fun get(index: Int): Char {
            return '*'
        }

        override val length: Int
            get() = mSource.length

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return PasswordCharSequence(mSource.subSequence(startIndex, endIndex))
        }
    }

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(source)

    }
}
