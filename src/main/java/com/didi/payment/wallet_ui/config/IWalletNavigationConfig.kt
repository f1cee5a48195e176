/*
 * Gives default layout and styling for WalletTopNavigationBar and its title text, on top of
 * INavigationSizeContentConfig. Bar height and title font depend on a type: 1 is the large variant
 * and any other value the standard one.
 */
package com.didi.payment.wallet_ui.config

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletTopNavigationBar
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText

interface IWalletNavigationConfig: INavigationSizeContentConfig {

    fun getNavHeight(type: Int): Int {
        // Type 1 gives a 74 dp bar; any other type gives 44 dp.
        return dp2pxInt(if (type == 1) 74f else 44f)
    }

    fun configPadding(navigationBar: WalletTopNavigationBar) {
        // The 5 dp is added to the current right padding, so each call grows it by another 5 dp.
        navigationBar.setPadding(
            navigationBar.paddingLeft,
            navigationBar.paddingTop,
            navigationBar.paddingRight + dp2pxInt(5f),
            navigationBar.paddingBottom
        )
    }

    fun createTitleView(context: Context): WalletText {
        return WalletText(context).also {
            it.background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    fun configTitleViewMargin(
        isCompact: Boolean,
        titleView: WalletText
    ) {
        val startMargin = dp2pxInt(if (isCompact) 6f else 15f)
        (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Layout params are reassigned only when the margin actually changes; if the params
            // are missing or are not margin params, nothing happens.
            if (marginStart != startMargin) {
                marginStart = startMargin
                titleView.layoutParams = this
            }
        }
    }

    fun configTitleView(
        titleView: WalletText,
        type: Int
    ) {
        // These fresh params drop any earlier start margin, so configTitleViewMargin has to run
        // after this call.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 1f
        titleView.layoutParams = layoutParams
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setPadding(0, 0, dp2pxInt(10f), 0)
        titleView.setTextColor(UiUtils.getColor(R.color.go_color_content_primary))
        // Type 1 uses the larger extra-bold title; other types use the smaller bold one.
        if (type == 1) {
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                UiUtils.getDimen(R.dimen.go_font_size_60)
            )
            titleView.setExtraBold()
        } else {
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                UiUtils.getDimen(R.dimen.go_font_size_36)
            )
            titleView.setBold()
        }
    }

    /**
     * These overrides only pass through to the INavigationSizeContentConfig defaults.
     */
    override fun createImageView(context: Context): ImageView {
        return super.createImageView(context)
    }

    override fun createTextButton(context: Context): WalletText {
        return super.createTextButton(context)
    }

    override fun configTextButton(textButton: WalletText): WalletText {
        return super.configTextButton(textButton)
    }

}
