/*
 * Reports a VoIP call that ended with an error: the call, its order and app ids, the error number
 * and whether this side placed the call, as one tracking event.
 */
package report

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter

class CallErrorReporter private constructor() {

    fun reportError(callId: String?, orderId: String?, appId: String?, errorNum: Int, isCaller: Boolean) {
        val attrs = HashMap<String, Any>()
        callId?.let { attrs["call_id"] = it }
        orderId?.let { attrs["order_id"] = it }
        appId?.let { attrs["app_id"] = it }
        attrs["error_num"] = errorNum
        attrs["is_caller"] = if (isCaller) 1 else 0
        OmegaSDKAdapter.trackEvent("voip_call_error", attrs)
    }

    companion object {
        private val instance = CallErrorReporter()

        @JvmStatic
        fun getInstance(): CallErrorReporter = instance
    }
}
