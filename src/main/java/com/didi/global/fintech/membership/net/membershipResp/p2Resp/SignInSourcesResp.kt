/*
 * Gson reads a sign-in entry reply into data, which gathers what a sign-in home screen draws from:
 * numeric type and status codes, image and text content, A/B test variants and pop-up settings.
 * Every field is nullable, so callers must handle absent keys and null lists.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SignInSourcesResp : MBaseResp() {
    companion object

    @SerializedName("data")
    val data: Data? = null

    class Data : Serializable {

        @SerializedName("signInType")
        val signInType: Int? = null

        @SerializedName("fintechTokenStatus")
        val fintechTokenStatus: Int? = null

        @SerializedName("carouselPics")
        val carouselPics: List<String>? = null

        /**
         * The JSON key homePageMarketingInfo lands in marketingConfig, so a search by the key will
         * not find this name.
         */
        @SerializedName("homePageMarketingInfo")
        val marketingConfig: MarketingConfig? = null

        /**
         * The key textLink is read into textLinkRich as an MmbRichInfo object, not as a plain
         * string.
         */
        @SerializedName("textLink")
        val textLinkRich: MmbRichInfo ?=  null

        @SerializedName("protocolVersion")
        val protocolVersion: String? = null

        @SerializedName("signInProcessABTest")
        val signInProcessABTest: SignInProcessABTest? = null

        @SerializedName("retrieveUrl")
        val retrieveUrl:String? = null

        /**
         * The key retentionPage is read as a PopUpDisplay under the name retainConfig.
         */
        @SerializedName("retentionPage")
        val retainConfig: PopUpDisplay? = null
    }

    /**
     * As a data class, MarketingConfig compares by its three values, and the JSON key subtitle
     * becomes subTitle.
     */
    data class MarketingConfig(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("subtitle")
        val subTitle: String? = null,
        @SerializedName("topPic")
        val topPic: String? = null,
    ) : Serializable {
    }
}
