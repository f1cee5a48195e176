/*
 * Holds add-payment data parsed from JSON through Gson's @SerializedName keys, plus client-only
 * fields marked @Transient that Gson and Java serialization both skip. The parsed fields have
 * private setters, so only the parser fills them. Callers set retryCount, sessionId, cardParamData
 * and redirectUrl during the flow. AddCardParamData bundles the parameters for adding a card and
 * compares by value.
 */
package com.didi.global.fintech.cashier.lib.sign.model

import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddPaymentInfo : Serializable {
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("detail")
    var item: SignItemModel? = null
        private set

    @SerializedName("details")
    var items: ArrayList<SignItemModel>? = null
        private set

    @SerializedName("jump_to_details")
    private var isJumpDetails: Int? = null

    @SerializedName("sign_extra_info")
    var signExtraInfo: String? = null
        private set

    @Transient
    var retryCount = 0
    @Transient
    var sessionId: String? = null

    @Transient
    var cardParamData: AddCardParamData? = null

    @Transient
    var redirectUrl: String? = null

    /**
     * True only when the raw value is exactly 1; null, 0 or any other number gives false.
     */
    val isJumpToDetails: Boolean
        get() = isJumpDetails == 1

    class AddCardParamData(
        val productId: String?,
        val appId: String?,
        val marketExt: String?,
        val omegaAttrs: Map<String, Any?>?
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddCardParamData) return false

            if (productId != other.productId) return false
            if (appId != other.appId) return false
            if (marketExt != other.marketExt) return false
            if (omegaAttrs != other.omegaAttrs) return false

            return true
        }

        /**
         * Kotlin's nullable hashCode turns each null field into 0, so an instance with every field
         * null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = productId.hashCode()
            result = 31 * result + appId.hashCode()
            result = 31 * result + marketExt.hashCode()
            result = 31 * result + omegaAttrs.hashCode()
            return result
        }

        override fun toString(): String {
            return "AddCardParamData(productId=$productId, appId=$appId, marketExt=$marketExt, omegaAttrs=$omegaAttrs)"
        }
    }
}
