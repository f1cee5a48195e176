/*
 * Declares a contract for page popups with three calls. One is a consult request bound to a
 * Context, a Lifecycle, a PageType and alias values. One checks whether an SKU dialog is showing.
 * One shows the wallet home red packet dialog.
 */
package com.didi.payment.base.service

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.didi.payment.base.clip.PageType
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp

interface IPopupConsultService {
    /**
     * callbackFunc defaults to null, so callers that need no String result can leave it out.
     */
    fun getPopupConsult(
        context: Context,
        lifeCycle: Lifecycle,
        type: PageType,
        contextAlias: Map<String, Any>,
        callbackFunc: ((String) -> Unit)? = null
    )

    /**
     * Check whether the SKU dialog is currently showing.
     */
    fun isSkuDialogShowing(): Boolean

    /**
     * Show the wallet home red packet popup.
     *
     * @param context  a Context
     * @param data     the popup data
     */
    fun showWalletHomeRedPacketDialog(context: Context, data: WalletPopUpWindowResp.Data)
}
