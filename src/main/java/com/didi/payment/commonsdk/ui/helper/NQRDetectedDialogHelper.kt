/*
 * The v3 wallet home's dialog for a Pix code found on the clipboard: the same dialog as the v4
 * home's (AutoPixDetectedHelper). Nothing shows without code data.
 */
package com.didi.payment.commonsdk.ui.helper

import android.content.Context
import com.didi.payment.commonsdk.net.PixQrCodeQueryResp

object NQRDetectedDialogHelper {
    @JvmStatic
    fun showDialog(context: Context, data: PixQrCodeQueryResp.QRCodeData?) {
        AutoPixDetectedHelper.showAutoPixQRDialog(context, data ?: return)
    }
}
