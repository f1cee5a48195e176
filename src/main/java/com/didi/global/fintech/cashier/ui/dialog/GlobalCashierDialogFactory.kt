/*
 * Builds the cashier's dialogs and bottom drawers from a display type plus either a config object
 * or a drawer content builder. createDialog returns an unshown dialog fragment and picks the
 * builder from both the TYPE and the runtime class of the config. Callbacks are positional
 * throughout: index 0 is the cancel or first action, index 1 the confirm or second. Both drawer
 * methods create a WalletDialog drawer, make the builder's first click dismiss it, set the built
 * content and show it.
 */
package com.didi.global.fintech.cashier.ui.dialog

import utils.ContextUtils
import android.content.Context
import app.checkout.popup.CheckoutRulePopupTracker
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.global.fintech.cashier.lib.ui.kts.CashierDialogUtils
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent

object GlobalCashierDialogFactory {

    enum class TYPE {
        CENTER, BOTTOM, SUCCESS, NEW_BOTTOM
    }

    fun createDialog(
        context: Context, type: TYPE,
        config: CashierDialogBase, vararg callbacks: ActionListener
    ): GlobalCashierBaseDialogFragment? {
        // Type and config class must both match; a mismatch such as CENTER with a
        // ResultDialogInfo, or NEW_BOTTOM with anything, falls through to null.
        return when {
            type == TYPE.CENTER && config is DialogInfo -> {
                // A missing callback gives a null handler, so calling with no callbacks still
                // builds a dialog whose buttons have no handler.
                CashierDialogUtils.createCenterDialog(context,
                    config.resolveTitle(context),
                    config.resolveMessage(context),
                    config.resolveCancelText(context),
                    callbacks.getOrNull(0)?.let { it::onAction },
                    config.resolveConfirmText(context),
                    callbacks.getOrNull(1)?.let { it::onAction }
                )
            }

            type == TYPE.BOTTOM && config is DialogInfo -> {
                CashierDialogUtils.createBottomDialog(
                    context,
                    config.resolveTitle(context),
                    config.resolveMessage(context),
                    onCancel = callbacks.getOrNull(0)?.let { it::onAction },
                    cancelText = config.resolveCancelText(context),
                    onConfirm = callbacks.getOrNull(1)?.let { it::onAction },
                    confirmText = config.resolveConfirmText(context),
                    cancellable = config.cancelable,
                )
            }

            // Only the title and button text are resolved against the context; message, subtitle,
            // additionalInfo and resourceInfo are passed as stored.
            type == TYPE.SUCCESS && config is ResultDialogInfo -> {
                ContextUtils.showPaySuccessDrawer(
                    context,
                    config.resolveTitle(context),
                    config.message,
                    config.subtitle,
                    config.additionalInfo,
                    config.resourceInfo,
                    config.resolveButtonText(context),
                    callbacks.getOrNull(0)?.let { it::onAction },
                    callbacks.getOrNull(1)?.let { it::onAction }
                )
            }

            else -> null
        }
    }

    fun showDrawer(context: Context, builder: WalletDrawerContent.Builder?) {
        CheckoutRulePopupTracker.reportPopupSwitch()
        // The start time is taken before the drawer is built, so the reported duration runs from
        // the call to the first click.
        val startTime = System.currentTimeMillis()
        WalletDialog.createDrawer(context).also { dialog ->
            builder?.setFirstClickListener {
                val duration = System.currentTimeMillis() - startTime
                CheckoutRulePopupTracker.reportPopupDuration(duration)
                dialog.dismiss()
            }
            builder?.let {
                dialog.setContentView(it.build(context))
            }
            dialog.show()
        }
    }


    fun showDrawerDialog(context: Context, type: TYPE, builder: WalletDrawerContent.Builder?, vararg callbacks: ActionListener) {
        // The when yields the drawer only for NEW_BOTTOM (also returns the dialog), so ?.show()
        // does nothing for other types.
        when (type) {
            TYPE.NEW_BOTTOM -> {
                WalletDialog.createDrawer(context).also { dialog ->
                    builder?.setFirstClickListener {
                        // Only the first callback is used, and it runs before the drawer is
                        // dismissed.
                        callbacks.getOrNull(0)?.onAction()
                        dialog.dismiss()
                    }
                    builder?.let {
                        dialog.setContentView(it.build(context))
                    }
                }
            }
            else -> null
        }?.show()
    }
}
