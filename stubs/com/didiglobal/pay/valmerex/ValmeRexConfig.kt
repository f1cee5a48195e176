/*
 * Stand-in for the ValmeRex pay-security SDK (the maker's, not served by any registry): the entry
 * that runs an identity verification (password, face, code...) for a server-issued verify domain
 * and hands back a token. The SDK's verification screens are not part of this build, so no
 * identity can be proven here: every verification ends in a failure that names the reason, and the
 * caller's own failure path runs.
 */
package com.didiglobal.pay.valmerex

import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse

object ValmeRexConfig {
    const val ERROR_UNAVAILABLE = -1000

    @JvmStatic
    fun startVerify(
        atoDomain: RCVAtoDomainResponse,
        extraParams: Map<String, Any?>?,
        callback: ValmeRexVerifyCallback?,
        certifier: ValmeRexCertifier?
    ) {
        callback?.onFailure(ERROR_UNAVAILABLE, "identity verification is not available")
    }
}
