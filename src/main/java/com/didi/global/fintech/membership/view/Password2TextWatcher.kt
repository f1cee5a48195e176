/*
 * Reacts to edits in the confirmation field. When the text length differs from the last length
 * stored in the IntRef, it records the new length, clears the second error label, resets the
 * second underline to the theme's main colour and re-runs the confirm-enabled callback.
 */
package com.didi.global.fintech.membership.view

import android.text.Editable
import android.text.TextWatcher
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.utils.setTextOrHide
import kotlin.jvm.internal.Ref

class Password2TextWatcher(
    private val ref: Ref.IntRef,
    private val fragment: PasswordFragment,
    private val function: () -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as length 0, so clearing an empty field changes nothing.
        if ((s?.length ?: 0) != ref.element) {
            ref.element = s?.length ?: 0
            setTextOrHide(fragment.pwdError2TV, "")
            fragment.viewLine2.setBackgroundColor(
                Membership.theme.mainColor()
            )
            function()
        }
    }
}
