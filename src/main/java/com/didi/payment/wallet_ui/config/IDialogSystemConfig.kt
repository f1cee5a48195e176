/*
 * Default styling for a compact dialog stacked vertically: an optional top image, a title, content
 * text and a vertical button group. Unlike the full-height config, it does not build a title row,
 * and configTopImage, configTitle and configContent return the view they receive so the calls can
 * be used inline. A negative topMargin argument selects each view's own default spacing. Buttons
 * are spaced 10 apart, use type 3, and text buttons are 44 tall.
 */
package com.didi.payment.wallet_ui.config

import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.dialog.VerticalButtonLayout
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText

interface IDialogSystemConfig : IVerticalButtonConfig {

    /**
     * The radius resource here differs from the full-height dialog's.
     */
    val corner: Float
        get() = UiUtils.getDimen(R.dimen.go_radius_40)

    /**
     * There are two height modes. One uses a height of UiUtils.percentIntSize(180). The other
     * wraps the content with FIT_XY, where adjustViewBounds lets the view's height follow the
     * drawable's aspect ratio.
     */
    fun configTopImage(topImageView: ImageView, usePercentHeight: Boolean): ImageView {
        topImageView.adjustViewBounds = true
        if (usePercentHeight) {
            topImageView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UiUtils.percentIntSize(180)
            )
        } else {
            topImageView.scaleType = ImageView.ScaleType.FIT_XY
            topImageView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        return topImageView
    }

    /**
     * A negative topMargin falls back to 20f.dp2pxInt(). The start and end margins are always that
     * same default.
     */
    fun configTitle(titleView: WalletText, topMargin: Int): WalletText {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimen(R.dimen.go_font_size_40))
        titleView.setBold()
        titleView.setTextColor(UiUtils.getColor(R.color.go_color_content_primary))
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val default = 20f.dp2pxInt()
        params.topMargin = if (topMargin < 0) default else topMargin
        params.marginStart = default
        params.marginEnd = default
        titleView.layoutParams = params
        return titleView
    }

    /**
     * The fallback top margin here is 10, not the 20 used for the sides. For example, topMargin -1
     * gives a 10 top margin and 20 side margins.
     */
    fun configContent(contentView: WalletText, topMargin: Int): WalletText {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimen(R.dimen.go_font_size_32))
        contentView.setRegular()
        contentView.setTextColor(UiUtils.getColor(R.color.go_color_grey_1))
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val default = 20f.dp2pxInt()
        params.topMargin = if (topMargin < 0) 10f.dp2pxInt() else topMargin
        params.marginStart = default
        params.marginEnd = default
        contentView.layoutParams = params
        return contentView
    }

    @DialogButtonType
    val defaultButtonType: Int
        get() = 2

    /**
     * A negative topMargin gives 24. The bottom and side margins are fixed at 16, and unlike the
     * full-height version, the bottom cannot be set by the caller.
     */
    fun configVerticalButtonLayout(verticalButtonLayout: VerticalButtonLayout, topMargin: Int) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val default = 16f.dp2pxInt()
        params.topMargin = if (topMargin < 0) 24f.dp2pxInt() else topMargin
        params.bottomMargin = default
        params.marginStart = default
        params.marginEnd = default
        verticalButtonLayout.layoutParams = params
    }

    override fun createWalletButton(parent: VerticalButtonLayout): WalletButton =
        WalletButton(parent.context)

    /**
     * Buttons after the first get a 10 top margin, which relies on configuration happening before
     * the button is added to the parent.
     */
    override fun configWalletButton(walletBtn: WalletButton, parent: VerticalButtonLayout) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (parent.childCount != 0) {
            params.topMargin = 10f.dp2pxInt()
        }
        walletBtn.layoutParams = params
        walletBtn.setType(3)
    }

    override fun createTextButton(isBold: Boolean, parent: VerticalButtonLayout): WalletText =
        WalletText(parent.context)

    /**
     * The height is fixed at 44 and the text is centered, matching the 10 spacing rule used by the
     * other buttons.
     */
    override fun configTextButton(textBtn: WalletText, isBold: Boolean, parent: VerticalButtonLayout) {
        if (isBold) {
            textBtn.setBold()
        } else {
            textBtn.setRegular()
        }
        textBtn.gravity = Gravity.CENTER
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            44f.dp2pxInt()
        )
        if (parent.childCount != 0) {
            params.topMargin = 10f.dp2pxInt()
        }
        textBtn.layoutParams = params
    }

    override fun createLoadingButton(parent: VerticalButtonLayout): WalletLoadingButton =
        WalletLoadingButton(parent.context)

    /**
     * This uses the same spacing and type value as configWalletButton.
     */
    override fun configLoadingButton(loadingBtn: WalletLoadingButton, parent: VerticalButtonLayout) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (parent.childCount != 0) {
            params.topMargin = 10f.dp2pxInt()
        }
        loadingBtn.layoutParams = params
        loadingBtn.setType(3)
    }

}
