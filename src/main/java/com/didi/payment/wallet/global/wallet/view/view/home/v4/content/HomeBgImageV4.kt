/*
 * Header background image for the V4 home screen, chosen from the account's freeze status. A
 * status of 0 or 3, or missing data, shows a full-width static drawable picked by client region.
 * Any other status shows a FreezeBgDrawable built from the status bar height plus 75dp, and the
 * view's height follows that drawable.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.freeze.FreezeBgDrawable
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.Account
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didi.payment.wallet_ui.dp2pxInt

class HomeBgImageV4 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setData(account: Account?) {
        // A missing account or freeze info defaults to 0, which takes the static branch.
        val freezeStatus = account?.freezeInfo?.freezeStatus ?: 0
        if (freezeStatus == 0 || freezeStatus == 3) {
            layoutParams = layoutParams.apply {
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants.
                width = -1
                height = -2
            }
            setImageResource(
                    if (HomeItemTypeConfig.isBrazilClient()) R.drawable.wallet_icon_home_bg_brazil_v4
                    else R.drawable.wallet_icon_home_bg_global_v4
            )
        } else {
            // The layout params and drawable are set only inside this callback, once the top inset
            // is supplied.
            configStatusBarHeight { top ->
                val drawable = FreezeBgDrawable(top + 75f.dp2pxInt(), bgEndColor = Color.WHITE)
                layoutParams =  layoutParams.apply {
                    width = -1
                    height = drawable.height
                }
                setImageDrawable(drawable)
            }
        }
    }
}
