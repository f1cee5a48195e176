/*
 * Click on a selector row (a radio or check box and its label); receives the selector view itself.
 */
package com.didi.payment.wallet_ui.selector

import android.view.View

fun interface OnSelectorClick {
    fun onClick(selector: View)
}
