/*
 * Parses the reply at a task's finish point and exposes data typed directly as ActionData, with no
 * subclass of its own.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

/**
 * 任务终点Finish
 */
class TaskFinishResp: MBaseResp(){
    @SerializedName("data")
    val data: ActionData? = null
}
