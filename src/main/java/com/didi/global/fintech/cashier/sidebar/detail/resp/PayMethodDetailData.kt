/*
 * Holds the pay-method detail payload that Gson fills from the JSON keys named by each
 * @SerializedName, so Kotlin property names can differ from the wire names. The top level links a
 * header, a card block, a list of detail rows and a bottom button. The rows and the bottom button
 * each carry a SelectAction, whose action string and SelectActionData describe what a tap should
 * trigger. Every class implements Serializable so the whole tree can go through Java
 * serialization, which would fail on any nested field type that did not.
 */
package com.didi.global.fintech.cashier.sidebar.detail.resp

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PayMethodDetailData : Serializable {
    @SerializedName("headInfo")
    var defaultInfo: HeaderInfo? = null

    @SerializedName("bottomInfo")
    var bottomInfo: BottomInfo? = null

    /**
     * sign_extra_info
     */
    @SerializedName("sign_extra_info")
    var signExtraInfo: String? = null

    @SerializedName("cardInfo")
    var cardInfo: CardInfo? = null

    @SerializedName("uiStyle")
    var uiStyle: String? = null

    /**
     * Rows of the detail list are read from the listInfo key and stay null, not empty, when that
     * key is absent.
     */
    @SerializedName("listInfo")
    var detailItems: ArrayList<DetailItemInfo>? = null

    @SerializedName("channelId")
    var channelId: Int? = null

    @SerializedName("extraData")
    var extraData: HashMap<String, Any>? = null

    /**
     * item basic info
     */
    class HeaderInfo : Serializable {
        @SerializedName("iconUrl")
        var iconUrl: String? = null

        @SerializedName("name")
        var title: String? = null

        @SerializedName("infoTip")
        var infoTip: String? = null
    }

    /**
     * bottom action
     */
    class BottomInfo : Serializable {

        @SerializedName("selectAction")
        var selectAction: SelectAction? = null

        @SerializedName("name")
        var btnName: String? = null
    }

    /**
     * Detail Select Action
     */
    class SelectAction : Serializable {
        @SerializedName("action")
        val action: String? = null

        @SerializedName("actionData")
        val actionData: SelectActionData? = null

        /**
         * String?.equals is used here, so a null action yields false instead of throwing, and the
         * match is exact and case-sensitive.
         */
        fun isNubankAuth() = action.equals("nubank_auth")

        fun isNubankRemove() = action.equals("nubank_remove")

        fun isNubankSign() = action.equals("nubank_sign")
    }

    /**
     * select action data
     */
    class SelectActionData : Serializable {
        /**
         * This is filled from channelIconUrl despite the property name.
         */
        @SerializedName("channelIconUrl")
        val sodexoIconUrl: String? = null

        @SerializedName("cardIndex")
        val cardIndex: String? = null

        @SerializedName("fromCardIndex")
        val fromCardIndex: String? = null

        @SerializedName("cardSuffix")
        val cardSuffix: String? = null

        @SerializedName("channelName")
        val channelName: String? = null

        @SerializedName("bizScope")
        val bizScope: String? = null

        @SerializedName("needCancelSignCard")
        val needCancelSignCard: Boolean? = null

        /**
         * sign_extra_info
         */
        @SerializedName("sign_extra_info")
        val signExtraInfo: String? = null

        @SerializedName("cardNo")
        val cardNo: String? = null
    }


    /**
     * list item info
     */
    class DetailItemInfo : Serializable {
        @SerializedName("iconUrl")
        var iconUrl: String? = null
        @SerializedName("name")
        var title: String? = null
        @SerializedName("subTitle")
        var subTitle: String? = null
        @SerializedName("cornerMarker")
        var titleTags: ArrayList<String>? = null

        /**
         * This stays "0" when the response has no status key, because Gson starts from the
         * defaults set by the no-arg constructor.
         */
        @SerializedName("status")
        var status: String = "0"

        // action
        @SerializedName("selectAction")
        var selectAction: SelectAction? = null

        /**
         * Being transient, this is neither read nor written by Gson and is dropped by Java
         * serialization, so it must be assigned in code after parsing.
         */
        @Transient
        var index: Int? = null

        var channelId: Int? = null
        var signStatus: String? = null
        var signTypes: ArrayList<String>? = null
        var errorContent: String? = null

        @SerializedName("itemType")
        var itemType: String? = null

        @SerializedName("action")
        var action: DetailItemAction? = null

        var extraData: HashMap<String, Any>? = null
    }

    class CardInfo : Serializable {

        @SerializedName("cardBrandIcon")
        var cardBrandIcon: String? = null

        @SerializedName("cardType")
        var bankCardType: String? = null

        @SerializedName("cardBrand")
        var title: String? = null

        @SerializedName("cardNum")
        var cardNum: String? = null

        @SerializedName("expData")
        var cardExpData: String? = null

        @SerializedName("bgColorRgb")
        var cardBgColorRgb: String? = null

        @SerializedName("textColorRgb")
        var cardTextColorRgb: String? = null

        @SerializedName("iconUrl")
        var iconUrl: String? = null

        @SerializedName("bizScope")
        var bizScope: String? = null
    }

}
