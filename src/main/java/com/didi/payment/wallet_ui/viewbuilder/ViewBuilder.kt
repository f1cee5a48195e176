/*
 * Makes a dialog's content view for a context; a null view leaves the dialog without content.
 */
package com.didi.payment.wallet_ui.viewbuilder

import android.content.Context
import android.view.View

fun interface ViewBuilder {
    fun build(context: Context?): View?
}
