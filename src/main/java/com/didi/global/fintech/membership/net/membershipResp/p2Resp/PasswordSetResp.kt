/*
 * Types the password-set reply's data directly as ActionData, with no nested subclass, so Gson
 * reads only ActionData's own fields.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class PasswordSetResp : MBaseResp() {
    @SerializedName("data")
    val data: ActionData? = null
}
