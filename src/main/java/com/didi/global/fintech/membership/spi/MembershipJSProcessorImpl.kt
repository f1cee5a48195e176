/*
 * Answers calls from a web page's JS bridge. Each override reads bizLine, source and a few other
 * fields from the incoming JSONObject, starts a membership flow through
 * MembershipFacade.getMembershipService() or Membership, and hands the resulting MembershipResult to a
 * private sender. The senders turn that result into a JSONObject, mostly via JsBridgeHandler.build
 * with a fixed status key, and push it through the JsCallback. A null json falls back to empty
 * strings, and a null callback makes callback?.send do nothing. No state is kept between calls, so
 * the overrides can run in any order.
 */
package com.didi.global.fintech.membership.spi

import android.app.Activity
import app.config4.MembershipSessionStore
import serviceannotation.ServiceAlias
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.service.http.GsonProvider
import com.didi.membershiplogin.membership_user.MembershipParams
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.membershiplogin.membership_user.model.RetrieveUserInfo
import com.didi.onehybrid.jsbridge.JsCallback
import com.google.gson.reflect.TypeToken
import membership2.JsBridgeHandler
import membership2.MembershipFacade
import org.json.JSONArray
import org.json.JSONObject

@ServiceAlias(alias = "membership")
class MembershipJSProcessorImpl : JsBridgeHandler {

    private val logTag = "MembershipJSProcessorImpl"

    // ---- JSON helpers ----

    companion object JsonArgs {
        /**
         * optString from org.json returns "" rather than null for a missing key, so the ?:
         * fallbacks in the handlers apply only when json itself is null.
         */
        private fun optString(json: JSONObject, key: String): String = json.optString(key)
        /**
         * Returns null when the key is missing or does not hold an array, and biometricEnable then
         * passes null verify methods.
         */
        private fun optArray(json: JSONObject, key: String): JSONArray? = json.optJSONArray(key)
    }

    override fun openLogin(activity: Activity, json: JSONObject?, callback: JsCallback?) {
        val bizLine = json?.let { JsonArgs.optString(it, "bizLine") } ?: ""
        val source = json?.let { JsonArgs.optString(it, "source") } ?: ""
        val retrieveUserInfo = json?.let { JsonArgs.optString(it, "retrieveUserInfo") } ?: "{}"
        // A json without retrieveUserInfo yields "" from optString, which is mapped to "{}" here;
        // for example, {"bizLine":"a"} ends up parsing "{}".
        val validUserInfo = if (retrieveUserInfo == "") "{}" else retrieveUserInfo
        // Always a Retrieve flow, and its result reaches JS under the findStatus key.
        val params = MembershipParams.Builder(MembershipParams.Flow.Retrieve).apply {
            this.bizLine = bizLine
            this.source = source
            this.retrieveUserInfo = RetrieveUserInfo.fromJson(validUserInfo)
        }.build()
        MembershipFacade.getMembershipService().queryMembership(activity, params) { mResult ->
            sendFindStatus(callback, mResult)
        }
    }

    override fun openPayment(activity: Activity, json: JSONObject?, callback: JsCallback?) {
        val bizLine = json?.let { JsonArgs.optString(it, "bizLine") } ?: ""
        val source = json?.let { JsonArgs.optString(it, "source") } ?: ""
        // optInt gives 0 for a missing or non-numeric value, so each flag is true only when
        // its own key is exactly 1.
        val hasCreateMember = json != null && json.optInt("hasCreateMember") == 1
        val needFullState = json != null && json.optInt("needFullState") == 1
        // This stays null only when json is null; a json without sessionKey passes "" instead.
        val cachedValue = json?.let { JsonArgs.optString(it, "sessionKey") }
        MembershipFacade.getMembershipService().memberLogin(activity, hasCreateMember, needFullState, bizLine, source, cachedValue) { mResult ->
            sendLoginStatus(activity, callback, mResult)
        }
    }

    override fun openAccountCenter(activity: Activity, json: JSONObject?, callback: JsCallback?) {
        val bizLine = json?.let { JsonArgs.optString(it, "bizLine") } ?: ""
        val source = json?.let { JsonArgs.optString(it, "source") } ?: ""
        // Passes callback = null, and the JsCallback of this call is never invoked.
        Membership.signOut(activity, bizLine = bizLine, source = source, callback = null)
    }

    override fun openOrderList(activity: Activity, json: JSONObject?, callback: JsCallback?) {
        val bizLine = json?.let { JsonArgs.optString(it, "bizLine") } ?: ""
        val source = json?.let { JsonArgs.optString(it, "source") } ?: ""
        Membership.cancelLogin(activity, bizLine, source) { mResult ->
            sendDeleteStatus(callback, mResult)
        }
    }

    override fun openCouponList(activity: Activity, json: JSONObject?, callback: JsCallback?) {
        val bizLine = json?.let { JsonArgs.optString(it, "bizLine") } ?: ""
        val source = json?.let { JsonArgs.optString(it, "source") } ?: ""
        Membership.modifyCell(activity, bizLine = bizLine, source = source) { mResult ->
            sendChangePhoneStatus(callback, mResult)
        }
    }

    override fun openHelpCenter(activity: Activity, json: JSONObject?, callback: JsCallback?) {
        val bizLine = json?.let { JsonArgs.optString(it, "bizLine") } ?: ""
        val source = json?.let { JsonArgs.optString(it, "source") } ?: ""
        val applicationId = json?.let { JsonArgs.optString(it, "applicationId") } ?: ""
        val verifyMethodsArray = json?.let { JsonArgs.optArray(it, "businessVerifyMethods") }

        val businessVerifyMethods = verifyMethodsArray?.let {
            // The JSONArray is serialised back to text and read by Gson as List<String>; for
            // example, ["a","b"] becomes a two-element list.
            GsonProvider.getGson().fromJson<List<String>>(it.toString(), object : TypeToken<List<String>>() {}.type)
        }

        Membership.startBioRegister(activity, bizLine, source, applicationId, businessVerifyMethods) { mResult ->
            sendAuthResult(callback, mResult)
        }
    }

    override fun openKycCenter(activity: Activity, json: JSONObject?, callback: JsCallback?) {
        val bizLine = json?.let { JsonArgs.optString(it, "bizLine") } ?: ""
        val source = json?.let { JsonArgs.optString(it, "source") } ?: ""
        Membership.resumeLogin(activity, bizLine, source) { mResult ->
            sendChangePasswordStatus(callback, mResult)
        }
    }

    // ---- callback senders ----

    private fun sendAuthResult(callback: JsCallback?, mResult: MembershipResult) {
        val jsonObject = JSONObject()
        val authResult = mResult.getExtraValue("auth_result")
        val userCancel = mResult.getExtraValue("user_cancel")
        // Matches on the pair of extras. "true"/"false" gives "1", "false"/"true" gives "3", and
        // every other combination, such as both "true", gives "2". The result field is sent as a
        // string.
        when (authResult to userCancel) {
            "true" to "false" -> jsonObject.put("result", "1")
            "false" to "true" -> jsonObject.put("result", "3")
            "false" to "false" -> jsonObject.put("result", "2")
            else -> jsonObject.put("result", "2")
        }
        callback?.send(jsonObject)
    }

    private fun sendLoginStatus(activity: Activity, callback: JsCallback?, mResult: MembershipResult) {
        // fintech_token is read from MembershipSessionStore at the moment the result arrives, not
        // when openPayment was called.
        val jsonObject = JsBridgeHandler.toJsonFlag("loginStatus", mResult.result)
        jsonObject.put("fintech_token", MembershipSessionStore.getFintechToken(activity))
        // put replaces any existing loginStatus entry, so error code 101 forces "2" whatever
        // mResult.result was.
        if (mResult.errorCode == 101) {
            jsonObject.put("loginStatus", "2")
        }
        callback?.send(jsonObject)
    }

    private fun sendFindStatus(callback: JsCallback?, mResult: MembershipResult) {
        // These senders differ only in the status key passed to JsBridgeHandler.build; renaming a
        // key changes the field the page receives.
        val jsonObject = JsBridgeHandler.toJsonFlag("findStatus", mResult.result)
        callback?.send(jsonObject)
    }

    private fun sendDeleteStatus(callback: JsCallback?, mResult: MembershipResult) {
        val jsonObject = JsBridgeHandler.toJsonFlag("deleteStatus", mResult.result)
        callback?.send(jsonObject)
    }

    private fun sendChangePasswordStatus(callback: JsCallback?, mResult: MembershipResult) {
        val jsonObject = JsBridgeHandler.toJsonFlag("changePasswordStatus", mResult.result)
        callback?.send(jsonObject)
    }

    private fun sendChangePhoneStatus(callback: JsCallback?, mResult: MembershipResult) {
        val jsonObject = JsBridgeHandler.toJsonFlag("changePhoneStatus", mResult.result)
        callback?.send(jsonObject)
    }
}
