/*
 * The transfer pages' base activity: a page loading indicator that the page itself, or another
 * module through ITransferService (TransferService), shows and hides. Showing twice keeps one
 * indicator; hiding without one shown does nothing.
 */
package com.didi.payment.transfer.common

import androidx.fragment.app.FragmentActivity
import com.didi.payment.wallet_ui.loading.WalletLoadingDialog

abstract class BaseLoadingActivity : FragmentActivity() {

    private var pageLoading: WalletLoadingDialog? = null

    open fun onShowPageLoadding() {
        if (isFinishing || pageLoading?.isShowing == true) {
            return
        }
        pageLoading = WalletLoadingDialog.createTop(this).also { it.show() }
    }

    open fun onDismissPageLoadding() {
        pageLoading?.dismiss()
        pageLoading = null
    }

    override fun onDestroy() {
        onDismissPageLoadding()
        super.onDestroy()
    }
}
