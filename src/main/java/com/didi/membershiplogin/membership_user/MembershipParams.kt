/*
 * Holds the serializable options for a membership request, chosen by Flow. Builder copies every
 * option and stamps a random 20-character uniqueId, which it logs. innerParams is never set by
 * Builder and stays null unless assigned later. flow is lateinit, so an instance created directly
 * must have flow assigned before it is read.
 */
package com.didi.membershiplogin.membership_user

import com.didi.membershiplogin.membership_user.model.RetrieveUserInfo
import com.didi.membershiplogin.membership_user.model.SignInType
import op.Logger
import java.io.Serializable

class MembershipParams: Serializable {

    var uniqueId: String? = null

    // what user want to do
    lateinit var flow: Flow

    // differ among different product lines
    var bizLine = ""

    var source = ""

    var needAccredit = true
    
    var guideRequired = true

    var retrieveUserInfo: RetrieveUserInfo? = null

    var forceClearToken = false

    var bioSwitch: Boolean? = null

    var extras: Map<String, Any>? = null

    var innerParams: InnerParams? = null

    /**
     * Stringifies the stored value, so Int 3 becomes "3". A missing key or null extras gives null.
     */
    fun getExtraValue(key: String): String? {
        return extras?.get(key)?.toString()
    }

    var sessionKey: String? = null

    var speLoginType: String? = null

    var businessVerifySessionId: String? = null

    enum class Flow {
        Login, // login
        Logout, // logout flow
        Retrieve, // retrieve flow
        BioSwitch,
        BioEnable
    }

    class InnerParams {
        var enabled = false
        var signInType = SignInType.FIN_MAIN
    }

    /**
     * flow is required up front. Every other field starts with the same default as in
     * MembershipParams.
     */
    class Builder(val flow: Flow) {

        var bizLine = ""

        var source = ""

        var needAccredit = true
        
        var guideRequired = true

        var retrieveUserInfo: RetrieveUserInfo? = null

        var forceClearToken = false

        var bioSwitch: Boolean? = null

        var extras: Map<String, Any>? = null

        var sessionKey: String? = null

        var speLoginType: String? = null

        var businessVerifySessionId: String? = null

        fun build(): MembershipParams {
            // Inside apply, unqualified names resolve to the new MembershipParams. The
            // this@Builder qualifier is therefore needed to read the builder's values; without it,
            // each field would be assigned to itself.
            return MembershipParams().apply {
                uniqueId = generateUniqueId()
                flow = this@Builder.flow
                bizLine = this@Builder.bizLine
                source = this@Builder.source
                retrieveUserInfo = this@Builder.retrieveUserInfo
                needAccredit = this@Builder.needAccredit
                guideRequired = this@Builder.guideRequired
                forceClearToken = this@Builder.forceClearToken
                bioSwitch = this@Builder.bioSwitch
                extras = this@Builder.extras
                sessionKey = this@Builder.sessionKey
                speLoginType = this@Builder.speLoginType
                businessVerifySessionId = this@Builder.businessVerifySessionId
            }.also {
                // Logged at error level on every build.
                Logger.e("Gen MembershipParams uniqueId:${it.uniqueId}")
            }
        }

        fun generateUniqueId(): String {

            // The alphabet has 63 characters: 26 upper-case letters, 26 lower-case letters, 10
            // digits and the underscore.
            val source = ('A'..'Z') + ('a'..'z') + ('0'..'9') + '_'

            // The 20 characters are drawn independently with Kotlin's default Random, giving 63^20
            // combinations. A repeated id is unlikely but not excluded.
            return List(20) { source.random() }.joinToString("")
        }
    }

    companion object
}
