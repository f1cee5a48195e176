/*
 * Chooses this image view's background from the account's freeze status. A status of 0 or 3 shows
 * a fixed regional bitmap at wrap-content height. Any other status shows a FreezeBgDrawable sized
 * to include the status bar, and the view's height is set to match it.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.freeze.FreezeBgDrawable
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.Account
import com.didi.payment.wallet_ui.configStatusBarHeight

class HomeBgImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    fun setData(account: Account?) {
        // A null account, freezeInfo or status all count as 0, so they take the bitmap branch.
        when (account?.freezeInfo?.freezeStatus ?: 0) {
            0, 3 -> {
                // The params are changed in place and then assigned back, because assigning
                // layoutParams is what makes the view lay out again.
                layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }.let { layoutParams = it }
                // The region is checked on every call, so the same view can show either bitmap.
                if (WalletCommonParamsUtil.isBrazilClient()) {
                    setImageResource(R.drawable.wallet_icon_home_bg_brazil)
                } else {
                    setImageResource(R.drawable.wallet_icon_home_bg_global)
                }
            }
            else -> {
                // The drawable and the new height are set inside the callback that receives the
                // status bar height, not directly in setData.
                configStatusBarHeight { statusBarHeight ->
                    // 需要给状态栏预留空间
                    val bgDrawable = FreezeBgDrawable(
                        UIUtil.dp2px(75f) + statusBarHeight
                    )
                    layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        // The view takes its height from the drawable, so it is exactly as tall as
                        // the drawable reports.
                        height = bgDrawable.height
                    }.let { layoutParams = it }
                    setImageDrawable(bgDrawable)
                }
            }
        }
    }
}
