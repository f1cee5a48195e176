/*
 * Answers the membership retain route (held until the user decides): shows the retention pop-up
 * that the launch configuration carries and reports the choice in the route result as
 * "resultCode", 1 when the user leaves and 0 when the user stays. The highlighted button keeps the
 * user on the page; the other button leaves; closing the pop-up stays. Without a pop-up to show,
 * or without a context to show it in, the user leaves at once.
 */
package com.didi.global.fintech.membership.routerHandler

import android.view.View
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.global.fintech.membership.ui.dialog.MembershipDialogFactory
import com.didi.payment.wallet_ui.dialog.WalletDialog
import dialog.button.DialogButtonAction

@Router(scheme = ".*", host = "membership", path = "/retain", hold = true)
class RetainRouterHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val context = request.context
        val display = ViewModelHolder.getLaunchVM().popUpDisplay
        if (context == null || display == null) {
            finish(request, result, leave = true)
            return
        }
        var answered = false
        fun answer(leave: Boolean, dialog: WalletDialog?) {
            dialog?.dismiss()
            if (answered) return
            answered = true
            finish(request, result, leave)
        }

        fun button(prompt: Prompt?, type: String) = object : DialogButtonAction {
            override fun type(): String = type
            override fun onClick(view: View, dialog: WalletDialog?) {
                answer(leave = prompt?.highlight != true, dialog = dialog)
            }
        }

        val close = object : DialogButtonAction {
            override fun type(): String = "close"
            override fun onClick(view: View, dialog: WalletDialog?) {
                answer(leave = false, dialog = dialog)
            }
        }
        MembershipDialogFactory.showDialog(
            context,
            MembershipDialogFactory.resolveDialogType(display),
            MembershipDialogFactory.buildConfig(display),
            button(display.buttons?.getOrNull(0), "positive"),
            button(display.buttons?.getOrNull(1), "negative"),
            close
        )
    }

    private fun finish(request: Request, result: Result, leave: Boolean) {
        result.putExtra("resultCode", if (leave) 1 else 0)
        RouterHelper.release(request)
    }
}
