/*
 * The wallet server's answer to a face-session request: status 1 when a face check is to run, with
 * the face session (session id and biz code) in extraInfo.
 */
package com.didi.payment.wallet.global.hubMigration.resp

import com.didi.payment.commonsdk.net.WBaseResp

class DiFaceParamsResp : WBaseResp() {
    var data: Data? = null

    /** errno 0: the server answered the request. */
    fun isValid(): Boolean = errno == 0

    class Data {
        var status: Int? = null
        var extraInfo: ExtraInfo? = null
    }

    class ExtraInfo {
        var sessionId: String? = null
        var bizCode: String? = null
    }
}
