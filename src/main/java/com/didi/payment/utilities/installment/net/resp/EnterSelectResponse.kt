/*
 * Models the select reply, whose optional data holds a nullable jumpLink string.
 */
package com.didi.payment.utilities.installment.net.resp

import com.didi.payment.commonsdk.net.WBaseResp
import java.io.Serializable

/**
 * 使用分期选项卡Response
 */
class EnterSelectResponse : WBaseResp() {
    var data: Data? = null

    data class Data(var jumpLink: String? = null) : Serializable
}
