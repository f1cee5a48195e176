/*
 * Reply of the Pix key lookup (/api/v0/pix/key/detail): the risk-verification link and domain,
 * the label shown when the key does not exist, and the accounts the key resolves to (each passed
 * on whole to the Pix transfer page).
 */
package com.didi.payment.commonsdk.net

import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import java.io.Serializable

class PixKeyVerifyResp : WBaseRespTemplate<PixKeyVerifyResp.PixKeyList>() {

    class PixKeyList : Serializable {
        val eventLinkId: String? = null
        val atoDomain: RCVAtoDomainResponse? = null
        val notExistLabel: String? = null
        val keyList: List<HashMap<String, Any?>>? = null
    }
}
