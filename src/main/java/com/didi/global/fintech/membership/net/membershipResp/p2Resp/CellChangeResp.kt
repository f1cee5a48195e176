/*
 * Response wrapper whose data is an empty-bodied ActionData subclass; an absent data key leaves
 * the field null.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.google.gson.annotations.SerializedName

class CellChangeResp : MBaseResp() {
    @SerializedName("data")
    val data: Data? = null

    class Data :ActionData(){
    }
}
