/*
 * Answer of the face-verification setup request: the session (id and biz code) the face SDK is
 * started with.
 */
package com.didi.payment.base.anti.antiFace

import com.didi.payment.commonsdk.net.WBaseResp
import java.io.Serializable

class FaceInitResp : WBaseResp() {
    var data: Data? = null

    class Data : Serializable {
        var bizCode: String? = null
        var sessionId: String? = null
    }
}
