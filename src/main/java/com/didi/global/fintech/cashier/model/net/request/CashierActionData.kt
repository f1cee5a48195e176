/*
 * The data of a CashierAction. One class serves every action kind, so each field is filled only for
 * the kinds that use it: a URL to open, card and sign data, Pix code and bank data, Google Pay
 * parameters, verification items and password data, and the confirm page's texts. Gson reads it
 * from the server's snake_case keys; the client-only fields (payment name and icon, set before an
 * update_cpf action runs) are not sent.
 */
package com.didi.global.fintech.cashier.model.net.request

import com.didi.global.fintech.cashier.base.common.model.CVVCardInfo
import com.didi.global.fintech.cashier.base.common.model.CvvVerifyModel
import com.didi.global.fintech.cashier.base.common.model.Result3DSModel
import com.didi.global.fintech.cashier.lib.sign.model.AddPaymentInfo
import com.didi.global.fintech.cashier.model.net.response.PriceAmount
import com.didi.global.fintech.cashier.model.net.response.pix.PixOfficialLinkItem
import com.didiglobal.pay.cardverify.net.UnionPayVerifyData
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CashierActionData(
    // open_url / open_url_redirect / top_up / confirm_installment / sofi_open_account
    @SerializedName("url") var url: String? = null,
    @SerializedName("redirect_url") var redirectUrl: String? = null,
    @SerializedName("inner_scheme") var innerScheme: String? = null,
    @SerializedName("router") var router: String? = null,
    @SerializedName("close_cashier_when_open_h5") var closeCashierWhenOpenH5: Boolean = false,
    @SerializedName("callback_status") var callbackStatus: String? = null,
    @SerializedName("top_up_extra") var topUpExtra: Map<String, String>? = null,

    // order and product
    @SerializedName("product_id") var productId: String? = null,
    @SerializedName("app_id") var appId: String? = null,
    @SerializedName("market_ext") var marketExt: String? = null,
    @SerializedName("biz_type") var bizType: String? = null,
    @SerializedName("biz_source") var bizSource: String? = null,
    @SerializedName("scene") var scene: String? = null,
    @SerializedName("pay_session_id") var paySessionId: String? = null,
    @SerializedName("session_id") var sessionId: String? = null,
    @SerializedName("omega_info") var omegaInfo: String? = null,

    // cards and signing
    @SerializedName("add_payment_info") var addPaymentInfo: AddPaymentInfo? = null,
    @SerializedName("channel_id") var channelId: Int = 0,
    @SerializedName("card_index") var cardIndex: String? = null,
    @SerializedName("card_no") var cardNo: String? = null,
    @SerializedName("bank_card_type") var bankCardType: String? = null,
    @SerializedName("need_cancel_sign_card") var needCancelSignCard: Boolean = false,
    @SerializedName("funding_source") var fundingSource: String? = null,
    @SerializedName("biz_scope") var bizScope: String? = null,
    @SerializedName("sign_extra_info") var signExtraInfo: String? = null,

    // Pix code
    @SerializedName("pix_version") var pixVersion: String? = null,
    @SerializedName("qr_code_data") var qrCodeData: String? = null,
    @SerializedName("qr_code_info") var qrCodeInfo: QrCodeInfo? = null,
    @SerializedName("pay_amount") var payAmount: PriceAmount? = null,
    @SerializedName("pay_title") var payTitle: String? = null,
    @SerializedName("abort_time") var abortTime: String? = null,
    /** Milliseconds left before the code expires; 0 when the server gives none. */
    @SerializedName("count_down_time") var countDownTime: Long = 0L,
    @SerializedName("polling_times") var pollingTimes: Int? = null,
    @SerializedName("polling_frequency") var pollingFrequency: Int? = null,
    @SerializedName("page_ui_style") var pageUiStyle: String? = null,
    @SerializedName("bank_list") var bankList: List<PixBankItem>? = null,

    // Pix open banking
    @SerializedName("org_id") var orgId: String? = null,
    @SerializedName("org_name") var orgName: String? = null,
    @SerializedName("org_logo") var orgLogo: String? = null,
    @SerializedName("cpf") var cpf: String? = null,
    @SerializedName("encrypted") var encrypted: Boolean? = null,
    @SerializedName("pix_confirm_button") var pixConfirmButton: String? = null,
    @SerializedName("pix_tips") var pixTips: String? = null,
    @SerializedName("pix_term") var pixTerm: List<PixOfficialLinkItem>? = null,
    @SerializedName("explanation") var explanation: String? = null,
    @SerializedName("confirm_items") var confirmItems: List<PixOpenBankConfirmItem>? = null,

    // installments
    @SerializedName("query_detail_token") var queryDetailToken: String? = null,
    @SerializedName("installment_number") var installmentNumber: Int? = null,
    @SerializedName("pix_credit_confirm_direct") var pixCreditConfirmDirect: Boolean? = null,

    // Google Pay
    @SerializedName("supported_auth_methods") var supportedAuthMethods: List<String>? = null,
    /** Card networks joined by "/", such as "VISA/MASTERCARD". */
    @SerializedName("supported_networks") var supportedNetworks: String? = null,
    @SerializedName("existing_payment_method_required") var existingPaymentMethodRequired: Boolean? = null,
    @SerializedName("public_key") var publicKey: String? = null,
    @SerializedName("merchant_name") var merchantName: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("currency_code") var currencyCode: String? = null,
    @SerializedName("amount") var amount: String? = null,
    @SerializedName("google_pay_token") var googlePayToken: String? = null,

    // verification
    @SerializedName("verify_items") var verifyItems: List<String>? = null,
    @SerializedName("result_3ds") var result3DS: Result3DSModel? = null,
    @SerializedName("channel_name_of_3ds") var channelNameOf3ds: String? = null,
    @SerializedName("cvv_card_info") var cvvCardInfo: CVVCardInfo? = null,
    @SerializedName("cvv_verify_model") var cvvVerifyModel: CvvVerifyModel? = null,
    @SerializedName("union_pay_verify") var unionPayVerify: UnionPayVerifyData? = null,
    @SerializedName("ato_domain") var atoDomain: RCVAtoDomainResponse? = null,

    // password: isSet is 1 when a password exists, 0 when it must be set up
    @SerializedName("is_set") var isSet: Int? = null,
    @SerializedName("pass_brand_name") var passBrandName: String? = null,
    @SerializedName("brand_name") var brandName: String? = null,

    // confirm-pay page
    @SerializedName("page_title") var pageTitle: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("bottom") var bottom: String? = null,
    @SerializedName("buttons") var buttons: List<ActionButton>? = null,
) : Serializable {

    // Set by the client before an update_cpf action runs.
    @Transient
    var paymentName: String? = null
    @Transient
    var paymentIcon: String? = null

    /** A button of the confirm-pay page: type "1" confirms, "2" cancels. */
    data class ActionButton(
        @SerializedName("type") var type: String? = null,
        @SerializedName("text") var text: String? = null
    ) : Serializable
}
