/*
 * Manages three bottom sheets for a payment-code flow: a guide sheet, a full-screen QR code sheet
 * and an exit-confirmation sheet. Each show method returns early when its context is missing or
 * its dialog is already visible, then builds a fresh drawer, stores the dialog in its field and
 * shows it. Button handlers and dismissAll act through those same fields, so they always reach the
 * most recently created dialog. The QR bitmap is generated on the IO dispatcher inside the
 * activity's lifecycle scope and applied afterwards, closing the sheet if generation fails.
 */
package com.didi.global.fintech.cashier.pix.v5

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.pix.R
import com.didi.payment.creditcard.global.widget.NoDoubleClickListener
import com.didi.payment.fintech.FintechDrawer
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawer
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.qrcode.QrCodeUtils
import app.screen.ScreenSize
import cashier.pix.tracking.PixTracker
import app.ui.util.DensityUtils
import utils.loadImage

class CashierPixCodeV5DlgMgr {
    /**
     * pix 指引 dialog
     */
    private var guideDialog: WalletDialog? = null

    /**
     * 二维码 dialog
     */
    private var qrCodeDialog: WalletDialog? = null

    /**
     * 离开提示 dialog
     */
    private var exitDialog: WalletDialog? = null

    /**
     * Prompt text and logo are set at once, but the code bitmap comes from a coroutine, so the
     * view is returned before its image is drawn. qrCodeData is force-unwrapped inside the IO
     * block, so callers must already have checked that it is non-empty.
     */
    private fun createQrCodeView(
        activity: FragmentActivity,
        action: CashierAction?
    ): View {
        val view: View? =
            LayoutInflater.from(activity).inflate(R.layout.gc_dlg_pix_qr_code_v5, null)
        val ivQrCode = view?.findViewById<ImageView>(R.id.iv_qr_code)
        val ivLogo = view?.findViewById<ImageView>(R.id.iv_logo)
        val ivLogoBg = view?.findViewById<ImageView>(R.id.iv_logo_bg)
        val tvQrUsagePrompt = view?.findViewById<WalletText>(R.id.tv_qr_usage_prompt)

        // lifecycleScope cancels this work when the activity is destroyed. Only createQrCode runs
        // off the main thread, and the result is handled back on the scope's main dispatcher.
        activity.lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                QrCodeUtils.createQrCode(
                    action?.actionData?.qrCodeData!!,
                    ScreenSize.toScaled(510)
                )
            }
            // A null bitmap means generation failed. qrCodeDialog is read only after the IO work
            // resumes, which is after showQrCodeDialog has stored and shown it, so the dismiss
            // reaches the new sheet.
            if (bitmap == null) {
                WalletToast.toastFail(
                    activity,
                    activity.getString(R.string.Fintech_Payment_payment_htzu_JEXP)
                )
                qrCodeDialog?.dismiss()
            } else {
                ivQrCode?.setImageBitmap(bitmap)
            }
        }

        tvQrUsagePrompt?.text = action?.actionData?.qrCodeInfo?.qrUsagePrompt

        ivLogo?.loadImage(action?.actionData?.qrCodeInfo?.logoUrl)

        // clipToOutline must be true, or the outline from RoundOutlineProvider would not clip what
        // the view draws.
        ivLogoBg?.run {
            setBackgroundColor(Color.WHITE)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            outlineProvider = RoundOutlineProvider()
        }

        return view!!
    }

    /**
     * Keeps the user in the flow: only the exit sheet closes and no cancel callback runs.
     */
    private fun onContinueClick(it: View) {
        PixTracker.trackRetainPopupClick("continue")
        exitDialog?.dismiss()
    }

    /**
     * The sheet is dismissed before onCancelListener is invoked. A null listener only closes the
     * sheet.
     */
    private fun onLeaveClick(onCancelListener: (() -> Unit)?, it: View) {
        PixTracker.trackRetainPopupClick("leave")
        exitDialog?.dismiss()
        onCancelListener?.invoke()
    }

    private fun createGuideContentView(context: Context, parent: Context?): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.gc_dlg_pix_code_v3_guide_content_view, null)
        return view
    }

    private fun onGuideButtonClick(it: View) {
        PixTracker.trackPixCodePopupClick()
        guideDialog?.dismiss()
    }

    /**
     * A null field is skipped. Fields are not cleared here, so later show calls still find them
     * and check isShowing.
     */
    fun dismissAll() {
        guideDialog?.dismiss()
        qrCodeDialog?.dismiss()
        exitDialog?.dismiss()
    }

    /**
     * 离开提示 dialog
     */
    fun showExitDialog(context: Context?, onCancelListener: (() -> Unit)?) {
        if (context == null) return
        // Guards against stacking. A repeated call while the sheet is visible neither logs a show
        // event nor replaces the field, which would leave the earlier dialog unreachable.
        if (exitDialog?.isShowing == true) return
        PixTracker.trackRetainPopupShow()
        exitDialog = WalletDialog.createDrawer(context)
        val drawer = FintechDrawer(context)
        drawer.addTitle().text = context.getString(R.string.Fintech_Payment_transportation_CVEG_Krkl)

        // The spacing values, 24dp here and 0dp for the leave button, are converted to pixels for
        // the current density.
        drawer.addVerticalButtonLayout(
            DensityUtils.dpToPxIntCtx(
                context,
                24
            )
        ).addWalletButton(
            text = context.getString(R.string.Fintech_Payment_transportation_YGmR_qgXW),
            listener = ::onContinueClick
        )

        drawer.addVerticalButtonLayout(DensityUtils.dpToPxIntCtx(context, 0))
            .addWalletButton(
                text = context.getString(R.string.Fintech_Payment_transportation_EHCy_WgDF),
                false,
                listener = {
                    onLeaveClick(onCancelListener, it)
                }
            )

        // Content is set before show so the sheet appears already filled.
        exitDialog?.setContentView(drawer)
        exitDialog?.show()
    }

    /**
     * pix 指引 dialog
     */
    fun showGuideDialog(context: Context?) {
        if (context == null) return
        if (guideDialog?.isShowing == true) return
        PixTracker.trackPixCodePopupShow()
        guideDialog = WalletDialog.createDrawer(context)
        val drawer = FintechDrawer(context)
        drawer.addTitle().text = context.getString(R.string.Fintech_Payment_payment_ctcm_Wfvp)
        // Unlike the QR sheet, which passes a ready view, this hands addInsertView a lambda that
        // builds the content.
        drawer.addInsertView { parent ->
            createGuideContentView(
                context,
                parent
            )
        }
        drawer.addVerticalButtonLayout(DensityUtils.dpToPxIntCtx(context, 47))
            .addWalletButton(
                text = context.getString(R.string.Fintech_Payment_payment_NkJX_QsFi),
                listener = ::onGuideButtonClick
            )
        guideDialog?.setContentView(drawer)
        guideDialog?.show()
    }

    fun showQrCodeDialog(
        activity: FragmentActivity?,
        action: CashierAction?
    ) {
        // Showing a dialog on a destroyed or finishing activity would fail, so such calls return
        // silently.
        if (activity == null || activity.isDestroyed || activity.isFinishing) return

        if (qrCodeDialog?.isShowing == true) return
        // This check is what lets createQrCodeView force-unwrap qrCodeData. A missing action or
        // null or empty data gives a failure toast and no sheet.
        if (action == null || action.actionData?.qrCodeData.isNullOrEmpty()) {
            WalletToast.toastFail(
                activity,
                activity.getString(R.string.Fintech_Payment_payment_htzu_JEXP)
            )
            return
        }

        qrCodeDialog = WalletDialog.createDrawer(activity, false, false)
        val drawer = WalletDrawer.Builder().build(activity)
        // The apply block restyles the returned close button with 8dp padding on every side and
        // this flow's own close icon.
        drawer.addCloseBtn(false, false, listener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                PixTracker.trackQrPageClose()
                qrCodeDialog?.dismiss()
            }
        }).apply {
            val padding = dp2pxInt(8F)
            setPadding(padding, padding, padding, padding)
            setImageResource(R.drawable.gc_pix_code_v3_close)
        }
        drawer.addInsertView(createQrCodeView(activity, action))
        qrCodeDialog?.setContentView(drawer)
        // The show event is logged here even though the bitmap may still be loading.
        PixTracker.trackQrPageShow()
        qrCodeDialog?.show()
    }

    /**
     * Clips the view to a centred circle: a square of side toScaled(104) whose corner radius,
     * toScaled(52), is half that side. For example, with a side of 104 in a 200x150 view,
     * left=(200-104)/2=48 and top=(150-104)/2=23, giving rect 48,23,152,127. Integer division
     * floors odd remainders.
     */
    private class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val imageWidth = ScreenSize.toScaled(104)
            val cornerRadius = ScreenSize.toScaled(52).toFloat()
            val rectLeft = (view.width - imageWidth) / 2
            val rectTop = (view.height - imageWidth) / 2
            outline.setRoundRect(
                rectLeft,
                rectTop,
                rectLeft + imageWidth,
                rectTop + imageWidth,
                cornerRadius
            )
        }
    }
}
