/*
 * Handles a cashier action by opening the CPF update dialog, but only when the action asks for a
 * CPF update and carries action data, and returns whether it did. The dialog's outcome comes back
 * through a listener that posts true or false to the MainVM taken from the given view model store
 * owner, so the cashier screen sees the result.
 */
package com.didi.global.fintech.cashier.mealvoucher.spi

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.global.fintech.cashier.core.vm.MainVM
import com.didi.global.fintech.cashier.mealvoucher.dialog.GlobalCardUpdateCPFDialog.CPFUpdateStatus
import com.didi.global.fintech.cashier.mealvoucher.dialog.GlobalCardUpdateCPFDialog.StatusListener
import com.didi.global.fintech.cashier.mealvoucher.dialog.SignDocumentInfo
import com.didi.global.fintech.cashier.mealvoucher.utils.CpfDialogLauncher
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.payment.creditcard.mealvoucher.DialogScene
import cashier.handlers.CashierActionHandler
import serviceannotation.ServiceAlias

/**
 * Handles the cashier "update_cpf" action by showing the CPF update dialog.
 */
@ServiceAlias(alias = "update_cpf")
class UpdateCpfAction : CashierActionHandler {
    override fun handleAction(
        activity: FragmentActivity,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?
    ): Boolean {
        (action?.takeIf { it.updateCpf() && it.actionData != null })?.also { _ ->
            action?.actionData?.also {
                // Scoped to the owner passed in, so the result reaches the MainVM that this
                // owner's screen uses.
                val cashierVM = ViewModelProvider(viewModelStoreOwner).get(MainVM::class.java)
                CpfDialogLauncher.showUpdateCpfDialog(
                    activity, SignDocumentInfo().apply {
                        // A missing payment name becomes an empty string, while icon and card
                        // index pass through as given, possibly null.
                        paymentName = it.paymentName ?: ""
                        iconUrl = it.paymentIcon
                        cardIndex = it.cardIndex
                    }, DialogScene.SCENE_CASHIER,
                    UpdateCpfResultListener(cashierVM)
                )
                return true
            }
        }
        // Returned when the action is null, is not a CPF update, or has no action data.
        return false
    }

    class UpdateCpfResultListener(private val vm: MainVM) :
        StatusListener {
        override fun onStatusChanged(result: CPFUpdateStatus) {
            when (result) {
                CPFUpdateStatus.SUCCESS -> {
                    vm.postStatus(true)
                }
                // Failure and cancellation both post false, so the view model cannot tell them
                // apart.
                CPFUpdateStatus.FAIL, CPFUpdateStatus.CANCEL -> {
                    vm.postStatus(false)
                }
            }
        }
    }
    override fun onDestroy() {

    }
}
