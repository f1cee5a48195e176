/*
 * Describes the JSON response for an installment home page, which is read into nested data
 * classes. The top-level data holds up to seven optional sections: a title, function entries, a
 * pending bill, recommendations, a why-choose-us list, an FAQ and a footer. Every field is a
 * nullable var defaulting to null, so a missing key leaves that part null and each level must be
 * null-checked. Every nested class is java.io.Serializable, so the whole tree can be
 * Java-serialized.
 */
package com.didi.payment.utilities.installment.net.resp

import com.didi.payment.commonsdk.net.WBaseResp
import com.google.gson.annotations.SerializedName

/**
 * data stays null when the body has no data object; callers check it before reading any section.
 */
class PageResponse : WBaseResp() {
    var data: Data? = null

    data class Data(
        var topTitle: TopTitle? = null,
        var functionEntry: FunctionEntry? = null,
        var pendingBill: PendingBill? = null,
        var recommendation: Recommendation? = null,
        var whyChooseUs: WhyChooseUs? = null,
        var faq: Faq? = null,
        var footer: Footer? = null
    ) : java.io.Serializable

    /**
     * Gson reads the JSON key icon into backgroundIcon, so a key literally named backgroundIcon is
     * ignored.
     */
    data class TopTitle(
        var regionTitle: String? = null,
        var subTitle: String? = null,
        var link: String? = null,
        @SerializedName("icon")
        var backgroundIcon: String? = null
    ) : java.io.Serializable

    /**
     * Gson turns untyped JSON numbers inside logData into Double, so a value sent as 3 reads back
     * as 3.0.
     */
    data class FunctionEntry(
        var componentList: List<Function>? = null,
        var logData: Map<String, Any>? = null
    ) : java.io.Serializable

    /**
     * Inside PageResponse this nested Function shadows kotlin.Function, so List<Function> in
     * FunctionEntry means this class.
     */
    data class Function(
        var componentName: String? = null,
        var componentType: String? = null,
        var icon: String? = null,
        var title: String? = null,
        var buttonTitle: String? = null,
        var subTitle: String? = null,
        var buttonLink: String? = null,
        var promoComponentList: List<PromoItem>? = null
    ) : java.io.Serializable

    data class PromoItem(
        var icon: String? = null,
        var text: String? = null,
        var style: String? = null
    ) : java.io.Serializable

    /**
     * The JSON keys buttonTitle and buttonLink fill moreText and moreLink here.
     */
    data class PendingBill(
        var regionTitle: String? = null,
        @SerializedName("buttonTitle")
        var moreText: String? = null,
        @SerializedName("buttonLink")
        var moreLink: String? = null,
        var component: Component? = null
    ) : java.io.Serializable

    /**
     * Unlike PendingBill, buttonTitle and buttonLink keep their JSON names, and only icon is
     * renamed, to dueIcon.
     */
    data class Component(
        var text: String? = null,
        var buttonTitle: String? = null,
        var buttonLink: String? = null,
        var amount: Int? = null,
        var amountText: String? = null,
        @SerializedName("icon")
        var dueIcon: String? = null,
        var dueDate: String? = null,
        var dueDateColor: String? = null,
        var billId: String? = null,
        var billType: String? = null
    ) : java.io.Serializable

    // ---- Why Choose Us & FAQ 共用 component 模型 ----
    data class ChoseComponent(
        var componentType: String? = null,
        var icon: String? = null,
        var title: String? = null,
        var text: String? = null,
        var priority: Int? = null
    ) : java.io.Serializable

    data class WhyChooseUs(
        var regionTitle: String? = null,
        var logData: Map<String, Any>? = null,
        var componentList: List<ChoseComponent>? = null
    ) : java.io.Serializable

    data class Faq(
        var componentList: List<ChoseComponent>? = null
    ) : java.io.Serializable

    data class Footer(
        var text: String? = null,
        var link: String? = null
    ) : java.io.Serializable

    data class Recommendation(
        var regionTitle: String? = null,
        var marketingComponentList: List<MarketingInfo>? = null,
        var funcComponentList: List<FunctionInfo>? = null,
        var logData: Map<String, Any>? = null
    ) : java.io.Serializable

    /**
     * Only icon is renamed, to backgroundIcon; rightIcon keeps its own JSON key.
     */
    data class MarketingInfo(
        var title: String? = null,
        var subTitle: String? = null,
        var link: String? = null,
        @SerializedName("icon")
        var backgroundIcon: String? = null,
        var rightIcon: String? = null
    ) : java.io.Serializable

    /**
     * Reuses PromoItem, as Function does, so a change to PromoItem affects both lists.
     */
    data class FunctionInfo(
        var componentType: String? = null,
        var title: String? = null,
        var subTitle: String? = null,
        var icon: String? = null,
        var link: String? = null,
        var configName: String? = null,
        var configId: String? = null,
        var taskType: String? = null,
        var promoComponentList: List<PromoItem>? = null
    ) : java.io.Serializable
}
