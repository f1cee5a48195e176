/*
 * Shows a two-button system dialog displaying a Pix key, passes the user's choice to the clipboard
 * dialog controller and to a caller callback, and logs show and click events to the tracking SDK.
 * The tracking parameters always carry the popup type, and carry the button name only on clicks.
 */
package com.didi.payment.commonsdk.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.didi.payment.base.clip.BrClipboardDialogController
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.commonsdk.R
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletSystemContent

class PixAutoInputUtil {

    companion object {

        private fun omegaParams(button: String? = null): MutableMap<String, Any> {
            val map = mutableMapOf<String, Any>()
            map["popup_type"] = "pix_key"
            button?.let { map["button"] = it }
            return map
        }

        fun showKeyValidDialog(context: Context, pixKey: String, resultEvent: (confirm: Boolean) -> Unit){
            // A finishing activity cannot host a new dialog, so nothing is shown and resultEvent
            // is never called in that case.
            if (context is Activity && context.isFinishing) {
                return
            }
            val walletDialog = WalletDialog.createSystem(context)
            val builder = WalletSystemContent.Builder()
            builder.title = UiUtils.getString(R.string.Fintech_Payment_V2_jTYT_ikrY)
            builder.content = pixKey
            builder.firstBtnText =
                UiUtils.getString(
                R.string.Fintech_Payment_V2_DTBj_rONS)
            // Confirm notifies the clipboard controller, logs the click, dismisses the dialog,
            // then reports true; cancel does the same steps and reports false.
            builder.firstClickListener = View.OnClickListener {
                BrClipboardDialogController.handleDialogConfirm(context)
                FinOmegaSDK.trackEvent( "fin_pix_transfer_copy_paste_authority_popup_ck",omegaParams("confirm"))
                walletDialog.dismiss()
                resultEvent(true)

            }
            builder.secondBtnText = UiUtils.getString(R.string.Fintech_Payment_V2_XlFe_NyNx)
            builder.secondClickListener = View.OnClickListener {
                FinOmegaSDK.trackEvent( "fin_pix_transfer_copy_paste_authority_popup_ck",omegaParams("cancel"))
                BrClipboardDialogController.handleDialogCancel(context)
                walletDialog.dismiss()
                resultEvent(false)
            }
            walletDialog.setContentView(builder.build(context))
            walletDialog.show()
            // The show event is logged only after show() returns, with no button parameter.
            FinOmegaSDK.trackEvent( "fin_pix_transfer_copy_paste_authority_popup_sw",omegaParams())
        }
    }



}
