/*
 * Extension helpers: two compare the context's terminal id with fixed codes, and one pins a view's
 * end edge to its parent's end.
 */
package com.didi.payment.creditcard.global.v2.utils

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.didi.payment.base.utils.WalletCommonParamsUtil

fun Context.isBrazil() = WalletCommonParamsUtil.getTerminalId(this) == "5"
fun Context.isMx() = WalletCommonParamsUtil.getTerminalId(this) == "7"

fun ConstraintSet.setConstraintLayout(view: ConstraintLayout, id: Int) {
    // Cloning the layout first keeps its existing constraints, and applyTo then writes the edited
    // set back.
    clone(view)
    connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    applyTo(view)
}
