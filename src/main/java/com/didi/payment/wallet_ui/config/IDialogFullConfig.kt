/*
 * Default layout and styling for a full-height dialog: a fixed-height title row with close button,
 * title and option button, then an insert view that fills the remaining height, then a vertical
 * stack of buttons. Each create method builds a view from the parent's context, and the matching
 * config method sets its layout params and look, so a caller creates a view and configures it
 * before adding it. Button spacing depends on parent.childCount, so each button must be configured
 * before it is added to its parent. Otherwise the first button would also get a top margin.
 * Implementers may override any member to change a single piece.
 */
package com.didi.payment.wallet_ui.config

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.dialog.FullTitleLayout
import com.didi.payment.wallet_ui.dialog.VerticalButtonLayout
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText

interface IDialogFullConfig : IFullTitleConfig, IVerticalButtonConfig {

    /**
     * The default radius comes from a dimension resource and is read each time the property is
     * accessed.
     */
    val corner: Float
        get() = UiUtils.getDimen(R.dimen.go_radius_64)

    /**
     * A height of 0 with weight 1 makes the insert view take whatever height the vertical
     * LinearLayout parent has left after its other children are measured.
     */
    fun configInsertView(insertView: View) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            0
        )
        params.weight = 1.0f
        insertView.layoutParams = params
    }

    /**
     * The title row has a fixed height of 56f.dp2pxInt(), and its children are centered vertically
     * within it.
     */
    fun configTitleLayout(titleLayout: FullTitleLayout) {
        titleLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            56f.dp2pxInt()
        )
        titleLayout.gravity = Gravity.CENTER_VERTICAL
    }

    override fun createCloseButton(parent: FullTitleLayout): ImageView {
        return AppCompatImageView(parent.context)
    }

    /**
     * A 40-unit box with 8 padding on every side leaves 40 − 2×8 = 24 for the close icon. The
     * start margin keeps the button off the row's leading edge.
     */
    override fun configCloseButton(closeBtn: ImageView, parent: FullTitleLayout) {
        closeBtn.scaleType = ImageView.ScaleType.FIT_CENTER
        val size = 40f.dp2pxInt()
        val params = LinearLayout.LayoutParams(size, size)
        params.marginStart = 12f.dp2pxInt()
        closeBtn.layoutParams = params
        val default = 8f.dp2pxInt()
        closeBtn.setPadding(default, default, default, default)
        closeBtn.setImageResource(R.drawable.wallet_icon_drawer_close)
    }

    override fun createOptionButton(parent: FullTitleLayout): ImageView {
        return AppCompatImageView(parent.context)
    }

    /**
     * This mirrors the close button but uses an end margin and sets no image, so the caller has to
     * supply the option icon.
     */
    override fun configOptionButton(option: ImageView, parent: FullTitleLayout) {
        option.scaleType = ImageView.ScaleType.FIT_CENTER
        val size = 40f.dp2pxInt()
        val params = LinearLayout.LayoutParams(size, size)
        params.marginEnd = 12f.dp2pxInt()
        option.layoutParams = params
        val default = 8f.dp2pxInt()
        option.setPadding(default, default, default, default)
    }

    override fun createTitle(parent: FullTitleLayout): WalletText =
        WalletText(parent.context)

    /**
     * A width of 0 with weight 1 lets the title take all the space between the close and option
     * buttons. Single-line text with end ellipsis keeps a long title from wrapping or pushing the
     * buttons out. The size is applied with COMPLEX_UNIT_PX because getDimen already returns
     * pixels.
     */
    override fun configTitle(title: WalletText, parent: FullTitleLayout) {
        val params = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.weight = 1.0f
        title.layoutParams = params
        title.setBold()
        title.setSingleLine()
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimen(R.dimen.go_font_size_36))
        title.setTextColor(UiUtils.getColor(R.color.go_color_content_primary))
        title.ellipsize = TextUtils.TruncateAt.END
        title.gravity = Gravity.CENTER
    }

    /**
     * A negative margin selects the 16f.dp2pxInt() default, while zero or a positive value is used
     * as given. For example, topMargin -1 becomes the default and 0 stays 0. The start and end
     * margins are always the default.
     */
    fun configVerticalButtonLayout(
        verticalButtonLayout: VerticalButtonLayout,
        topMargin: Int,
        bottomMargin: Int
    ) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val default = 16f.dp2pxInt()
        params.topMargin = if (topMargin < 0) default else topMargin
        params.bottomMargin = if (bottomMargin < 0) default else bottomMargin
        params.marginStart = default
        params.marginEnd = default
        verticalButtonLayout.layoutParams = params
    }

    override fun createWalletButton(parent: VerticalButtonLayout): WalletButton =
        WalletButton(parent.context)

    /**
     * Only the first button, when childCount is 0, gets no top margin, so later buttons sit 12
     * apart. setType(2) is applied to every button.
     */
    override fun configWalletButton(walletBtn: WalletButton, parent: VerticalButtonLayout) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (parent.childCount != 0) {
            params.topMargin = 12f.dp2pxInt()
        }
        walletBtn.layoutParams = params
        walletBtn.setType(2)
    }

    override fun createTextButton(isBold: Boolean, parent: VerticalButtonLayout): WalletText =
        WalletText(parent.context)

    /**
     * isBold chooses between the bold and regular weight. The height is fixed at 52 rather than
     * wrapping the content, so the text is centered inside that height.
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
            52f.dp2pxInt()
        )
        if (parent.childCount != 0) {
            params.topMargin = 12f.dp2pxInt()
        }
        textBtn.layoutParams = params
    }

    override fun createLoadingButton(parent: VerticalButtonLayout): WalletLoadingButton =
        WalletLoadingButton(parent.context)

    /**
     * This follows the same spacing rule and type value as configWalletButton, so loading and
     * plain buttons line up in one stack.
     */
    override fun configLoadingButton(loadingBtn: WalletLoadingButton, parent: VerticalButtonLayout) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (parent.childCount != 0) {
            params.topMargin = 12f.dp2pxInt()
        }
        loadingBtn.layoutParams = params
        loadingBtn.setType(2)
    }

}
