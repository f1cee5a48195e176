/*
 * A singleton that holds the user's prepaid-card status and sends analytics events through
 * FinOmegaSDK. init fills four shared fields. trackCardPrepaidApply reads those fields, and
 * PrepaidApplyDialog reads status when it starts the card flow. Every event starts from
 * getBasePrepaid, which adds the business line, sub-business and, when available, the user id.
 */
package com.didi.payment.wallet.global.prepaidcard

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.WalletCommonParamsUtil
import router.UrlRouter

object PrepaidTrackerManager {
    /**
     * Starts as null, while the other fields start as "", so primaryKyc is null until init runs.
     */
    var status: String? = null
    // full kyc
    var authenticationStatus: String? = ""
    var cardNum: String? = ""
    var balance: String? = ""

    /**
     * Writes into the map it is given and returns that same map. pub_uid is added only when
     * UrlRouter has a context.
     */
    private fun getBasePrepaid(params: MutableMap<String, Any?>): MutableMap<String, Any?> {
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        UrlRouter.getContext()?.let {
            params["pub_uid"] = WalletCommonParamsUtil.getUID(it)
        }
        return params
    }

    /**
     * Null type or isVisible values are still put into the map as keys with null values.
     */
    fun trackCardPrepaidApply(type: Int?, eventId: String, isVisible:Int? = null) {
        val params = getBasePrepaid(mutableMapOf())
        params["fullKyc"] = authenticationStatus
        params["primaryKyc"] = this.status
        params["bind_card_numbers"] = cardNum
        params["account_balance"] = balance
        params["type"] = type
        params["is_visible"] = isVisible
        FinOmegaSDK.trackEvent(eventId, params)
    }

    /**
     * Overwrites all four fields, even with null values, so a partial update clears the fields it
     * leaves out.
     */
    fun init(status: String?, authenticationStatus: String?, cardNum: String?, balance: String?) {
        this.status = status
        this.authenticationStatus = authenticationStatus
        this.cardNum = cardNum
        this.balance = balance
    }
    // home
    fun trackHomePrepaidDialog() {
        FinOmegaSDK.trackEvent("fin_prepaidcard_apply_topup_sw", getBasePrepaid(mutableMapOf()))
    }
    fun trackHomePrepaidDialogClick(type: String?) {
        val params = getBasePrepaid(mutableMapOf())
        params["button_name"] = type
        FinOmegaSDK.trackEvent("fin_prepaidcard_apply_topup_ck", params)
    }

    // pwd verify
    fun trackPrepaidSettingFailed() {
        FinOmegaSDK.trackEvent("fin_prepaidcard_pin_anti_toast_sw", getBasePrepaid(mutableMapOf()))
    }
    fun trackPrepaidSettingPwdIntroduce() {
        FinOmegaSDK.trackEvent("fin_prepaidcard_changepin_desc_sw", getBasePrepaid(mutableMapOf()))
    }
    fun trackPrepaidSettingPwdIntroduceClick() {
        FinOmegaSDK.trackEvent("fin_prepaidcard_changepin_desc_ck", getBasePrepaid(mutableMapOf()))
    }
    // topup
    fun trackTopupPrepaidDialog() {
        FinOmegaSDK.trackEvent("fin_prepaidcard_topup_apply_sw", getBasePrepaid(mutableMapOf()))
    }
    fun trackTopupPrepaidDialogClick(type: String?) {
        val params = getBasePrepaid(mutableMapOf())
        params["button_name"] = type
        FinOmegaSDK.trackEvent("fin_prepaidcard_topup_apply_ck", params)
    }
}
