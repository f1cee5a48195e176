/*
 * Declares a dialog contract taking a Context, nullable popup data and a PageType. deeplink and
 * planId default to null, so callers may omit them.
 */
package com.didi.payment.base.service.pix

import android.content.Context
import com.didi.payment.base.clip.PageType
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp

interface IBrClipDialogService {
    fun show(
        context: Context,
        data: WalletPopUpWindowResp.NewPopUpDataInfo?,
        pageType: PageType,
        deeplink: String? = null,
        planId: String? = null
    )
}
