/*
 * Shows a pop-up image from resp in a DialogFragment with a transparent background. Tapping the
 * image routes to linkUrl, and the close icon dismisses the dialog. Both taps and the display
 * itself are tracked through WalletHomeTrackerManager. The work is split across the lifecycle: the
 * style is set in onCreate, the window is configured in onCreateView, and the image and listeners
 * are set up in onViewCreated.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeTrackerManager
import com.didi.payment.wallet_cashier.R
import router.UrlRouter

class WalletHomeDialog(var resp: WalletPopUpWindowResp.Data? = null) : DialogFragment() {
    init {
        // Kept in the arguments, so a dialog that the fragment manager rebuilds after a rotation or
        // a process restore shows the same pop-up.
        arguments = Bundle().apply { putSerializable("resp", resp) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resp = resp ?: arguments?.getSerializable("resp") as? WalletPopUpWindowResp.Data
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.WalletHomeDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog exists by the time onCreateView runs, so window settings applied here reach
        // it. Touches outside the dialog do not cancel it, which leaves ivClose as the on-screen
        // way out.
        dialog?.run {
            setCanceledOnTouchOutside(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The transparent window background lets only the inflated layout show.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.attributes?.windowAnimations = com.didi.sdk.base.privatelib.R.style.common_dialog_anim_style
        }
        return inflater.inflate(com.didi.payment.home.R.layout.dialog_wallet_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ivContent = view.findViewById<ImageView>(com.didi.payment.home.R.id.iv_content)
        val ivClose = view.findViewById<ImageView>(com.didi.payment.home.R.id.iv_close)
        GlideUtils.with2load2into(context, resp?.pictureUrl, ivContent)
        // A tap on the content routes away without dismissing; in this class, only the close
        // listener calls dismiss.
        ivContent.setOnClickListener {
            UrlRouter.host(resp?.linkUrl).go(context)
            WalletHomeTrackerManager.trackWalletHomeDialogClick("", "popup")
        }
        ivClose.setOnClickListener {
            dismiss()
            WalletHomeTrackerManager.trackWalletHomeDialogClick("", "close")
        }
        // The display is tracked once per view creation, passing linkUrl.
        WalletHomeTrackerManager.trackWalletHomeDialogSW(resp?.linkUrl)
    }
}
