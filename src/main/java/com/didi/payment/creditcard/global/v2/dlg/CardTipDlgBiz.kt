/*
 * Shows a bottom drawer that explains a card form field, chosen by an integer type constant: CVV,
 * CID, expiry date, postal code or a safe code named by the caller. showTipDlg tracks the show and
 * calls Callback.onStartShow. It then inflates the tip layout and fills its title, content and
 * right-hand image by type. The single confirm button tracks a click, dismisses the drawer and
 * calls onFinishShow, so the two callbacks bracket the dialog. Only one dialog is held in dlgTip:
 * a call while it shows is ignored, and dismissAll closes it from outside.
 */
package com.didi.payment.creditcard.global.v2.dlg

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.didi.payment.app.AppDrawerContent
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.v2.utils.CreditCardOmegaUtil
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dp2pxInt

/**
 * Tip dialogs for CVV, CID, expiration date, postal code and the safe code.
 */
class CardTipDlgBiz {

    private var dlgTip: WalletDialog? = null
    private var callback: Callback? = null

    companion object {

        // Dialog type: CVV, CID, expiration date, postal code, SafeCode
        const val TYPE_CVV = 1
        const val TYPE_CID = 2
        const val TYPE_DATE = 3
        const val TYPE_ZIPCODE = 4
        /**
         * For this type the title and text come from the caller's safeCodeName and safeCodeTips
         * instead of fixed resources.
         */
        const val TYPE_SAFE_CODE_API = 5
    }

    interface Callback {
        fun onStartShow()
        fun onFinishShow()
    }

    /**
     * Sets the title and content of the dialog by its type.
     */
    private fun setDlgTitleAndContent(
        dlgType: Int,
        context: Context,
        tvDlgTitle: TextView?,
        tvDlgContent: TextView?,
        safeCodeName: String? = null,
        safeCodeTips: String? = null
    ) {
        when (dlgType) {
            TYPE_CVV -> {
                tvDlgTitle?.setText(R.string.Fintech_Payment_Promotion_LNQq_rVFj)
                tvDlgContent?.setText(R.string.Fintech_Payment_Promotion_oZZk_uMws)
            }
            TYPE_CID -> {
                tvDlgTitle?.setText(R.string.Fintech_Payment_Promotion_coVr_yRiQ)
                tvDlgContent?.setText(R.string.Fintech_Payment_Promotion_auca_HsYD)
            }
            TYPE_DATE -> {
                tvDlgTitle?.setText(R.string.one_payment_creditcard_global_tipdialog_date_title)
                tvDlgContent?.setText(R.string.one_payment_creditcard_global_tipdialog_date_content)
            }
            TYPE_ZIPCODE -> {
                tvDlgTitle?.setText(R.string.Fintech_Payment_code_XBrU_aGtJ)
                // The postal-code content joins two strings with a blank line between them, so "A"
                // and "B" give "A\n\nB".
                val str1 = context.getText(R.string.Fintech_Payment_code_uXfJ_xbUp).toString()
                val str2 = context.getText(R.string.Fintech_Payment_code_EyHO_TXam).toString()
                val str = String.format("%s\n\n%s", str1, str2)
                tvDlgContent?.setText(str)
            }
            TYPE_SAFE_CODE_API -> {
                // The title is set straight from safeCodeName, so a null name leaves the title
                // empty.
                tvDlgTitle?.text = safeCodeName
                // Non-empty caller tips win. Otherwise a name containing "CID" gets the fixed CID
                // text, and any other name is substituted into a template resource by
                // String.format.
                if (!TextUtils.isEmpty(safeCodeTips)) {
                    tvDlgContent?.text = safeCodeTips
                } else {
                    // The check is case-sensitive, so "cid" falls through to the template branch.
                    if (safeCodeName != null && safeCodeName.contains("CID")) {
                        tvDlgContent?.setText(R.string.one_payment_creditcard_global_tipdialog_cid_content)
                    } else {
                        val ctStr =
                            context.getText(R.string.Fintech_Payment_code_xJlC_IMfY).toString()
                        tvDlgContent?.let {
                            val str = String.format(ctStr, safeCodeName)
                            it.setText(str)
                        }
                    }
                }
            }
        }
    }

    /**
     * The image on the right side of the dialog.
     */
    private fun setRightIcon(dlgType: Int, ivRightIcon: ImageView?, safeCodeName: String? = null) {
        when (dlgType) {
            TYPE_CVV -> {
                ivRightIcon?.visibility = View.VISIBLE
                ivRightIcon?.setImageResource(R.drawable.gc_v2_creditcard_icon_tip_cvv)
            }
            TYPE_CID -> {
                ivRightIcon?.visibility = View.VISIBLE
                ivRightIcon?.setImageResource(R.drawable.gc_v2_creditcard_icon_tip_cid)
            }
            TYPE_DATE -> {
                ivRightIcon?.visibility = View.VISIBLE
                ivRightIcon?.setImageResource(R.drawable.gc_v2_creditcard_icon_tip_date)
            }
            TYPE_ZIPCODE -> {
                // The postal code tip shows no picture
                ivRightIcon?.visibility = View.GONE
            }
            TYPE_SAFE_CODE_API -> {
                ivRightIcon?.visibility = View.VISIBLE
                // The picture follows the same case-sensitive "CID" test as the content and falls
                // back to the CVV picture.
                if (safeCodeName != null && safeCodeName.contains("CID")) {
                    ivRightIcon?.setImageResource(R.drawable.gc_v2_creditcard_icon_tip_cid)
                } else {
                    ivRightIcon?.setImageResource(R.drawable.gc_v2_creditcard_icon_tip_cvv)
                }
            }
        }
    }

    /**
     * Tracks the dialog showing by the type of Dialog
     */
    private fun trackSW(dlgType: Int) {
        when (dlgType) {
            // CID and safe-code tips are logged under the same "cvv" label as CVV, so the show
            // event does not tell them apart.
            TYPE_CVV, TYPE_CID -> CreditCardOmegaUtil.trackAddCardPopupSW("cvv")
            TYPE_DATE -> CreditCardOmegaUtil.trackAddCardPopupSW("expire_date")
            TYPE_ZIPCODE -> CreditCardOmegaUtil.trackAddCardPopupSW("zipcode")
            TYPE_SAFE_CODE_API -> CreditCardOmegaUtil.trackAddCardPopupSW("cvv")
        }
    }

    /**
     * Tracking log tracking
     */
    private fun trackCK(dlgType: Int, action: String) {
        // Unknown types reach the empty else branch and log no click.
        when (dlgType) {
            TYPE_CVV, TYPE_CID -> CreditCardOmegaUtil.trackAddCardPopupCK("cvv", action)
            TYPE_DATE -> CreditCardOmegaUtil.trackAddCardPopupCK("expire_date", action)
            TYPE_ZIPCODE -> CreditCardOmegaUtil.trackAddCardPopupCK("zipcode", action)
            TYPE_SAFE_CODE_API -> CreditCardOmegaUtil.trackAddCardPopupCK("cvv", action)
            else -> {
            }
        }
    }

    fun dismissAll() {
        dlgTip?.dismiss()
    }

    /**
     * Show the tip dialog
     */
    @JvmOverloads
    fun showTipDlg(
        context: Context?,
        dlgType: Int,
        callback: Callback?,
        safeCodeName: String? = null,
        safeCodeTips: String? = null
    ) {
        context ?: return
        // This return comes before tracking and onStartShow, so an ignored call leaves no event
        // and no callback.
        if (dlgTip?.isShowing == true) return

        // Tracking log tracking
        trackSW(dlgType)

        this.callback = callback
        callback?.onStartShow()

        dlgTip = WalletDialog.createDrawer(context)

        val drawerContent = AppDrawerContent(context)
        // The title, text and icon of the inflated view are filled inside this builder lambda,
        // which returns rootView as the inserted content.
        drawerContent.addInsertView { _ ->
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.gc_v2_creditcard_dlg_tip, null)

            val tvTipTitle: TextView = rootView.findViewById(R.id.tv_title)
            val tvTipContent: TextView = rootView.findViewById(R.id.tv_content)
            val ivTipRightIcon: ImageView = rootView.findViewById(R.id.iv_card_icon)

            setDlgTitleAndContent(
                dlgType,
                context,
                tvTipTitle,
                tvTipContent,
                safeCodeName,
                safeCodeTips
            )

            setRightIcon(dlgType, ivTipRightIcon, safeCodeName)
            rootView
        }

        val btnText = context.getString(R.string.one_payment_creditcard_global_tipdialog_btn)
        // The confirm button sits in a layout given 16dp and has the same text for every type.
        drawerContent.addVerticalButtonLayout(16f.dp2pxInt()).apply {
            addWalletButton(btnText) {
                // Tracking log tracking
                trackCK(dlgType, "got")
                // onFinishShow is called only from this button, after dismiss is requested, and
                // dismissAll never calls it.
                dlgTip?.dismiss()
                callback?.onFinishShow()
            }
        }

        dlgTip?.setContentView(drawerContent)
        dlgTip?.show()
    }
}
