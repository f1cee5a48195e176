/*
 * Builds the real-name verification request for a CardVerifyService created from d_2.c() and
 * CardVerifyConfig.baseUrl(); submitCardVerify layers the holder, certificate, optional phone,
 * session and policy fields over the map from buildBaseParams and passes it with the callback to
 * submitRealNameVerify.
 */
package cardverify

import com.didi.sdk.util.SystemUtil
import com.didichuxing.foundation.rpc.k
import com.didichuxing.foundation.rpc.l
import com.didiglobal.pay.cardverify.net.CNCardPolicyInfo
import com.didiglobal.pay.cardverify.net.CardVerifyBaseResponse
import com.didiglobal.pay.cardverify.net.CardVerifyResponse
import com.didiglobal.pay.valmerex.d_2
import verifysupport.CardVerifyConfig
import java.util.LinkedHashMap

class CardVerifier {
    /**
     * The service is created once for each CardVerifier, using the base URL as read at
     * construction time.
     */
    private val rpcService: CardVerifyService = l(d_2.c()).newRpcService(CardVerifyService::class.java, CardVerifyConfig.baseUrl())

    /**
     * 通用参数
     */
    private fun buildBaseParams(): MutableMap<String, Any?> {
        // LinkedHashMap keeps insertion order, so the base fields come before the ones that
        // submitCardVerify adds.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        val valmeRex = d_2
        params["verifySdkVersion"] = "2.4"
        params["model"] = "android"
        params["fromType"] = 0
        params["terminal_id"] = valmeRex.d().c()
        params["appVersion"] = SystemUtil.getVersionName(valmeRex.c())
        params["uid"] = valmeRex.d().b()
        return params
    }

    fun submitCardVerify(
        userName: String,
        certId: String,
        cell: String?,
        sessionId: String,
        info: CNCardPolicyInfo?,
        callback: k.a_2<CardVerifyBaseResponse<CardVerifyResponse>?>
    ) {
        val params = buildBaseParams()
        params["holderName"] = userName
        params["certId"] = certId
        // A null or empty cell leaves the key out rather than sending it blank.
        if (!cell.isNullOrEmpty()) {
            params["cell"] = cell
        }
        params["sessionId"] = sessionId
        // The policyInfo key is always present, with a null value when info is null.
        params["policyInfo"] = info
        rpcService.submitRealNameVerify(params, callback)
    }

}
