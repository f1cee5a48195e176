/*
 * Adapts a click on a view into a call to DriverApplyCardDialogHandler.selectCard, passing the
 * container, the three captured references, the handler and the clicked view unchanged.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler

import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

class DriverApplyCardClickFunction(
    val container: LinearLayout,
    val firstRef: Ref.ObjectRef<*>,
    val secondRef: Ref.ObjectRef<*>,
    val thirdRef: Ref.ObjectRef<*>,
    val handler: DriverApplyCardDialogHandler
) : Function1<View, Any> {
    override fun invoke(it: View) =
        DriverApplyCardDialogHandler.selectCard(container, firstRef, secondRef, thirdRef, handler, it)
}
