/*
 * Declares a handler that builds a nullable Dialog from nullable popup data, a deeplink and an
 * optional PageType. It can also cancel a pending web dialog.
 */
package com.didi.payment.base.service.pix

import android.app.Dialog
import android.content.Context
import com.didi.payment.base.clip.PageType
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp

interface IBrWalletUnifiedStyleDialogHandler {

    fun handleNewStyleDialog(
        context: Context,
        data: WalletPopUpWindowResp.NewPopUpDataInfo?,
        deeplink: String?,
        pageType: PageType?
    ): Dialog?

    fun cancelPendingWebDialog()
}
