/*
 * Lays out the wallet top navigation bar for the driver client: a fixed bar height, black text
 * buttons, a centered single-line bold title that fills the free width, and square icon views. The
 * padding and title-margin hooks are left empty, so the bar keeps whatever those steps would
 * otherwise set.
 */
package com.didi.payment.diff_driver.ui

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.drouter.annotation.Service
import com.didi.payment.wallet_ui.WalletTopNavigationBar
import com.didi.payment.wallet_ui.config.IWalletNavigationConfig
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText

@Service(function = [IWalletNavigationConfig::class])
class DriverWalletNavigationConfig : IWalletNavigationConfig {
    /**
     * Returns 52dp for every type, the same as the icon size in createImageView, so icons span the
     * full bar height.
     */
    override fun getNavHeight(type: Int): Int {
        return dp2pxInt(52f)
    }

    override fun configPadding(navigationBar: WalletTopNavigationBar) {
        
    }

    override fun configTextButton(textButton: WalletText): WalletText {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textButton.layoutParams = layoutParams
        val padding = dp2pxInt(16f)
        textButton.setPadding(padding, padding, padding, padding)
        textButton.setTextColor(Color.BLACK)
        // The size is turned into pixels by dp2px and set in COMPLEX_UNIT_PX, so the result
        // matches 12dp.
        textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(12f))
        textButton.setRegular()
        return textButton
    }

    override fun configTitleView(titleView: WalletText, type: Int) {
        // Zero width with weight 1 makes the title take the space left over by the buttons and
        // icons in the LinearLayout.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 1f
        titleView.layoutParams = layoutParams
        titleView.gravity = Gravity.CENTER
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        // The right padding is larger than the left, which moves the centered text left of the
        // view's own center.
        titleView.setPadding(dp2pxInt(10f), 0, dp2pxInt(62f), 0)
        titleView.setTextColor(Color.BLACK)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(18f))
        titleView.setBold()
    }

    override fun configTitleViewMargin(flag: Boolean, titleView: WalletText) {
        
    }

    /**
     * A 52dp square with 16dp padding on each side leaves a 20dp area, and FIT_CENTER scales the
     * image into it.
     */
    override fun createImageView(context: Context): ImageView {
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            val size = dp2pxInt(52f)
            layoutParams = LinearLayout.LayoutParams(size, size)
            val padding = dp2pxInt(16f)
            setPadding(padding, padding, padding, padding)
        }
    }
}
