/*
 * Models the JSON response that drives a channel signing page, with Gson filling each field from
 * its @SerializedName key. The top-level data holds the page text shared by all channels plus one
 * optional body per channel, nequi_body or pago_body, and type carries the signing method as a raw
 * Int. Every field is a nullable var with a null default, so a key missing from the JSON simply
 * stays null. Readers must null-check each level.
 */
package com.didi.payment.base.sign.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChannelSignRenderResp(
    @SerializedName("data")
    var data: ChannelSignRenderData? = null
) : ChannelSignBaseResp() {

    // 签约页顶部渲染信息
    data class ChannelSignRenderData(
        // 签约方式
        @SerializedName("type")
        var type: Int? = null,
        @SerializedName("nequi_body")
        var nequiBody: NequiBody? = null,
        @SerializedName("titleTxt")
        var titleTxt: String?=null,
        @SerializedName("titleIcon")
        var titleIcon: String?=null,
        @SerializedName("payPreferTitle")
        var payPreferTitle: String?=null,
        @SerializedName("official_link")
        var officialLink:List<OfficialLinkInfo>?=null,
        @SerializedName("tipsContent")
        var tipsContent:List<TipsContent>?=null,
        @SerializedName("confirmBtnTxt")
        var confirmBtnTxt: String? = null,
        // 未安装应用文案
        @SerializedName("unInstallToastTxt")
        var uninstallToastTxt: String? = null,

        // Mercado 支付渠道渲染
        @SerializedName("pago_body")
        var pagoBody: MercadoPagoBody? = null
        ): Serializable

    /**
     * Keys mix camelCase and snake_case, and each must match the server's key exactly, including
     * subtTitle, which is read into subTitle.
     */
    data class TipsContent(@SerializedName("icon") var icon:String? = null,
                           @SerializedName("title") var title:String? = null,
                           @SerializedName("subtTitle") var subTitle:String? = null)
        :Serializable
    /**
     * The list keeps each text and url pair in the order the JSON array gives.
     */
    data class OfficialLinkInfo(@SerializedName("text") var text:String? = null,
                                @SerializedName("url") var url:String? = null)
        :Serializable

    /**
     * formatRegex arrives as a plain string, and nothing in this class compiles or validates it.
     */
    data class MercadoPagoBody(

        // 顶部提示文案，多语言
        @SerializedName("body_title")
        var bodyTitle: String? = null,
        // 输入框提示文案，多语言
        @SerializedName("input_hint")
        var inputHint: String? = null,
        // 输入框下方提示文案，多语言
        @SerializedName("body_tip")
        var bodyTip: String? = null,
        //签约账户 多语言
        @SerializedName("history_sign_name")
        var historySignName: String? = null,
        // 输入格式错误文案，多语言
        @SerializedName("input_error_hint")
        var inputErrorHint: String? = null,
        // 校验格式
        @SerializedName("format_regex")
        var formatRegex: String? = null
    ): Serializable

    /**
     * The signing phone number and its country code are kept as separate strings, so leading zeros
     * or a plus sign survive parsing.
     */
    data class NequiBody(

            // 第一步标题
            @SerializedName("step_title")
            var stepTitle: String? = null,

            // 内容
            @SerializedName("content")
            var content: String? = null,

            // 页面上的渲染
            @SerializedName("icon_to")
            var iconTo: String? = null,

            // nequi 图标
            @SerializedName("icon_from")
            var iconFrom: String? = null,

            // 展示在输入框上面的指导文案
            @SerializedName("input_guide_title")
            var inputGuideTitle: String? = null,

            // 手机号code
            @SerializedName("sign_phone_country_code")
            var signPhoneCountryCode: String? = null,

            // 校验失败的错误信息
            @SerializedName("phone_error_title")
            var phoneErrorTitle: String? = null,

            // 协议相关
            @SerializedName("policy_info")
            var policyInfo: PolicyInfo? = null,

            // 签约的手机号
            @SerializedName("sign_no")
            var signNo: String? = null,

            // 业务线
            @SerializedName("biz_scope")
            var bizScope: String? = null,
    ): Serializable {

        /**
         * Every nested class implements Serializable because serializing ChannelSignRenderData
         * walks the whole object graph, and one non-Serializable member would throw
         * NotSerializableException.
         */
        data class PolicyInfo(
            @SerializedName("policy")
            var policy: String? = null,

            @SerializedName("version")
            var version: String? = null,

            @SerializedName("link")
            var link: String? = null,
        ): Serializable
    }
}
