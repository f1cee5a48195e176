/*
 * Shows at most one bottom drawer dialog at a time, tracking it in the shared dialog field. The
 * builder receives the texts, image and three click callbacks. Each callback runs the caller's
 * listener first, then dismisses the drawer and clears the field. The dismiss listener clears it
 * again for dismissals not made through a button.
 */
package com.didi.payment.creditcard.global.utils

import android.content.Context

import androidx.annotation.DrawableRes

import com.didi.payment.app.AppDrawerContent
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawer

object GlobalCardDialogUT {
    /**
     * Null whenever no drawer is open; showBottomDialog checks it to avoid stacking drawers.
     */
    var dialog: WalletDialog? = null

    @JvmStatic
    fun showBottomDialog(
        context: Context,
        title: String?,
        content: String?,
        @DrawableRes topImageRes: Int = -1,
        showClose: Boolean = false,
        closeClickListener: DoubleCheckOnClickListener?,
        firstBtnText: String?,
        firstClickListener: DoubleCheckOnClickListener?,
        secondBtnText: String?,
        secondClickListener: DoubleCheckOnClickListener?
    ) {
        // A second call while a drawer is visible is ignored, and its arguments are dropped.
        if (dialog?.isShowing == true) return

        val drawerDialog = WalletDialog.createDrawer(context, false, false)
        val builder: WalletDrawer.Builder = AppDrawerContent.Builder()
        builder.setTitle(title)
        builder.setContent(content)
        builder.setTopImageRes(topImageRes)
        builder.setShowClose(showClose)
        builder.setCloseClickListener {
            closeClickListener?.onClick(it)
            drawerDialog.dismiss()
            dialog = null
        }
        builder.setFirstBtnText(firstBtnText)
        builder.setFirstClickListener {
            firstClickListener?.doClick(it)
            drawerDialog.dismiss()
            dialog = null
        }
        builder.setSecondBtnText(secondBtnText)
        builder.setSecondClickListener {
            secondClickListener?.doClick(it)
            drawerDialog.dismiss()
            dialog = null
        }
        val drawerContent = builder.build(context)

        drawerDialog.setContentView(drawerContent)
        dialog = drawerDialog
        drawerDialog.setOnDismissListener {
            dialog = null
        }
        dialog?.show()
    }
}
