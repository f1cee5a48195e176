/*
 * Supplies the default layout and styling for dialog and drawer pieces: the close button, top
 * image, title, body text, and the vertical or horizontal button areas, plus factories for the
 * buttons placed in those areas. The factories only construct views. The matching configure method
 * then sets layout params and styling. Spacing between buttons depends on the parent's current
 * child count, so each button must be configured before it is added to its area. In every method
 * that takes a top-margin argument, a negative value selects a default, and any other value is
 * used as pixels.
 */
package com.didi.payment.wallet_ui.config

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.dialog.HorizontalButtonLayout
import com.didi.payment.wallet_ui.dialog.VerticalButtonLayout
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.dp2pxInt

/**
 * 这是Drawer和Dialog共同使用的config，只有关闭按钮需要区分Drawer和Dialog
 *
 * Config of Drawer and Dialog
 * ,only need to distinguish between Drawer and Dialog on close button
 * */
interface IDialogDrawerConfig : IVerticalButtonConfig, IHorizontalButtonConfig {
    /**
     * Default corner radius, read from a dimension resource.
     */
    val corner: Float get() = UiUtils.getDimen(R.dimen.go_radius_64)

    /**
     * Caps the height 90dp short of the screen height; for example, if 90dp is 270px on a
     * 2400px-tall screen, the cap is 2130px.
     */
    val maxHeight: Int get() = UiUtils.getScreenHeight() - dp2pxInt(90f)

    /**
     * 设置关闭按钮
     *
     * Config close button
     * */
    fun configCloseBtn(closeBtn: ImageView, round: Boolean, parent: FrameLayout) {
        closeBtn.scaleType = ImageView.ScaleType.FIT_CENTER
        // A 40dp square pinned top-start with 12dp margins; inside a FrameLayout it overlays the
        // other content instead of taking its own row.
        val closeBtnWidth = dp2pxInt(40f)
        val layoutParams = FrameLayout.LayoutParams(closeBtnWidth, closeBtnWidth).apply {
            gravity = Gravity.START
            marginStart = dp2pxInt(12f)
            topMargin = dp2pxInt(12f)
        }
        closeBtn.layoutParams = layoutParams

        // Only the round case replaces the drawable; otherwise the button keeps whatever image the
        // caller already set.
        if (round) {
            closeBtn.setImageResource(R.drawable.wallet_icon_drawer_close_round)
        }

        // Added last, so it is drawn above the FrameLayout's earlier children.
        parent.addView(closeBtn)
    }

    /**
     * 设置关闭按钮
     *
     * Config close button
     * */
    fun configCloseBtn(closeBtn: ImageView, round: Boolean, contentView: LinearLayout) {
        closeBtn.scaleType = ImageView.ScaleType.FIT_CENTER
        val closeBtnWidth = dp2pxInt(40f)
        // In a LinearLayout the button takes its own row and pushes later children down.
        val layoutParams = LinearLayout.LayoutParams(closeBtnWidth, closeBtnWidth).apply {
            gravity = Gravity.START
            marginStart = dp2pxInt(12f)
            topMargin = dp2pxInt(12f)
        }
        closeBtn.layoutParams = layoutParams
        closeBtnWidth.apply {
            // 8dp of padding on each side leaves 24dp for the icon inside the 40dp box.
            val padding = dp2pxInt(8f)
            closeBtn.setPadding(padding, padding, padding, padding)
        }

        if (round) {
            // This variant uses a different drawable from the FrameLayout variant for the round
            // case.
            closeBtn.setImageResource(R.drawable.wallet_icon_drawer_close)
        }

        contentView.addView(closeBtn)
    }

    /**
     * 设置顶部大图
     *
     * Config top image
     * */
    fun configTopImage(topImageView: ImageView, large: Boolean): ImageView {
        // Lets the view's bounds follow the drawable's aspect ratio, which matters in the
        // WRAP_CONTENT branch below.
        topImageView.adjustViewBounds = true
        if (large) {
            // Large images get a fixed height from UiUtils.percentIntSize(320), and their scale
            // type is left as the caller set it.
            topImageView.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.percentIntSize(320))
        } else {
            // FIT_XY stretches the image to fill its bounds without keeping the aspect ratio.
            topImageView.scaleType = ImageView.ScaleType.FIT_XY
            topImageView.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return topImageView
    }

    /**
     * 设置标题
     *
     * Config title
     * */
    fun configTitle(titleView: WalletText, topMargin: Int, zeroTopMargin: Boolean = false): WalletText {
        // COMPLEX_UNIT_PX applies the dimension's pixel value as-is, with no further scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimen(R.dimen.go_font_size_48))
        titleView.setBold()
        titleView.setTextColor(UiUtils.getColor(R.color.go_color_content_primary))
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val defaultMargin = dp2pxInt(20f)
        // A negative topMargin picks the default: -1 gives 20dp, or 0 when zeroTopMargin is true.
        // A value such as 8 is used as 8px, and zeroTopMargin is then ignored.
        layoutParams.topMargin = if (topMargin < 0) {
            if (zeroTopMargin) {
                0
            } else {
                defaultMargin
            }
        } else {
            topMargin
        }
        // The 20dp side margins match configContent, so title and body text line up.
        layoutParams.marginStart = defaultMargin
        layoutParams.marginEnd = defaultMargin
        titleView.layoutParams = layoutParams
        return titleView
    }

    /**
     * 设置正文
     *
     * Config content
     * */
    fun configContent(contentView: WalletText, topMargin: Int): WalletText {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimen(R.dimen.go_font_size_32))
        contentView.setRegular()
        contentView.setTextColor(UiUtils.getColor(R.color.go_color_content_primary))
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val defaultMargin = dp2pxInt(20f)
        // A negative topMargin defaults to 16dp below the previous view; non-negative values are
        // pixels.
        layoutParams.topMargin = if (topMargin < 0) {
            dp2pxInt(16f)
        } else {
            topMargin
        }
        layoutParams.marginStart = defaultMargin
        layoutParams.marginEnd = defaultMargin
        contentView.layoutParams = layoutParams
        return contentView
    }

    /**
     * 设置纵向按钮区域
     *
     * Config vertical button layout
     * */
    fun configVerticalButtonLayout(verticalButtonLayout: VerticalButtonLayout, topMargin: Int) {
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // 16dp on the sides and bottom; the top defaults to 24dp when topMargin is negative.
        val defaultMargin = dp2pxInt(16f)
        layoutParams.topMargin = if (topMargin < 0) {
            dp2pxInt(24f)
        } else {
            topMargin
        }
        layoutParams.bottomMargin = defaultMargin
        layoutParams.marginStart = defaultMargin
        layoutParams.marginEnd = defaultMargin
        verticalButtonLayout.layoutParams = layoutParams
    }

    /**
     * 设置横向按钮区域
     *
     * Config horizontal button layout
     * */
    fun configHorizontalButtonLayout(horizontalButtonLayout: HorizontalButtonLayout, topMargin: Int) {
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // Same margins as the vertical button area, so both layouts sit identically in the dialog.
        val defaultMargin = dp2pxInt(16f)
        layoutParams.topMargin = if (topMargin < 0) {
            dp2pxInt(24f)
        } else {
            topMargin
        }
        layoutParams.bottomMargin = defaultMargin
        layoutParams.marginStart = defaultMargin
        layoutParams.marginEnd = defaultMargin
        horizontalButtonLayout.layoutParams = layoutParams
    }

    /**
     * 创建横向加载按钮
     *
     * Create loading button for horizontal layout
     * */
    override fun createLoadingButton(parent: HorizontalButtonLayout): WalletLoadingButton {
        // Only constructs the button from the parent's context; adding it to the parent is left to
        // the caller.
        return WalletLoadingButton(parent.context)
    }

    /**
     * 创建纵向加载按钮
     *
     * Create loading button for vertical layout
     * */
    override fun createLoadingButton(parent: VerticalButtonLayout): WalletLoadingButton {
        return WalletLoadingButton(parent.context)
    }

    /**
     * 创建横向文字按钮
     *
     * Create text button for horizontal layout
     * */
    override fun createTextButton(bold: Boolean, parent: HorizontalButtonLayout): WalletText {
        // The bold flag is not used here; weight is applied later in configTextButton.
        return WalletText(parent.context)
    }

    /**
     * 创建纵向文字按钮
     *
     * Create text button for vertical layout
     * */
    override fun createTextButton(bold: Boolean, parent: VerticalButtonLayout): WalletText {
        return WalletText(parent.context)
    }

    /**
     * 创建横向按钮
     *
     * Create wallet button for horizontal layout
     * */
    override fun createWalletButton(parent: HorizontalButtonLayout): WalletButton {
        return WalletButton(parent.context)
    }

    /**
     * 创建纵向按钮
     *
     * Create wallet button for vertical layout
     * */
    override fun createWalletButton(parent: VerticalButtonLayout): WalletButton {
        return WalletButton(parent.context)
    }

    /**
     * 设置横向加载按钮
     *
     * Config loading button in horizontal layout
     * */
    override fun configLoadingButton(loadingBtn: WalletLoadingButton, parent: HorizontalButtonLayout) {
        // Zero width with weight 1 shares the row equally among the weighted buttons; two buttons
        // each get half of the width left after the 12dp gap.
        val layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT)
        layoutParams.weight = 1f
        // The gap is added only when the parent already has a child, so the first button sits
        // flush; configuring after addView would give the first button a gap too.
        if (parent.childCount != 0) {
            layoutParams.marginStart = dp2pxInt(12f)
        }
        loadingBtn.layoutParams = layoutParams
        // Wallet buttons in both layouts get the same type value.
        loadingBtn.setType(2)
    }

    /**
     * 设置纵向加载按钮
     *
     * Config loading button in vertical layout
     * */
    override fun configLoadingButton(loadingBtn: WalletLoadingButton, parent: VerticalButtonLayout) {
        // Stacked buttons span the full width, with a 12dp top gap before every button except the
        // first.
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        if (parent.childCount != 0) {
            layoutParams.topMargin = dp2pxInt(12f)
        }
        loadingBtn.layoutParams = layoutParams
        loadingBtn.setType(2)
    }

    /**
     * 设置横向按钮
     *
     * Config wallet button in horizontal layout
     * */
    override fun configWalletButton(walletBtn: WalletButton, parent: HorizontalButtonLayout) {
        val layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT)
        layoutParams.weight = 1f
        if (parent.childCount != 0) {
            layoutParams.marginStart = dp2pxInt(12f)
        }
        walletBtn.layoutParams = layoutParams
        // Same type value as the loading buttons.
        walletBtn.setType(2)
    }

    /**
     * 设置纵向按钮
     *
     * Config wallet button in vertical layout
     * */
    override fun configWalletButton(walletBtn: WalletButton, parent: VerticalButtonLayout) {
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        if (parent.childCount != 0) {
            layoutParams.topMargin = dp2pxInt(12f)
        }
        walletBtn.layoutParams = layoutParams
        walletBtn.setType(2)
    }

    /**
     * 设置横向文字按钮
     *
     * Config text button in horizontal layout
     * */
    override fun configTextButton(textBtn: WalletText, bold: Boolean, parent: HorizontalButtonLayout) {
        // The bold flag passed to the factory takes effect only here.
        if (bold) {
            textBtn.setBold()
        } else {
            textBtn.setRegular()
        }
        textBtn.gravity = Gravity.CENTER
        // Text buttons have a fixed 52dp height with centred text, and share the row width like
        // the other horizontal buttons.
        val layoutParams = LinearLayout.LayoutParams(0, dp2pxInt(52f))
        layoutParams.weight = 1f
        if (parent.childCount != 0) {
            layoutParams.marginStart = dp2pxInt(12f)
        }
        textBtn.layoutParams = layoutParams
    }

    /**
     * 设置纵向文字按钮
     *
     * Config text button in vertical layout
     * */
    override fun configTextButton(textBtn: WalletText, bold: Boolean, parent: VerticalButtonLayout) {
        if (bold) {
            textBtn.setBold()
        } else {
            textBtn.setRegular()
        }
        textBtn.gravity = Gravity.CENTER
        // Full width at the same fixed 52dp height; the top gap follows the same first-child rule
        // as the other vertical buttons.
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, dp2pxInt(52f))
        if (parent.childCount != 0) {
            layoutParams.topMargin = dp2pxInt(12f)
        }
        textBtn.layoutParams = layoutParams
    }
}
