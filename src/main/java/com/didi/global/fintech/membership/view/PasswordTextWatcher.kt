/*
 * Reacts to edits in the first password field. When the text length differs from the last length
 * stored in the IntRef, it records the new length, clears the first error label, resets the first
 * underline to the theme's main colour and re-runs the confirm-enabled callback.
 */
package com.didi.global.fintech.membership.view

import android.text.Editable
import android.text.TextWatcher
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.utils.setTextOrHide
import kotlin.jvm.internal.Ref

class PasswordTextWatcher(
    private val ref: Ref.IntRef,
    private val fragment: PasswordFragment,
    private val function: () -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Going from 7 to 8 characters triggers it; a same-length replacement does not.
        if ((s?.length ?: 0) != ref.element) {
            ref.element = s?.length ?: 0
            setTextOrHide(fragment.pwdErrorTV, "")
            fragment.viewLine.setBackgroundColor(
                Membership.theme.mainColor()
            )
            function()
        }
    }
}
