/*
 * Builds and shows a two-button system dialog for a detected Pix QR code, with title and body text
 * chosen by the code's journey type. The first button dismisses the dialog, routes to the code's
 * link with the code data and tracking parameters, then reports a confirm to
 * BrClipboardDialogController. The second button only dismisses and reports a cancel.
 */
package com.didi.payment.commonsdk.ui.helper

import android.content.Context
import android.os.Bundle
import android.view.View

import com.didi.payment.base.clip.BrClipboardDialogController
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.commonsdk.R
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.net.PixQrCodeQueryResp
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletSystemContent
import com.didi.payment.wallet_ui.getString

import router.UrlRouter

class AutoPixDetectedHelper {
    companion object {
        @JvmOverloads
        @JvmStatic
        fun showAutoPixQRDialog(context: Context, qrCode: PixQrCodeQueryResp.QRCodeData, resourceId: String? = "") {
            // Set once the dialog is built; the button listeners dismiss it.
            var dialog: WalletDialog? = null
            val builder = WalletSystemContent.Builder().apply {
                // Only the exact journeyType "AUT2" picks this title and its matching content
                // below; any other value, null included, gets the other pair. Both titles format
                // qrCode.name into the string.
                val titleTxt = if (qrCode.journeyType == "AUT2") {
                    context.getString(
                        R.string.Fintech_Payment_pix_Gjcx_JRAD,
                        qrCode.name
                    )
                } else {
                    context.getString(
                        R.string.Fintech_Payment_pix_HlMf_qbGI,
                        qrCode.name
                    )
                }
                title = titleTxt

                content = (
                    if (qrCode.journeyType == "AUT2") R.string.Fintech_Payment_pix_WIox_Bqtx.getString() else R.string.Fintech_Payment_pix_egZL_tPrj.getString()
                )
                firstBtnText = R.string.Fintech_Payment_V2_DTBj_rONS.getString()
                firstClickListener = (object : DoubleCheckOnClickListener() {
                    override fun doClick(view: View) {
                        dialog?.dismiss()

                        // putSerializable stores the whole QRCodeData, so the receiving page can
                        // read the detected code under "detected_qrcode".
                        val bundle = Bundle().apply {
                            val key = "detected_qrcode"
                            putSerializable(key, qrCode)
                        }
                        UrlRouter.build(qrCode.linkUrl)
                            .r(bundle)
                            .p("resource_id", resourceId)
                            .p("source_page", "paste_pupup")
                            .p("intention_type", "pixcode_popup")
                            .B(context, RouterKtx.WalletRouterCallBack())
                        // The confirm is reported only after the routing call, so the controller
                        // hears of it once navigation has been requested.
                        BrClipboardDialogController.handleDialogConfirm(context)
                    }
                })

                secondBtnText = R.string.Fintech_Payment_V2_XlFe_NyNx.getString()
                secondBtnHighlight = false
                secondClickListener = (object : DoubleCheckOnClickListener() {
                    override fun doClick(view: View) {
                        dialog?.dismiss()
                        BrClipboardDialogController.handleDialogCancel(context)
                    }
                })
            }

            dialog = WalletDialog.configSystem(
                context,
                builder,
                false,
                false,
                null
            )
            // show runs only after dialog is assigned, so the listeners' dialog?.dismiss() finds
            // the dialog rather than null.
            dialog.show()
        }
    }
}
