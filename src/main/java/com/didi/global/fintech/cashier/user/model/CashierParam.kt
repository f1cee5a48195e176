/*
 * What a caller hands the cashier to pay one order: the merchant's signed request (sign, sign type,
 * biz content, out trade id) and the optional settings around it - the pay scene, the pay methods
 * already chosen, display texts, tracking ids and two maps of extras. cashierExt carries cashier
 * settings such as "from_type" or "pay_scene" (read back through getExtras()); extraParams carries
 * the host's common parameters ("resource_id", "order_id_hf", ...), read through getParam().
 * It travels in Intents and fragment arguments, so it is Serializable.
 */
package com.didi.global.fintech.cashier.user.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import java.io.Serializable

class CashierParam(
    @SerializedName("sign") var sign: String? = null,
    @SerializedName("sign_type") var signType: String? = null,
    @SerializedName("biz_content") var bizContent: String? = null,
    @SerializedName("out_trade_id") var outTradeId: String? = null
) : Serializable {

    @SerializedName("biz_device_info") var bizDeviceInfo: String? = null
    @SerializedName("device_info") var deviceInfo: String? = null
    @SerializedName("product_id") var productId: String? = null
    @SerializedName("app_id") var appId: String? = null
    @SerializedName("biz_line") private var bizLine: String? = null
    @SerializedName("biz_source") var bizSource: String? = null
    @SerializedName("pay_source_from") var paySourceFrom: String? = null
    @SerializedName("order_info") var orderInfo: String? = null
    @SerializedName("trace_id") var traceId: String? = null
    @SerializedName("bank_code") var bankCode: String? = null

    /** The pay scene the cashier runs in; null means the default cashier. */
    @SerializedName("scene") var scene: CashierPayScene? = null

    /** The pay methods the caller has already chosen. */
    @SerializedName("pay_method") var payMethod: List<GPayMethodItem>? = null
    @SerializedName("pay_method_v2") var payMethodV2: List<GPayMethodItemV2>? = null

    // Result page texts.
    @SerializedName("title") var title: String? = null
    @SerializedName("sub_title") var subTitle: String? = null
    @SerializedName("header") var header: String? = null

    @SerializedName("is_half_screen") var isHalfScreen: Boolean = false
    /** Whether the headless flow shows a loading view; null lets it choose. */
    @SerializedName("show_loading") var showLoading: Boolean? = null
    /** Card check through the IP-based random verification, with its token. */
    @SerializedName("verify_by_ip") var isVerifyByIp: Boolean = false
    @SerializedName("verify_token") var verifyToken: String = ""
    @SerializedName("cvv_params") var cvvParams: String? = null

    /** Values shown on the pay pages, such as "need_pay_fee_text_display". */
    @SerializedName("display_params") var displayParams: HashMap<String, Any?>? = null

    /** Cashier settings such as "from_type", "pay_scene" and "merchant_wsgenv". */
    @SerializedName("cashier_ext") val cashierExt: HashMap<String, Any?> = HashMap()

    /** The host's common parameters ("resource_id", "order_id_hf", "product_process", ...). */
    @SerializedName("extra_params") val extraParams: HashMap<String, Any?> = HashMap()

    /** The same map as extraParams, read as a parameter map. */
    val paramMap: Map<String, Any?>
        get() = extraParams

    @get:JvmName("extrasMap")
    val extras: HashMap<String, Any?>
        get() = cashierExt

    /** cashierExt as JSON, for values kept there as JSON text (such as "cashier_action"). */
    val extJson: JSONObject
        get() = JSONObject(cashierExt as Map<*, *>)

    @get:JvmName("payScene2")
    val payScene: CashierPayScene?
        get() = scene

    /** The pay methods of either version, the newer list first. */
    val payMethods: List<GPayMethodItemV2>?
        get() = payMethodV2

    fun getExtras(): HashMap<String, Any?> = cashierExt

    fun getExtraString(key: String): String? = cashierExt[key]?.toString()

    fun getParam(key: String): String? = extraParams[key]?.toString()

    fun getPayScene(): CashierPayScene? = scene

    /** The business line; falls back to the product id when none is set. */
    fun getBizLine(): String? = bizLine ?: productId

    fun extraJson(): String = extJson.toString()

    fun toJson(): String = Gson().toJson(this)

    companion object {
        /** Reads a param from the merchant's JSON, e.g. {"sign":..,"sign_type":..,"biz_content":..}. */
        @JvmStatic
        fun fromJson(json: String?): CashierParam {
            if (json.isNullOrEmpty()) return CashierParam()
            return try {
                Gson().fromJson(json, CashierParam::class.java) ?: CashierParam()
            } catch (e: Exception) {
                CashierParam()
            }
        }
    }
}
