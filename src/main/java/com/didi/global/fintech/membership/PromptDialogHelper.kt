/*
 * Acts on a server-sent Prompt. LINK opens its link as a web page, POPUP shows a dialog through
 * MembershipDialogFactory, and any other action runs the caller's function with null arguments.
 * For a popup, the first two entries of buttons become the positive and negative listeners, and a
 * separate close listener is attached. Each listener picks its LoginTracker event by whether the
 * popup has an inputBox. Inside a dialog, function runs only for a highlighted button whose own
 * action is not LINK.
 */
package com.didi.global.fintech.membership

import android.content.Context
import android.view.View
import analytics.LoginTracker
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.global.fintech.membership.state.PromptAction
import com.didi.global.fintech.membership.ui.dialog.MembershipDialogFactory
import com.didi.global.fintech.membership.utils.openWebPage
import com.didi.payment.wallet_ui.dialog.WalletDialog
import dialog.button.DialogButtonAction

/**
 * Prompt弹窗帮助类
 * 
 * 功能：
 * 1. 根据 Prompt 数据展示弹窗或跳转链接
 * 2. 支持两种动作类型：
 *    - LINK: 直接打开web页面
 *    - POPUP: 展示弹窗
 * 3. 提供埋点统计
 */
object PromptDialogHelper {

    /**
     * 显示Prompt弹窗或执行动作
     * @param context 上下文
     * @param prompt Prompt数据，为空时不做任何处理
     * @param function 回调函数，动作既非 LINK 也非 POPUP 时以空参数执行，弹窗中 highlight=true 的按钮点击时也会执行
     */
    fun showPrompt(context: Context, prompt: Prompt?, function: ((View?, WalletDialog?) -> Unit)? = null) {
        if (prompt == null) return
        when (prompt.action) {
            PromptAction.LINK.value -> {
                openWebPage(context, prompt.link)
            }
            PromptAction.POPUP.value -> {
                // A POPUP prompt with no popup model shows nothing and does not call function.
                prompt.popup?.let { displayModel ->
                    // 根据是否有输入框决定追踪事件类型
                    if (displayModel.inputBox != null) {
                        LoginTracker.onPhoneRetrievePopupShow()
                    } else {
                        LoginTracker.onRetentionPopupShow("popup")
                    }
                    
                    // getOrNull gives a null Prompt for a missing button, and that listener then
                    // ignores clicks. With a one-button list, the negative listener is such a
                    // no-op.
                    MembershipDialogFactory.showDialog(
                        context,
                        MembershipDialogFactory.resolveDialogType(displayModel),
                        MembershipDialogFactory.buildConfig(displayModel),
                        createButtonListener(context, displayModel, displayModel.buttons?.getOrNull(0), true, function),
                        createButtonListener(context, displayModel, displayModel.buttons?.getOrNull(1), false, function),
                        createCloseListener(displayModel)
                    )
                }
            }
            else -> function?.invoke(null, null)
        }
    }

    /**
     * 创建关闭按钮监听器
     * 处理弹窗关闭事件并发送关闭埋点
     * @param display 弹窗显示模型
     * @return 关闭按钮处理器
     */
    private fun createCloseListener(display: PopUpDisplay): DialogButtonAction {
        return object : DialogButtonAction {
            /**
             * The close control always dismisses the dialog, whether or not an inputBox is
             * present.
             */
            override fun onClick(btn: View, dialog: WalletDialog?) {
                // 根据是否有输入框决定追踪事件类型
                if (display.inputBox != null) {
                    LoginTracker.onPhoneRetrievePopupClick("off")
                } else {
                    LoginTracker.trackEvent("cancel", null)
                }
                dialog?.dismiss()
            }

            override fun type(): String = "close"
        }
    }

    /**
     * 创建按钮监听器
     * 处理弹窗按钮点击事件，根据按钮配置执行相应动作并发送埋点
     * @param context 上下文
     * @param display 弹窗显示模型
     * @param promptBtn 按钮配置
     * @param isPositive 是否为确认按钮（影响按钮类型标识）
     * @param function 主按钮回调（highlight=true 且 action 不是 LINK 时执行）
     * @return 按钮点击处理器
     */
    private fun createButtonListener(
        context: Context, 
        display: PopUpDisplay, 
        promptBtn: Prompt?,
        isPositive: Boolean,
        function: ((View?, WalletDialog?) -> Unit)?
    ): DialogButtonAction {
        return object : DialogButtonAction {
            override fun onClick(btn: View, dialog: WalletDialog?) {
                promptBtn?.let { prompt ->
                    // 根据是否有输入框决定追踪事件类型
                    if (display.inputBox != null) {
                        LoginTracker.onPhoneRetrievePopupClick("confirm")
                    } else {
                        // Without an inputBox, a highlighted button is tracked as delete and any
                        // other as cancel. With an inputBox, both buttons are tracked as confirm.
                        val action = if (prompt.highlight == true) "delete" else "cancel"
                        LoginTracker.trackEvent(action, null)
                    }

                    when (prompt.action) {
                        // A LINK button opens its page and leaves the dialog open. function is not
                        // called, even for a highlighted button.
                        PromptAction.LINK.value -> {
                            // 直接打开web页面
                            openWebPage(context, prompt.link)
                        }
                        else -> {
                            // 如果是主按钮（highlight=true）且有回调函数，执行业务回调
                            if (prompt.highlight == true) {
                                // function receives the clicked view and the dialog. If an
                                // inputBox is present, the dialog is left open afterwards;
                                // otherwise it is dismissed, and the same holds for a
                                // non-highlighted button.
                                function?.invoke(btn, dialog)
                            }
                            // 无输入框时关闭弹窗
                            if (display.inputBox == null) dialog?.dismiss()
                        }
                    }
                }
            }

            /**
             * isPositive sets only this type tag. Click handling depends on the button's highlight
             * flag, not on its position.
             */
            override fun type(): String = if (isPositive) "positive" else "negative"
        }
    }
}
