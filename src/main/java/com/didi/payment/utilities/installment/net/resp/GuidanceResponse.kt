/*
 * Models the guidance reply: optional data with title, button text and link, info sections, log
 * data and scene, each field nullable and null by default.
 */
package com.didi.payment.utilities.installment.net.resp

import com.didi.payment.commonsdk.net.WBaseResp
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 分期服务引导的Response对象
 */
class GuidanceResponse : WBaseResp() {
    var data: Data? = null

    /**
     * The JSON key link fills buttonLink through SerializedName, and a missing key leaves it null.
     */
    data class Data(
        var title: String? = null,
        var buttonTitle: String? = null,
        @SerializedName("link")var buttonLink: String? = null,
        var infoSections: List<Section>? = null,
        var logData: Map<String, Any>? = null,
        var scene: String? = null
    ) : Serializable

    data class Section(var number: String? = null, var title:String? = null, var text: String? = null, var icon:String? = null):
        Serializable
}
