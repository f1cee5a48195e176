/*
 * A next step the cashier server hands the client: the action name ("open_url", "verify",
 * "pix_code", ...) and its data. Each predicate tells whether the action is of one kind, so a
 * handler can decline actions that are not its own; the ins* factories build the client-side
 * actions the cashier starts itself (open a link, top up, close the cashier).
 */
package com.didi.global.fintech.cashier.model.net.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CashierAction(
    @SerializedName("action")
    var action: String? = null,
    @SerializedName(value = "action_data", alternate = ["actionData"])
    var actionData: CashierActionData? = null
) : Serializable {

    fun openUrl(): Boolean = action == OPEN_URL
    fun openUrlRedirect(): Boolean = action == "open_url_redirect"
    fun password(): Boolean = action == "password"
    fun verify(): Boolean = action == "verify"
    fun randomVerify(): Boolean = action == "random_verify"
    fun threeDSV2(): Boolean = action == "three_ds_v2"
    fun confirmPay(): Boolean = action == "confirm_pay"
    fun resignExpire(): Boolean = action == "expire_resign"
    fun updateCpf(): Boolean = action == "update_cpf"
    fun updateCardInfo(): Boolean = action == "update_card_info"
    fun sofiPay(): Boolean = action == "sofi_pay"
    fun openSofiAccount(): Boolean = action == "sofi_open_account"
    fun pix(): Boolean = action == "pix_code"
    fun pixOpenBank(): Boolean = action == "pix_openbanking"
    fun pixOpenBankConfirm(): Boolean = action == "pix_openbanking_confirm"
    fun chooseInstallment(): Boolean = action == "choose_installment"
    fun confirmInstallment(): Boolean = action == "confirm_installment"
    fun createSign(): Boolean = action == "create_sign"

    /** The Pix page version the server asks for ("1" to "6"); null when there is no data. */
    fun pixVersion(): String? = actionData?.pixVersion

    /** The Pix copy-and-paste code; empty when there is none. */
    fun pixCode(): String = actionData?.qrCodeData ?: ""

    companion object {
        const val OPEN_URL = "open_url"

        @JvmStatic
        fun insOpenUrl(url: String?): CashierAction =
            CashierAction(OPEN_URL, CashierActionData(url = url))

        @JvmStatic
        fun insTopUp(productId: String?, extra: Map<String, String>?, url: String?): CashierAction =
            CashierAction("top_up", CashierActionData(url = url, productId = productId, topUpExtra = extra))

        @JvmStatic
        fun insCloseCashier(callbackStatus: String?): CashierAction =
            CashierAction("close_cashier", CashierActionData(callbackStatus = callbackStatus))
    }
}
