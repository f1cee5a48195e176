/*
 * Adds shared order context to every analytics event before handing it to FinOmegaSDK. init stores
 * an order id, an out-trade id and a channel id in object-level state. Each trackEvent overload
 * builds or takes a map, adds those values and forwards it, so init must run at the start of a
 * card flow or the last flow's ids are sent.
 */
package com.didi.payment.creditcard.global.omega

import android.text.TextUtils

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.creditcard.global.model.SignCardParam

object CreditCardOmegaSDK {
    private const val OUT_TRADE_ID = "out_trade_id"
    private const val ORDER_ID = "order_id"

    private var omegaOutTradeId = ""
    private var omegaOrderId = ""
    private var channelId = 150

    private fun addCommonAttrs(map: MutableMap<String, Any>){
        map[ORDER_ID] = omegaOrderId
        map[OUT_TRADE_ID] = omegaOutTradeId
        map["channel_id"] = channelId
    }

    @JvmStatic
    fun init(signCardParam: SignCardParam?) {
        // Ids are cleared first so a null param or blank fields leave them empty; channelId
        // instead keeps its previous value, 150 at start, when the param is null.
        omegaOrderId = ""
        omegaOutTradeId = ""
        signCardParam?.let {
            if (!TextUtils.isEmpty(it.omegaOrderId)) {
                omegaOrderId = it.omegaOrderId ?: ""
            }

            if (!TextUtils.isEmpty(it.omegaOutTradeId)) {
                omegaOutTradeId = it.omegaOutTradeId ?: ""
            }
            channelId = it.channelId
        }

    }

    /**
     * 上报事件
     *
     * @param eventId
     */
    @JvmStatic
    fun trackEvent(eventId: String) {
        val map = mutableMapOf<String, Any>()
        addCommonAttrs(map)
        FinOmegaSDK.trackEvent(eventId, map)
    }

    /**
     * 上报事件
     *
     * @param eventId
     * @param map  参数
     */
    @JvmStatic
    fun trackEvent(eventId: String, map: MutableMap<String, Any>? = null) {
        // A passed-in map is the same instance that receives the common keys, so the caller's map
        // changes too.
        val combineMap = map ?: mutableMapOf()
        addCommonAttrs(combineMap)
        FinOmegaSDK.trackEvent(eventId, combineMap)
    }

    /**
     * 上报事件
     *
     * @param eventId
     * @param key
     * @param value
     */
    @JvmStatic
    fun trackEvent(eventId: String, key: String, value: String) {
        val map = mutableMapOf<String, Any>()
        map[key] = value
        addCommonAttrs(map)
        FinOmegaSDK.trackEvent(eventId, map)
    }

    /**
     * Writes the two ids and channel_id, and overwrites any keys with the same names in
     * attrs.
     */
    fun trackEvent(eventId: String, attrs: HashMap<String, Any>) {
        attrs[ORDER_ID] = omegaOrderId
        attrs[OUT_TRADE_ID] =omegaOutTradeId
        attrs["channel_id"] = channelId
        FinOmegaSDK.trackEvent(eventId, attrs)
    }
}
