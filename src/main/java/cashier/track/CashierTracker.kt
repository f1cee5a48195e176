/*
 * Keeps one shared set of cashier identifiers in a singleton and attaches them to every tracking
 * event it sends. Callers first fill this state through initCashierParams, initBaseParams or the
 * individual setters, and the setters turn null or blank input into an empty string. trackEvent
 * and trackException then merge the stored values into a parameter map through addCommonParams
 * before passing the map to FinOmegaSDK. reportError is separate: it sends a throwable to MASSDK
 * and reads none of the stored fields. The fields are shared by all callers, so each init call
 * replaces what every later event carries.
 */
package cashier.track

import android.app.Activity
import android.text.TextUtils
import androidx.annotation.RestrictTo
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didichuxing.mas.sdk.quality.init.MASSDK
import com.didichuxing.mas.sdk.quality.report.collector.customexception.CustomExceptionLevel

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CashierTracker {

    private var outTradeId: String? = null
    private var fromType: String? = null
    private var payScene: String? = null
    /**
     * Only initCashierParams changes this value, and no setter covers it, so it keeps
     * "type_default" until that method runs.
     */
    private var cashierType: String = "type_default"

    private var productId: String? = null
    private var orderId: String? = null
    private var appId: String? = null
    private var tradeId: String? = null
    private var sequenceId: String? = null
    private var paymentRequestId: String? = null
    private var paymentId: String? = null

    fun getAppId(): String? = appId

    fun getCashierType(): String = cashierType

    fun getOrderId(): String? = orderId

    fun getOutTradeId(): String? = outTradeId

    fun getProductId(): String? = productId

    /**
     * 初始化收银台参数
     *
     * @param outTradeId 外部交易号
     * @param fromType 入口渠道
     * @param payScene 支付场景
     * @param cashierPayScene 收银台支付场景
     * @param activity 使用此方法的[activity]
     * @param productId 产品号
     * @param orderId 订单号
     * @param tradeId 交易流水号
     * @param appId 小写appid
     **/
    fun initCashierParams(
        outTradeId: String?,
        fromType: String?,
        payScene: String?,
        cashierPayScene: String,
        activity: Activity?,
        productId: String? = null,
        orderId: String? = null,
        tradeId: String? = null,
        appId: String? = null,
        sequenceId: String? = null,
        paymentRequestId: String? = null,
        paymentId: String? = null,
    ) {
        setOutTradeId(outTradeId)
        setFromType(fromType)
        setPayScene(payScene)
        cashierType = cashierPayScene
        setProductId(productId ?: "")
        setOrderId(orderId ?: "")
        setAppId(appId ?: "")
        // A null or empty tradeId leaves the earlier trade id in place instead of clearing it. A
        // blank value such as " " passes this check, and the setter then stores "".
        if (!TextUtils.isEmpty(tradeId)) {
            setTradeId(tradeId)
        }
        setPayScene(payScene ?: "")
        setSequenceId(sequenceId ?: "")
        setPaymentRequestId(paymentRequestId ?: "")
        setPaymentId(paymentId ?: "")
    }

    /**
     * 打底异常上报
     *
     * @param key 模块标识
     * @param e 异常，为空时不上报
     **/
    fun reportError(key: String, e: Throwable?) {
        // A null throwable means nothing is reported. Otherwise the throwable's toString becomes
        // the message, and the module key travels under fin_module.
        e ?: return
        val map = HashMap<String, String>()
        map["fin_module"] = key
        MASSDK.reportCustomException(
            e.toString(),
            "fin_cashier",
            CustomExceptionLevel.ERROR,
            e,
            map,
        )
    }

    /**
     * All setters share this rule: null, "" and whitespace-only input are all stored as "". After
     * any setter call the field is therefore never null.
     */
    fun setAppId(s: String?) {
        appId = if (s.isNullOrBlank()) "" else s
    }

    fun setFromType(s: String?) {
        fromType = if (s.isNullOrBlank()) "" else s
    }

    fun setOrderId(s: String?) {
        orderId = if (s.isNullOrBlank()) "" else s
    }

    fun setOutTradeId(s: String?) {
        outTradeId = if (s.isNullOrBlank()) "" else s
    }

    fun setPayScene(s: String?) {
        payScene = if (s.isNullOrBlank()) "" else s
    }

    fun setPaymentId(s: String?) {
        paymentId = if (s.isNullOrBlank()) "" else s
    }

    fun setPaymentRequestId(s: String?) {
        paymentRequestId = if (s.isNullOrBlank()) "" else s
    }

    fun setProductId(s: String?) {
        productId = if (s.isNullOrBlank()) "" else s
    }

    fun setSequenceId(s: String?) {
        sequenceId = if (s.isNullOrBlank()) "" else s
    }

    fun setTradeId(s: String?) {
        tradeId = if (s.isNullOrBlank()) "" else s
    }

    /**
     * An event with no attributes of its own, only the common ones.
     */
    fun track(eventId: String) = trackEvent(eventId)

    /**
     * 事件埋点，注意：调用前请先用[setXXX]方法设置配置参数
     *
     * @param eventId 事件id
     * @param params 可选参数
     **/
    fun trackEvent(eventId: String, params: MutableMap<String, Any?>? = null) {
        var paramsMap = params
        // A null params gets a new map. A non-null map is changed in place, so the caller's map
        // also receives the common keys, and any of its own entries with the same names are
        // overwritten.
        paramsMap = paramsMap ?: mutableMapOf()
        addCommonParams(paramsMap)
        FinOmegaSDK.trackEventV2(eventId, paramsMap)
    }

    /**
     * An event with attributes of its own (a read-only map is copied, so the caller's map is left
     * as it is), plus the common ones.
     */
    fun reportEvent(eventId: String, params: Map<String, Any?>?) = trackEvent(eventId, params?.toMutableMap())

    /**
     * 通用异常映射上报，注意：调用前请先用[setXXX]方法设置配置参数
     *
     * @param scene 异常场景
     * @param msg 异常信息
     **/
    fun trackException(scene: String, msg: String) {
        // Every exception goes out under one fixed event id and is told apart only by the scene
        // and msg entries plus the common parameters.
        val paramsMap = HashMap<String, Any?>()
        paramsMap["scence"] = scene
        paramsMap["msg"] = msg
        addCommonParams(paramsMap)
        FinOmegaSDK.trackEventV2("tech_cashier_common_exception", paramsMap)
    }

    /**
     * 初始化埋点基础参数
     *
     * @param productId 产品号
     * @param orderId 订单号
     * @param outTradeId 外部交易号
     * @param tradeId 交易流水号
     * @param appId 小写appid
     * @param payScene 支付场景
     **/
    fun initBaseParams(
        productId: String?, orderId: String?, outTradeId: String?, tradeId: String?,
        appId: String?, payScene: String?, sequenceId: String?, paymentRequestId: String?,
        paymentId: String?,
    ) {
        setProductId(productId ?: "")
        setOrderId(orderId ?: "")
        setAppId(appId ?: "")
        // outTradeId and tradeId are replaced only when they are non-empty, so earlier values
        // stay. fromType and cashierType are not touched here.
        if (!TextUtils.isEmpty(outTradeId)) setOutTradeId(outTradeId)
        if (!TextUtils.isEmpty(tradeId)) setTradeId(tradeId)
        setPayScene(payScene ?: "")
        setSequenceId(sequenceId ?: "")
        setPaymentRequestId(paymentRequestId ?: "")
        setPaymentId(paymentId ?: "")
    }

    /**
     * The four id keys are added only when their value is non-blank, so an unset id is left out
     * instead of being sent empty. appid, from_type and pay_scene are always written and can be
     * null before any init. For example, after initBaseParams with a null orderId, order_id is
     * absent while appid is "".
     */
    private fun addCommonParams(paramsMap: MutableMap<String, Any?>) {
        if (!productId.isNullOrBlank()) {
            paramsMap["product_id"] = productId
        }
        paramsMap["appid"] = appId
        if (!orderId.isNullOrBlank()) {
            paramsMap["order_id"] = orderId
        }
        if (!outTradeId.isNullOrBlank()) {
            paramsMap["out_trade_id"] = outTradeId
        }
        if (!tradeId.isNullOrBlank()) {
            paramsMap["trade_id"] = tradeId
        }
        paramsMap["from_type"] = fromType
        paramsMap["pay_scene"] = payScene
        paramsMap["cashier_type"] = cashierType
        // sequence_id is added whenever the field is non-null, even when it is "". The field is
        // null only before any setter call.
        sequenceId?.let { paramsMap["sequence_id"] = sequenceId }
        paramsMap["payment_request_id"] = paymentRequestId ?: ""
        paramsMap["payment_id"] = paymentId ?: ""
    }
}
