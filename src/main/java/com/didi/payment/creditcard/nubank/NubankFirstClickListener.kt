/*
 * Handles the first drawer button. It tracks the click as 1 with the error and service codes,
 * dismisses the handler's shared drawer, and then runs the optional action.
 */
package com.didi.payment.creditcard.nubank

import android.view.View
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.creditcard.nubank.utils.NubankOmegaUT

class NubankFirstClickListener(
    private val errorCode: Int?,
    private val serviceCode: String?,
    private val handler: NubankAuthBackHandler,
    private val firstListener: (() -> Unit)?
) : DoubleCheckOnClickListener() {

    override fun doClick(v: View?) {
        NubankOmegaUT.trackNubankFailCK(1, errorCode, serviceCode)
        handler.drawer?.dismiss()
        firstListener?.invoke()
    }

}
