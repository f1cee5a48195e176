/*
 * Rewrites a boleto's amount fields after the user enters a custom amount, and opens
 * WalletBoletoDetailDialog prefilled with the current amountCent.
 */
package com.didi.payment.utilities.v2.order.element

import androidx.fragment.app.FragmentActivity
import com.didi.payment.utilities.editAmount.CsEditAmountActivity
import com.didi.payment.utilities.v2.order.WalletBoletoDetailDialog
import com.didi.payment.utilities.v2.resp.BoletoDetailData
import com.didi.payment.wallet_ui.edit.watch.WalletElvishUtil
import com.google.gson.Gson
import java.math.BigDecimal
import java.math.RoundingMode

class BoletoCustomAmountElement : BoletoElement {

    fun reWriteAmount(data: BoletoDetailData?, amount: String) {
        val amountCent = WalletElvishUtil.strToInt(amount).toLong()
        // Divides by 100 to two decimals with HALF_UP; for example an amountCent of 12345 gives
        // amountYuan "123.45" and amountInDouble 123.45.
        val amountDecimal = BigDecimal(amountCent.toString()).divide(BigDecimal("100"), 2, RoundingMode.HALF_UP)

        data?.amount = amount
        data?.amountCent = amountCent
        data?.amountYuan = amountDecimal.toString()
        data?.amountInDouble = amountDecimal.toDouble()
        // Parses existing metadata as CsEditAmountActivity.MetaData, replaces its price with
        // amountCent and writes it back as JSON, so the metadata matches the new amount.
        data?.metadata?.let {
            val meta = Gson().fromJson(data.metadata, CsEditAmountActivity.MetaData::class.java)
            meta.price = amountCent
            data.metadata = Gson().toJson(meta)
        }
    }

    fun showCustomAmountDialog(
        activity: FragmentActivity,
        data: BoletoDetailData?,
        callback: ((String) -> Unit),
        inputAmountCallback: ((String) -> Unit)
    ) {

        // The confirmed text goes to callback and amounts over the maximum go to
        // inputAmountCallback, both passed on unchanged.
        val boletoDetailDialog = WalletBoletoDetailDialog(activity,
            {
                callback.invoke(it)
            }, {
                inputAmountCallback.invoke(it)
            })
        boletoDetailDialog.show(data?.zeroAmountView, data?.amountCent?.toString() ?: "")
    }

}
