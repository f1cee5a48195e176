/*
 * Turns a PopUpDisplay into a shown wallet dialog in two steps: resolveDialogType and buildConfig
 * derive a TYPE and a config from the model, and showDialog sends them to one of four builders. A
 * builder runs only when the type pairs with the config class. Plain builders assemble image,
 * title, body and buttons from a WalletDialogConfig. Custom builders hand a container the dialog
 * and the button actions, and that container receives its data once the window is configured.
 * Button actions are picked out of the vararg callbacks by their type() string.
 */
package com.didi.global.fintech.membership.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.utils.viewDpToPx
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.fintech.FintechDrawer
import com.didi.payment.fintech.FintechSystemContent
import com.didi.payment.wallet_ui.dialog.OnConfigWindowListener
import com.didi.payment.wallet_ui.dialog.WalletDialog
import dialog.button.DialogButtonAction

/**
 * Holds no state; every builder creates a new WalletDialog, shows it at once and returns it.
 */
object MembershipDialogFactory {

    // ================= 类型定义 =================

    enum class TYPE {
        CENTER,
        BOTTOM,
        BOTTOM_CUSTOM,
        CENTER_CUSTOM;

        /**
         * True for the two types whose builders expect a WalletDialogCustomConfig.
         */
        fun isCustom(): Boolean {
            return this == CENTER_CUSTOM || this == BOTTOM_CUSTOM
        }
    }

    // ================= 核心工厂 =================

    fun resolveDialogType(vm: PopUpDisplay?): TYPE {
        // A null vm or null style falls to else and gives BOTTOM. For example, style 2 with bottom
        // content gives BOTTOM_CUSTOM, style 2 without it gives BOTTOM, and style 3 gives
        // CENTER_CUSTOM with bottom content and CENTER without it.
        return when (vm?.style) {
            2 -> {
                // vm is non-null here, because a null vm makes vm?.style null, and null cannot
                // match 2.
                if (vm.getHasBottomContent()) {
                    TYPE.BOTTOM_CUSTOM
                } else {
                    TYPE.BOTTOM
                }
            }

            3 -> if (vm.getHasBottomContent()) TYPE.CENTER_CUSTOM else TYPE.CENTER
            else -> TYPE.BOTTOM
        }
    }

    fun buildConfig(vm: PopUpDisplay?): MembershipDialogBaseConfig {
        // The custom config is chosen only when hasBottomContent() is true. A null vm goes to
        // WalletDialogConfig.fromPopUpDisplay(null).
        return if (vm?.getHasBottomContent() == true) {
            WalletDialogCustomConfig.create(vm)
        } else {
            WalletDialogConfig.fromPopUpDisplay(vm)
        }
    }

    fun showDialog(
            context: Context,
            type: TYPE,
            baseConfig: MembershipDialogBaseConfig,
            vararg callbacks: DialogButtonAction?
    ) {
        // When the type and the config class do not pair up, no branch matches and nothing is
        // built or shown.
        when {
            type == TYPE.BOTTOM &&
                    baseConfig is WalletDialogConfig -> createBottomDialog(context, baseConfig, *callbacks)

            type == TYPE.BOTTOM_CUSTOM &&
                    baseConfig is WalletDialogCustomConfig -> createBottomCustomDialog(context, baseConfig, *callbacks)

            type == TYPE.CENTER &&
                    baseConfig is WalletDialogConfig -> createCenterDialog(context, baseConfig, *callbacks)

            type == TYPE.CENTER_CUSTOM &&
                    baseConfig is WalletDialogCustomConfig -> createCenterCustomDialog(context, baseConfig, *callbacks)
        }
    }

    // ================= BOTTOM =====================

    /**
     * 底部弹窗的视图样式：
     *
     * 通用弹窗：
     *   布局顺序：图片、标题、正文、按钮
     */
    private fun createBottomDialog(
            context: Context,
            baseConfig: WalletDialogConfig,
            vararg callbacks: DialogButtonAction?
    ): WalletDialog {

        val dialog = WalletDialog.createDrawer(
                context,
                false,
                false
        )

        val walletDrawer = FintechDrawer.Builder().build(context)
        // The first callback whose type() matches wins, so later duplicates are ignored. A missing
        // action leaves that click with no callback.
        val closeAction = callbacks.firstOrNull { it?.type() == "close" }
        val positiveAction = callbacks.firstOrNull { it?.type() == "positive" }
        val negativeAction = callbacks.firstOrNull { it?.type() == "negative" }

        // 图片
        val loadImageView = createContentImageView(baseConfig, context)
        // The close button is added only when showCloseIcon is set. It is told whether an image
        // view was created.
        val closeDrawer = if (baseConfig.showCloseIcon) walletDrawer else null
        closeDrawer?.addCloseBtn(loadImageView != null) {
            dispatchCloseClick(closeAction, dialog, it)
        }
        // Receives null when topPic is null or empty.
        walletDrawer.addExtraView(loadImageView)

        // 标题
        val title = baseConfig.resolveTitle(context)
        // Each section is added only when its resolver returns non-null, so a null title or body
        // leaves no empty view.
        if (title != null) {
            val titleView = walletDrawer.addTitle(
                    emphasis = true
            )
            titleView.text = title
        }

        // 内容
        val content = baseConfig.resolveSubTitle(context)
        if (content != null) {
            val contentView = walletDrawer.addContent(
                    walletDrawer.viewDpToPx(8)
            )
            contentView.text = content
        }

        // 按钮
        val btnLayout = walletDrawer.addVerticalButtonLayout()
        val positiveText = baseConfig.resolvePositiveText(context)
        if (positiveText != null) {
            btnLayout.addWalletLoadingButton(
                    positiveText,
                    baseConfig.posHighLight,
                    listener = {
                        dispatchPositiveClick(positiveAction, dialog, it)
                    }
            )
        }
        val negativeText = baseConfig.resolveNegativeText(context)
        if (negativeText != null) {
            btnLayout.addWalletLoadingButton(
                    negativeText,
                    baseConfig.negHighLight,
                    listener = {
                        dispatchNegativeClick(negativeAction, dialog, it)
                    }
            )
        }

        // Content is set only after every child view is built, then the dialog is shown and
        // returned.
        dialog.setContentView(walletDrawer)
        dialog.show()
        return dialog
    }

    private fun createBottomCustomDialog(
            context: Context,
            baseConfig: WalletDialogCustomConfig,
            vararg callbacks: DialogButtonAction?
    ): WalletDialog {

        val dialog = WalletDialog.createDrawer(
                context,
                false,
                false,
                OnConfigWindowListener {
                    // Data reaches the container through this window-configuration callback, not
                    // during the view building below.
                    applyBottomCustomWindow(baseConfig, it)
                }
        )

        val walletDrawer = FintechDrawer.Builder().build(context)
        val closeAction =
                callbacks.firstOrNull { it?.type() == "close" }
        val positiveAction = callbacks.firstOrNull { it?.type() == "positive" }
        val negativeAction =
                callbacks.firstOrNull { it?.type() == "negative" }
        // 自定义内容视图
        baseConfig.container?.setListeners(closeAction, positiveAction, negativeAction);
        baseConfig.container?.dialog = dialog
        baseConfig.container?.createViewBuilder(walletDrawer)?.build(context)?.let { view ->
            walletDrawer.addInsertView(view)
        }

        dialog.setContentView(walletDrawer)
        dialog.show()
        return dialog
    }

    private fun applyBottomCustomWindow(baseConfig: WalletDialogCustomConfig, window: Window) {
        // Without a container nothing happens; baseConfig.data is forwarded unchanged.
        val container = baseConfig.container
        if (container != null) {
            container.setData(baseConfig.data)
        }
    }

    private fun createContentImageView(
            baseConfig: WalletDialogConfig,
            context: Context
    ): View? {
        // Example: a topPic of null or "" returns null, so no image is added and the close button
        // is told there is no image.
        if (baseConfig.topPic != null && baseConfig.topPic?.isEmpty() != true) {
            // 有图片
            val loadImageView = ImageView(context)
            // A 130dp square; FIT_XY stretches the picture to it whatever its aspect ratio.
            val layoutParams = LinearLayout.LayoutParams(
                    loadImageView.viewDpToPx(130),
                    loadImageView.viewDpToPx(130)
            )
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            layoutParams.topMargin = loadImageView.viewDpToPx(20)
            layoutParams.bottomMargin = loadImageView.viewDpToPx(10)
            loadImageView.layoutParams = layoutParams
            loadImageView.scaleType = ImageView.ScaleType.FIT_XY
            GlideUtils.with2load2into(
                    context,
                    baseConfig.topPic,
                    loadImageView
            )
            return loadImageView
        } else {
            return null
        }
    }

    // ================= CENTER =====================
    /**
     * 中间弹窗的视图样式：
     *
     * 通用弹窗：
     *   布局顺序：标题、正文、双按钮
     */
    private fun createCenterDialog(
            context: Context,
            baseConfig: WalletDialogConfig,
            vararg callbacks: DialogButtonAction?
    ): WalletDialog {

        val dialog = WalletDialog.createSystem(context, false, false)

        // No close action is looked up here, because the plain center layout wires only the two
        // buttons.
        val positiveAction = callbacks.firstOrNull { it?.type() == "positive" }
        val negativeAction = callbacks.firstOrNull { it?.type() == "negative" }

        val systemContent = FintechSystemContent.Builder()

        // Unlike the bottom layout, null title, body or button texts are passed straight to the
        // builder rather than skipped.
        systemContent.title = baseConfig.resolveTitle(context)

        systemContent.content = baseConfig.resolveSubTitle(context)

        systemContent.firstBtnHighlight = baseConfig.posHighLight
        systemContent.firstBtnType = 2
        systemContent.secondBtnHighlight = baseConfig.negHighLight
        systemContent.secondBtnType = 2
        systemContent.firstBtnText = baseConfig.resolvePositiveText(context)
        systemContent.secondBtnText = baseConfig.resolveNegativeText(context)


        // The first button carries the positive action and the second the negative one.
        systemContent.firstClickListener = View.OnClickListener {
            dispatchFirstClick(positiveAction, dialog, it)
        }
        systemContent.secondClickListener = View.OnClickListener {
            dispatchSecondClick(negativeAction, dialog, it)
        }

        dialog.setContentView(systemContent.build(context))
        dialog.show()
        return dialog
    }

    private fun createCenterCustomDialog(
            context: Context,
            baseConfig: WalletDialogCustomConfig,
            vararg callbacks: DialogButtonAction?
    ): WalletDialog {

        val dialog = WalletDialog.createSystem(
                context,
                false,
                false,
                OnConfigWindowListener {
                    applyCenterCustomWindow(baseConfig, it)
                }
        )

        // Built before the container's view so it can serve both as the builder's parent and as
        // the view that receives addView.
        val systemContent = FintechSystemContent.Builder().build(context)
        val closeAction =
                callbacks.firstOrNull { it?.type() == "close" }
        val positiveAction = callbacks.firstOrNull { it?.type() == "positive" }
        val negativeAction =
                callbacks.firstOrNull { it?.type() == "negative" }
        baseConfig.container?.setListeners(closeAction, positiveAction, negativeAction);
        baseConfig.container?.dialog = dialog
        baseConfig.container?.createViewBuilder(systemContent)?.build(context)?.let { view ->
            systemContent.addView(view)
        }

        dialog.setContentView(systemContent)
        dialog.show()
        return dialog
    }

    private fun applyCenterCustomWindow(baseConfig: WalletDialogCustomConfig, window: Window) {
        val container = baseConfig.container
        if (container != null) {
            container.setData(baseConfig.data)
        }
    }

    /**
     * All five dispatch helpers behave the same way: a null callback makes the click do nothing,
     * and otherwise the view is asserted non-null and passed on with the dialog.
     */
    private fun dispatchCloseClick(
            callback: DialogButtonAction?,
            dialog: WalletDialog,
            view: View?
    ) {
        callback?.onClick(view!!, dialog)
    }

    private fun dispatchPositiveClick(
            callback: DialogButtonAction?,
            dialog: WalletDialog,
            view: View?
    ) {
        callback?.onClick(view!!, dialog)
    }

    private fun dispatchNegativeClick(
            callback: DialogButtonAction?,
            dialog: WalletDialog,
            view: View?
    ) {
        callback?.onClick(view!!, dialog)
    }

    /**
     * The first and second helpers serve the center layout's two buttons.
     */
    private fun dispatchFirstClick(
            callback: DialogButtonAction?,
            dialog: WalletDialog,
            view: View?
    ) {
        callback?.onClick(view!!, dialog)
    }

    private fun dispatchSecondClick(
            callback: DialogButtonAction?,
            dialog: WalletDialog,
            view: View?
    ) {
        callback?.onClick(view!!, dialog)
    }
}
