/*
 * Serializable Gson model for a landing page made of a header section, a content section, a list
 * of Prompt buttons with one description line, and a UserAgreement. The nested HeaderSection and
 * ContentSection classes map their own JSON objects. ContentSection reuses Prompt for rows, text
 * items and buttons, and BioMethod for its method entries. Every field defaults to null, so a
 * missing key at any level stays null and callers must null-check each step down.
 */
package com.didi.global.fintech.membership.net.membershipResp.displayModel

import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.BioMethod
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.UserAgreement
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class LandingPage: Serializable  {
    /**
     * An empty companion object, so extension functions can be attached as LandingPage.Companion
     * members.
     */
    companion object

    @SerializedName("headerSection")
    val headerSection: HeaderSection? = null

    @SerializedName("contentSection")
    val contentSection: ContentSection? = null

    @SerializedName("buttons")
    val buttons: List<Prompt>? = null

    @SerializedName("buttonsDesc")
    val buttonsDesc: String? = null

    @SerializedName("userAgreement")
    val userAgreement: UserAgreement? = null

    class HeaderSection: Serializable {
        @SerializedName("title")
        val title: String? = null

        @SerializedName("subtitle")
        val subtitle: String? = null

        @SerializedName("image")
        val image: String? = null

        @SerializedName("content")
        val content: String? = null

        @SerializedName("bgColor")
        val bgColor: String? = null

        @SerializedName("icon")
        val icon: String? = null;
    }

    class ContentSection: Serializable {
        @SerializedName("title")
        val title: String? = null

        @SerializedName("rowText")
        val rowText: List<Prompt>? = null

        @SerializedName("textList")
        val textList: List<Prompt>? = null

        @SerializedName("methods")
        val methods: List<BioMethod>? = null


        /**
         * Integer type code kept exactly as received; nothing here maps it to a meaning.
         */
        @SerializedName("type")
        val type: Int? = null

        @SerializedName("buttonList")
        val buttonList: List<Prompt>? = null
    }





}
