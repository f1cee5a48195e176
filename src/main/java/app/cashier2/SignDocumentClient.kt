/*
 * Updates a card's sign-document info. It merges the common HTTP base parameters with the card
 * index, document number and encryption key into one map and posts it through SignDocumentApi.
 */
package app.cashier2

import android.content.Context
import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient

class SignDocumentClient(private val context: Context) {
    private val baseUrl = "https://pay.payment.example"
    /**
     * The service is created eagerly, so each client holds one service for its whole life.
     */
    private val service = RpcClient(context).newRpcService(SignDocumentApi::class.java, System.getProperty("fleet.server", baseUrl))

    /**
     * Because this is a getter, the base parameters are fetched fresh on every update call.
     */
    private val baseParams: Map<String, Any>
        get() = PayBaseParamUtil.getHttpBaseParams(context) as Map<String, Any>

    fun updateSignDocument(
        cardIndex: String, documentNumber: String, encryptKey: String,
        callBack: RpcCallbacks.Callback<CashierBaseResponse<Any>>
    ) {
        // The linked map keeps insertion order. The card fields go in after the base params, so
        // they replace any base entry with the same key.
        val params = linkedMapOf<String, Any>().apply {
            putAll(baseParams)
            put("cardIndex", cardIndex)
            put("documentNumber", documentNumber)
            put("encrypt_key", encryptKey)
        }
        service.updateSignDocumentInfo(params, callBack)
    }

}
