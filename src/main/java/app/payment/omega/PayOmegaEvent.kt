/*
 * Builds and sends one tracking event. Construction fills a parameter map from the shared
 * companion fields and ValmeRexConfig device info. Callers may then add parameters, and send logs
 * the map and passes it to OmegaSDKAdapter.trackEvent. The companion fields are read only at
 * construction, so they must be set before an event is created; later changes do not reach it.
 * track sends an event that carries only these defaults.
 */
package app.payment.omega

import android.text.TextUtils
import android.util.Log
import com.didi.payment.ut.PageNameMgr
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.valmerex.base.FragmentMessenger

class PayOmegaEvent(private val eventName: String?) {

    /**
     * Each instance owns this map, and init copies the companion values into it once.
     */
    private val params = HashMap<String, Any?>()

    companion object {
        // These fields are process-wide state shared by every event; a field left null is still
        // stored under its key as a null value.
        var messenger: FragmentMessenger? = null
        var cashierMsg: String? = null
        var callSource: String? = null
        var pubUid: String? = null
        var productProcess: String? = null

        var extraParams: Map<String, Any?>? = null

        var productId: String? = null
        var orderId: String? = null
        var paymentId: String? = null
        var paymentRequestId: String? = null
        var outTradeId: String? = null

        var fromSource: String? = null
        var miscId: String? = null
        var resourceIdHf: String? = null
        var orderIdHf: String? = null

        fun track(eventName: String?) {
            PayOmegaEvent(eventName).send()
        }
    }

    init {
        populateParams(params)
    }

    private fun populateParams(params: HashMap<String, Any?>) {
        // extraParams goes in first, so the fixed keys below overwrite any of its entries with the
        // same name, except the four ID keys checked after them.
        extraParams?.let { params.putAll(it) }
        params["entrance_page_id"] = messenger?.pageId()
        val conf = ValmeRexConfig
        params["terminal_id"] = conf.deviceInfo().terminalId()
        params["app_id"] = conf.deviceInfo().appId()

        params["pub_target"] = ""
        params["pub_biz"] = "fintech"
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        params["pub_page"] = PageNameMgr.getPubPage()
        params["pub_from_page"] = PageNameMgr.getPubFromPage()
        params["pub_uid"] = pubUid

        params["cashier_msg"] = cashierMsg
        params["call_source"] = callSource

        // Each of the four IDs keeps a non-null value already supplied by extraParams, and the
        // companion field only fills a gap. For example, if extraParams holds order_id "A" and
        // orderId is "B", "A" is sent.
        if (params["order_id"] == null) {
            params["order_id"] = orderId
        }
        if (params["out_trade_id"] == null) {
            params["out_trade_id"] = outTradeId
        }
        if (params["payment_request_id"] == null) {
            params["payment_request_id"] = paymentRequestId
        }
        if (params["payment_id"] == null) {
            params["payment_id"] = paymentId
        }

        params["from_source"] = fromSource

        params["resource_id_hf"] = resourceIdHf
        params["order_id_hf"] = orderIdHf
        params["product_process"] = productProcess
        params["product_id"] = productId
        conf.deviceInfo().userId()
    }

    /** Same as send (the name the ID-pay pages use). */
    fun report() = send()

    fun send() {
        Log.e("omega", "$eventName ; $params")
        OmegaSDKAdapter.trackEvent(eventName, params)
    }

    /**
     * An empty or null key, or a null value, is dropped. Otherwise the value replaces any existing
     * entry, including defaults from init, and this is returned for chaining.
     */
    fun addParam(key: String?, value: Any?): PayOmegaEvent {
        if (!TextUtils.isEmpty(key) && value != null) {
            params[key!!] = value
        }
        return this
    }

    /**
     * Unlike addParam, putAll copies null values too and overwrites existing entries without
     * filtering.
     */
    fun addParams(extraParams: Map<String, Any?>?): PayOmegaEvent {
        extraParams?.let { params.putAll(it) }
        return this
    }
}
