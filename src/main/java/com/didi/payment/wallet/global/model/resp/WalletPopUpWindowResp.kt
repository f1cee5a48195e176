/*
 * Models the JSON body of a wallet pop-up window query, which Gson fills by reflection into
 * WalletPopUpWindowResp and its nested classes. The response extends WBaseResp and carries one
 * optional Data object holding every display field. Older pop-ups are described by Data's flat
 * fields and buttons, newer ones by newPopUpData with its PopUpData or NewClipBoard, and
 * red-packet pop-ups by RedPacketInfo. Most classes implement Serializable so a parsed tree can be
 * passed on as a whole. Nothing here has state or call order; every field is set only by parsing
 * or by callers.
 */
package com.didi.payment.wallet.global.model.resp

import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.commonsdk.net.PixQrCodeQueryResp
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.marketing.model.CounterData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The outer response adds only data, so every pop-up variant shares one parsing entry point.
 */
class WalletPopUpWindowResp : WBaseResp() {
    /**
     * Stays null when the body has no "data" key, so readers must null-check before reading any
     * field.
     */
    var data: Data? = null

    class Data : Serializable {
        @SerializedName("type")
        var type: Int? = null

        @SerializedName("title")
        var title: String? = null

        /**
         * Non-null text fields start empty, so an absent key leaves an empty string instead of
         * null.
         */
        @SerializedName("subTitle")
        var subTitle: String = ""

        var cornerText: String? = null

        @SerializedName("buttonText")
        var buttonText: String = ""

        /**
         * Read from the JSON key "cancelButtonText", so the Kotlin name differs from the server
         * key.
         */
        @SerializedName("cancelButtonText")
        var negativeButtonText: String? = null

        @SerializedName("dialogUrl")
        var dialogUrl: String? = null

        @SerializedName("pictureUrl")
        var pictureUrl: String = ""

        @SerializedName("hasClose")
        var hasClose: Boolean? = null

        @SerializedName("entryRichTextList")
        var entryRichTextList: List<EntryRichText>? = null

        /**
         * The server key uses the spelling "highlightColour" while the property is highlightColor.
         */
        @SerializedName("highlightColour")
        var highlightColor: String? = null


        @SerializedName("rewardMessage")
        var rewardMessage: PayRichInfo? = null

        var linkUrl: String? = null

        //按钮列表
        @SerializedName("buttons")
        var buttons: List<MarketingBtn>? = null

        @SerializedName("uiStyle")
        var uiStyle: Int? = null

        //标题富文本
        @SerializedName("titleRichText")
        var titleRichText: PayRichInfo? = null

        //补充说明富文本
        @SerializedName("subTitleRichText")
        var subTitleRichText: PayRichInfo? = null

        @SerializedName("subTitleArea")
        var subTitleArea: List<SubTitle>? = null

        /**
         * Values typed as Any come back from Gson as plain JSON types, where every number is a
         * Double, for example 3 becomes 3.0.
         */
        var logData: Map<String ,Any>? = null

        @SerializedName("extraInfo")
        var extraInfo: ExTroInfo? = null

        /**
         * newPopUp and newPopUpData are separate keys, so one can be present without the other.
         */
        var newPopUp: Boolean? = null

        var newPopUpData: NewPopUpDataInfo? = null

        var resourceData: RedPacketInfo? = null

        var term: TermData? = null

        var kycTrackingStatus: String? = null

        var quickKycRiskTag: String? = null
    }

    /**
     * One entry of subTitleArea, pairing rich text with an optional list of icon strings.
     */
    class SubTitle(
        var richText: PayRichInfo? = null,
        var hasIcon: Boolean? = null,
        val iconList: List<String>? = null
    ) : Serializable

    /**
     * popUpPeriod and popUpId default to 0 rather than null, and the card list is read from the
     * JSON key "cardList".
     */
    class ExTroInfo(
        val popUpPeriod: Int?= 0,
        val popUpId: Int?= 0,
        var detailType: Int? = null,
        val logData: Map<String , Any>? = null,
        val identifierMap: Map<String , Any>? = null,
        @SerializedName("cardList")
        val driverCardList: List<DriverCardInfo>? = null
    ) : Serializable

    /**
     * A single card shown from ExTroInfo.driverCardList, each with its own optional link.
     */
    class DriverCardInfo(
        val cardType: String? = null,
        val icon: String? = null,
        val title: String? = null,
        val subTitle: String? = null,
        val linkUrl: String? = null
    ) : Serializable

    /**
     * The only nested class that does not implement Serializable; all of its fields are non-null
     * and default to 0 or an empty string.
     */
    class Info {
        var bold: Int = 0

        @SerializedName("font_size")
        var fontSize: Int = 0

        var length: Int = 0

        var start: Int = 0

        var color: String = ""
    }

    /**
     * An entry of Data.buttons; every attribute is optional, so a button may carry a linkUrl, a
     * route, both or neither.
     */
    class MarketingBtn : Serializable {
        @SerializedName("bgColor")
        var bgColor: String? = null

        @SerializedName("highlight")
        var highlight: Boolean? = null

        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("linkUrl")
        var linkUrl: String? = null

        @SerializedName("route")
        var route: String? = null

        @SerializedName("text")
        var text: String? = null

        @SerializedName("textColor")
        var textColor: String? = null
    }

    /**
     * Pairs two rich-text parts as one entry of entryRichTextList.
     */
    class EntryRichText(
        var key: PayRichInfo? = null,
        var value: PayRichInfo? = null
    ) : Serializable

    /**
     * Holds its own resourceData and logData, separate from the same-named fields on Data, so the
     * two may differ.
     */
    class NewPopUpDataInfo(
        var scene: String? = null,
        var fromId: String?  = null,
        var sourceId: String? = null,
        val popUpId: String?= null,
        val name: String? = null,
        val category: String? = null,
        val type: String? = null,
        val style: String? = null,
        val data: PopUpData? = null,
        var resourceData: RedPacketInfo? = null,
        var newClipBoard: NewClipBoard? = null,
        var logData: Map<String ,Any>? = null

    ) : Serializable

    /**
     * Title, subtitle, content and all buttons share TitleInfo, so each can carry text, color,
     * link and background together.
     */
    class PopUpData(
        /**
         * 弹窗类型
         */
        var popupType: String? = null,
        var icon: String? = null,
        var linkUrl: String? = null,                            // 跳转url地址
        var title: TitleInfo? = null,
        var subtitle: TitleInfo? = null,
        var confirmButton: TitleInfo? = null,
        var cancelButton: TitleInfo? = null,
        var secondaryButton: TitleInfo? = null,
        var content: TitleInfo? = null,
        var term: TermData? = null,
        var kycTrackingStatus : String? = null,
        var quickKycRiskTag : String? = null,
        var contentIcon: String? = null,
        var closeIcon: String? = null,
        /**
         * 付款码信息
         */
        var qrCode: PixQrCodeQueryResp.QRCodeData? = null
    ) : Serializable

    /**
     * Used for both labels and buttons; for labels only text and textColor are meaningful per the
     * field notes.
     */
    class TitleInfo(
        var text: String? = null,                                   // label的label文本
        var textColor: String? = null,                              // label的文字颜色
        var link: String? = null,                                   // 按钮button的跳转链接
        var bgColor: String? = null                                 // 按钮button的背景颜色
    ) : Serializable

    //粘贴板信息
    class NewClipBoard(
        //icon
        var icon: String? = null,
        //标题内容
        var title: Title? = null,
        //副标题
        var subtitle: Subtitle? = null,
        //按钮支持双按钮和单按钮形式
        var firstButton: Button? = null,
        var secondButton: Button? = null,
        //内容展示
        var content: Content? = null,
        //Mark标
        var markButton: MarkButton? = null,
        // 付款码Data
        var qrCode: PixQrCodeQueryResp.QRCodeData? = null,
        var logData: Map<String, Any>? = null,
        //遮层不可点击
        var disableMaskClose: Boolean? = null
    ) : Serializable {
        /**
         * For example, a secondButton with text "" and link null gives single style, so this is
         * false; text "OK" makes it true.
         */
        val isDoubleButtonStyle: Boolean
            get() = !isSingleButtonStyle

        //没有第二个按钮，或其文案和链接都为空时为单按钮样式
        val isSingleButtonStyle: Boolean
            get() = secondButton == null || (secondButton?.text.isNullOrEmpty() && secondButton?.link.isNullOrEmpty())

        class Title(
            //标题文案
            var text: String? = null,
            //标题文案颜色
            var textColor: String? = null
        ) : Serializable

        class Subtitle(
            //图标
            var icon: String? = null,
            //副标题
            var text: String? = null
        ) : Serializable

        class Button(
            var text: String? = null,
            //跳转link
            var link: String? = null,
            var installmentFlag: Boolean? = null
        ) : Serializable

        class Content(
            //标题文案
            var title: String? = null,
            //副标题
            var subTitle: String? = null,
            //图标
            var icon: String? = null
        ) : Serializable

        class MarkButton(
            //文案
            var text: String? = null,
            //文字颜色
            var textColor: String? = null,
            //背景颜色
            var bgColor: String? = null,
            //按钮icon
            var icon: String? = null,
            //位置
            var position: String? = null

        ) : Serializable

    }

    // 红包相关类定义
    class RedPacketInfo(
        @SerializedName("sta")
        var logData: Map<String, Any>? = null,
        @SerializedName("extra")
        var extraInfo: RedPacketExtraInfo? = null,
        var material: RedPacketMaterialInfo? = null,
        var planId: String? = null,
        var resCode: String? = null,
        @SerializedName("webviewData")
        var webviewData: WebviewData? = null
    ) : Serializable

    // 红包弹窗的 webviewData 字段
    data class WebviewData(
        // h5 静态资源对应的 id
        @SerializedName("pageId")
        var pageId: String? = "",
        // h5 页面访问 url
        @SerializedName("pageLinkUrl")
        var pageLinkUrl: String? = "",
        // h5 页面版本标识
        @SerializedName("pageVersion")
        var pageVersion: String? = "",
        // 页面需要渲染的数据
        @SerializedName("popUpInfo")
        var popUpInfo: Map<String, Any>? = null,
    ) : Serializable

    /**
     * Carries the counter list attached to a red packet via the "extra" key.
     */
    class RedPacketExtraInfo(
        var counterIds: List<CounterData>? = null
    ) : Serializable

    /**
     * Only activityId is renamed, read from the JSON key "activity_id"; titleRichText is typed as
     * Any, so its shape is whatever Gson builds from the JSON.
     */
    class RedPacketMaterialInfo(
        var rewardInfo: RedPacketMainInfo? = null,
        @SerializedName("activity_id")
        var activityId: String? = null,
        var infos: MaterialInfo? = null,
        var sku: String? = null,
        var description: String? = null,
        var businessId: String? = null,
        var productId: String? = null,
        var countryCode: String? = null,
        var titleRichText: Any? = null

    ) : Serializable

    /**
     * Groups the activity name with display entries and the list of rewards.
     */
    class RedPacketMainInfo(
        var activityName: String? = null,
        var perception: List<RedPacketDetail>? = null,
        var rewardList: List<RedPacketList>? = null
    ) : Serializable {
        /**
         * Returns null both when perception is null and when it is empty; for a list of two
         * entries it returns the first.
         */
        fun getFirstPerception(): RedPacketDetail? {
            return perception?.getOrNull(0)
        }
    }

    class RedPacketDetail(
        var image: String? = null,
        var button: String? = null,
        var link: String? = null,
        var title: String? = null,
        var bottomIcon: String? = null
    ) : Serializable

    /**
     * count is kept as a String while expireTime is a nullable Long, so a missing expiry stays
     * null rather than 0.
     */
    class RedPacketList(
        var amountText: PayRichInfo? = null,
        var limitText: String? = null,
        var expireText: String? = null,
        var count: String? = null,
        var pic: String? = null,
        @SerializedName("additionalInfoDisplay")
        var additionalInfoDisplay: String? = null,
        @SerializedName("additionalInfoDisplayText")
        var additionalInfoDisplayText: String? = null,
        @SerializedName("expireTime")
        var expireTime: Long? = null,
        @SerializedName("productId")
        var productId: String? = null,
        @SerializedName("productText")
        var productText: String? = null,
        @SerializedName("amountRateText")
        var amountRateText: String? = null,
        @SerializedName("textHighColor")
        var textHighColor: String? = null,
        @SerializedName("icon")
        var icon: String? = null
    ) : Serializable

    /**
     * Maps two distinct keys, "image_linkType" and "image_link_type", to separate fields, so both
     * may be present at once.
     */
    class MaterialInfo(
        @SerializedName("image_linkType")
        var linkType: String? = null,
        @SerializedName("image_link")
        var imageLink: String? = null,
        @SerializedName("image_link_type")
        var imageLinkType: String? = null,
        @SerializedName("image_imgUrl")
        var imageUrl: String? = null
    ) : Serializable

    /**
     * As a data class, two instances are equal when title and linkUrl match; it is shared by
     * Data.term and PopUpData.term.
     */
    data class TermData(
        var title: String? = null,
        var linkUrl: String? = null
    ) : Serializable

}
