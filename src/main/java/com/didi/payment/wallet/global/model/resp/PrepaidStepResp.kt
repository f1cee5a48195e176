/*
 * The server's answer about one step of the prepaid card application: done means the flow goes on
 * to the next step (with params added to the flow's parameters); otherwise linkUrl is the page the
 * user has to go through first, and toast what to tell them.
 */
package com.didi.payment.wallet.global.model.resp

import com.didi.payment.commonsdk.net.WBaseResp
import java.io.Serializable

class PrepaidStepResp : WBaseResp() {
    var data: StepData? = null

    class StepData : Serializable {
        var done: Boolean = false
        var linkUrl: String? = null
        var toast: String? = null
        var params: Map<String, String>? = null
    }
}
