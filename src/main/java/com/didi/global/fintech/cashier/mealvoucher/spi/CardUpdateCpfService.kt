/*
 * Provides the meal voucher API's CPF update as a router service. It shows the same CPF update
 * dialog as the cashier action, filled with the given payment name, icon and card index, for the
 * scene the caller picks.
 */
package com.didi.global.fintech.cashier.mealvoucher.spi

import android.content.Intent
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.didi.drouter.annotation.Service
import com.didi.global.fintech.cashier.mealvoucher.dialog.GlobalCardUpdateCPFDialog.CPFUpdateStatus
import com.didi.global.fintech.cashier.mealvoucher.dialog.GlobalCardUpdateCPFDialog.StatusListener
import com.didi.global.fintech.cashier.mealvoucher.dialog.SignDocumentInfo
import com.didi.global.fintech.cashier.mealvoucher.utils.CpfDialogLauncher
import com.didi.payment.creditcard.mealvoucher.DialogScene
import com.didi.payment.creditcard.mealvoucher.IGlobalMealVoucherApi

@Service(function = [IGlobalMealVoucherApi::class])
class CardUpdateCpfService: IGlobalMealVoucherApi {

    override fun updateCpf(
        activity: FragmentActivity,
        paymentName: String?,
        iconUrl: String?,
        cardIndex: String?,
        scene: DialogScene,
        resultConsumer: Consumer<Intent>?
    ) {
        CpfDialogLauncher.showUpdateCpfDialog(
            activity,
            SignDocumentInfo().apply {
                // Values are set as given, nulls included; unlike the cashier action, a missing
                // name is not turned into an empty string.
                this.paymentName = paymentName
                this.iconUrl = iconUrl
                this.cardIndex = cardIndex
            },
            scene,
            StatusListener { cpfUpdateStatus ->
                if(cpfUpdateStatus == CPFUpdateStatus.SUCCESS && resultConsumer != null) {
                    // Only success is reported, as an empty Intent, and the caller gets no
                    // callback for failure, for cancellation, or when no consumer is given.
                    resultConsumer.accept(Intent())
                }
            })
    }

}
