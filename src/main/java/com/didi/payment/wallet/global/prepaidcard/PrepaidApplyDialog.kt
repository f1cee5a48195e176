/*
 * Shows a popup dialog filled from a WalletPopUpWindowResp.Data: a styled title, a reward
 * subtitle, two button labels and a remote image. Confirm starts the prepaid card flow through
 * PrepaidCardManager with the home-dialog source. Cancel and close only dismiss. Every button
 * reports a click to PrepaidTrackerManager, and an exposure event is sent each time the view is
 * built.
 */
package com.didi.payment.wallet.global.prepaidcard

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp
import com.didi.payment.wallet_cashier.R

class PrepaidApplyDialog(var resp: WalletPopUpWindowResp.Data? = null) : DialogFragment() {

    init {
        // Kept in the arguments, so a dialog that the fragment manager rebuilds after a rotation or
        // a process restore shows the same pop-up.
        arguments = Bundle().apply { putSerializable("resp", resp) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resp = resp ?: arguments?.getSerializable("resp") as? WalletPopUpWindowResp.Data
        // The style is set in onCreate so it is already in place when the dialog is created, which
        // happens before onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, com.didi.payment.wallet_cashier.R.style.WalletHomeDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog is null when the fragment is not shown as a dialog, and then all window setup is
        // skipped. requestWindowFeature works here because the dialog's content is only set after
        // onCreateView returns.
        dialog?.run {
            setCanceledOnTouchOutside(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background lets the inflated layout's own shape and corners
            // show instead of the default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.attributes?.run {
                windowAnimations = com.didi.sdk.base.privatelib.R.style.common_dialog_anim_style
            }
        }
        return inflater.inflate(com.didi.payment.wallet.R.layout.dialog_prepaid_apply, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvTitle = view.findViewById<TextView>(com.didi.payment.wallet.R.id.tv_title)
        val tvSubTitle = view.findViewById<TextView>(com.didi.payment.wallet.R.id.tv_sub_title)
        val logo = view.findViewById<ImageView>(com.didi.payment.wallet.R.id.iv_logo)
        val tvCancel = view.findViewById<TextView>(com.didi.payment.wallet.R.id.tv_cancel)
        val tvConfirm = view.findViewById<TextView>(com.didi.payment.wallet.R.id.tv_confirm)
        val ivClose = view.findViewById<ImageView>(com.didi.payment.wallet.R.id.iv_close)
        // set text and show
        resp?.rewardMessage?.bindTextView(tvSubTitle, null)
        // The title needs a Context to resolve its color. If the fragment is detached, or resp or
        // title is null, tvTitle keeps its layout text.
        resp?.title?.let {
            context?.let { con->
                val titleColor = ContextCompat.getColor(con, com.didi.payment.base.R.color.wallet_color_FFC040)
                // Title text is drawn in the wallet_color_FFC040 color at size 22, through
                // StringUtils.handleSpecialText.
                val styleFont = StringUtils.DefaultFont(titleColor, 22)
                tvTitle.text = StringUtils.handleSpecialText(it, styleFont)
            }
        }
        // These run even when resp is null; the buttons then get null text and show nothing.
        tvConfirm.text = resp?.buttonText
        tvCancel.text = resp?.negativeButtonText
        GlideUtils.with2load2into(context, resp?.pictureUrl, logo)
        // listener
        tvConfirm.setOnClickListener {
            // PrepaidTrackerManager.status is read at click time, so it reflects the last init
            // call made before the tap.
            PrepaidCardManager.start(context, PrepaidSource.HOME_DIALOG.value, "apply", PrepaidTrackerManager.status, "1")
            dismiss()
            PrepaidTrackerManager.trackHomePrepaidDialogClick("confirm")
        }
        tvCancel.setOnClickListener {
            PrepaidTrackerManager.trackHomePrepaidDialogClick("cancel")
            dismiss()
        }
        // Close reports the same "cancel" button name as the cancel button, so the two taps cannot
        // be told apart in the events.
        ivClose.setOnClickListener {
            dismiss()
            PrepaidTrackerManager.trackHomePrepaidDialogClick("cancel")
        }
        // Runs on every view creation, so a recreated view sends the exposure event again.
        PrepaidTrackerManager.trackHomePrepaidDialog()
    }

}
