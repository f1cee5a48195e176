/*
 * Copies text to the system clipboard and records it in the clipboard policy cache. It can also
 * show a toast: success when the text is non-empty, or failure, using msg or a default string,
 * when the text is null or empty.
 */
package com.didi.payment.commonsdk.clipboard

import android.content.Context
import com.didi.payment.base.clip.BrClipboardPolicyManager
import com.didi.payment.commonsdk.R
import com.didi.payment.commonsdk.utils.NClipBoardUtil
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletToast

/**
 * 剪贴板-缓存相关
 */
object BrClipboardCacheCenter {
    /**
     * 复制文字
     * @param context 上下文
     * @param text 待拷贝的内容
     * @param showToast 是否需要toast提示
     * @param msg 拷贝失败的提示，不传取默认的提示
     */
    @JvmStatic
    fun copyText(context: Context, text: String?, showToast: Boolean = true, msg: String? = null) {
        if (showToast) {
            if (!text.isNullOrEmpty()) {
                WalletToast.toastSuccess(
                    context,
                    UiUtils.getString(R.string.GRider_payment_Copy_successfully_Lycd)
                )
            } else {
                WalletToast.toastFail(
                    context,
                    msg ?: UiUtils.getString(R.string.Others_platform_Copy_kszg)
                )
            }
        }

        // Null text is written to the clipboard as an empty string, but the cache gets the raw
        // value with the second argument true; the rule util passes false.
        NClipBoardUtil.setClipboard(context, text ?: "")
        BrClipboardPolicyManager.setCache(text, true)
    }
}
