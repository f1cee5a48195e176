/*
 * Holds the action payload of a membership response as Gson-mapped fields, most of them readable
 * anywhere but settable only inside the class. After parsing, reportEvents sends the embedded
 * tracking events to LoginTracker and reportSessionIds passes it the application and
 * business-verify session ids; neither method touches any other field.
 */
package com.didi.global.fintech.membership.net.membershipResp.baseResp

import analytics.LoginTracker
import com.didi.global.fintech.membership.net.membershipResp.displayModel.ExtraWarningPrompt
import com.didi.global.fintech.membership.net.membershipResp.displayModel.KycCenter
import com.didi.global.fintech.membership.net.membershipResp.displayModel.LandingPage
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.Result3Ds
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Open, so response types can extend it and inherit the two reporting methods.
 */
open class ActionData : Serializable {

    @SerializedName("countryCallingCode")
    var countryCallingCode: String? = null
        private set

    /**
     * actionType, loginType, loginTypeSessionId, businessVerifySessionId, name, idNo and
     * popUpDisplay keep public setters, so callers can overwrite them after parsing.
     */
    @SerializedName("actionType")
    var actionType: Int? = null

    @SerializedName("bffContext")
    var bffContext: String? = null
        private set


    @SerializedName("actionDisplay")
    var actionDisplay: String? = null
        private set

    @SerializedName("loginType")
    var loginType: Int? = null

    @SerializedName("extraData")
    var extraData: String? = null
        private set

    @SerializedName("kycCenter")
    var kycCenter: KycCenter? = null
        private set

    @SerializedName("applicationId")
    var applicationId: String? = null
        private set

    @SerializedName("eventId")
    var eventId: Int? = null
        private set

    @SerializedName("loginTypeSessionId")
    var loginTypeSessionId: String? = null

    @SerializedName("businessVerifySessionId")
    var businessVerifySessionId: String? = null

    /** Business code of the face verification, sent with face-check actions. */
    @SerializedName("bizCode")
    var bizCode: String? = null

    /**
     * Nullable and mutable; stays null when the JSON key is absent.
     */
    @SerializedName("businessVerifyMethods")
    var businessVerifyMethods: MutableList<String>? = null
        private set

    @SerializedName("guestToken")
    var guestToken: String? = null
        private set

    @SerializedName("name")
    var name: String? = null

    @SerializedName("phone")
    var phone: String? = null
        private set

    @SerializedName("idNo")
    var idNo: String? = null

    @SerializedName("fuid")
    var fuid: String? = null
        private set

    @SerializedName("warningPrompt")
    var warningPrompt: String? = null
        private set

    //埋点
    @SerializedName("event")
    var events: MutableList<OmegaData>? = null
        private set

    @SerializedName("fintech_token")
    var fintechToken: String? = null
        private set

    /**
     * landingPage and authLandingPage share the LandingPage type but are read from separate JSON
     * keys.
     */
    @SerializedName("landingPage")
    var landingPage: LandingPage? = null
        private set

    @SerializedName("authLandingPage")
    var authLandingPage: LandingPage? = null
        private set

    @SerializedName("appealLinkUrl")
    private var appealLinkUrl: String? = null

    @SerializedName("loginSession")
    private var loginSession: String? = null

    @SerializedName("result3Ds")
    private var result3Ds: Result3Ds? = null

    @SerializedName("skipNewMobileInput")
    var skipNewMobileInput: Boolean? = null
        private set

    @SerializedName("extraWarningPrompt")
    var extraWarningPrompt: ExtraWarningPrompt? = null
        private set

    @SerializedName("atoDomain")
    var atoDomain: RCVAtoDomainResponse? = null
        private set

    @SerializedName("popUpDisplay")
    var popUpDisplay: PopUpDisplay? = null

    /** The balance unbind record and its polling settings, for the balance unbind step. */
    @SerializedName("balanceUnbind")
    var balanceUnbind: BalanceUnbind? = null
        private set

    fun reportEvents(){
        // A missing list is a no-op; each OmegaData is sent as its key plus values map, in list
        // order.
        events?.forEach {
            LoginTracker.trackEvent(it.key, it.values)
        }
    }

    fun reportSessionIds() {
        // Each id is forwarded only when non-null; a null id skips its call entirely.
        applicationId?.run {
            LoginTracker.setApplicationId(this)
        }

        businessVerifySessionId?.run {
            LoginTracker.setBusinessVerifySessionId(this)
        }
    }
}
