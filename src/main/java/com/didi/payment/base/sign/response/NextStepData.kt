/*
 * Gson model for what the client does after a sign response: action names the step, actionData
 * carries its details and redirectUrl gives its target. Each of the is...Action methods compares
 * action against one fixed string, so at most one of them returns true.
 */
package com.didi.payment.base.sign.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NextStepData : Serializable {
    @SerializedName("action")
    var action: String? = null

    @SerializedName("action_data")
    var actionData: ActionData? = null

    @SerializedName("redirect_url")
    var redirectUrl: String? = null

    /**
     * returns true if the next step opens an inner H5 web page, otherwise false
     */
    fun isInnerWebH5Action(): Boolean {
        // The match is exact and case-sensitive; a null or unknown action makes every check return
        // false.
        return action == "inner_web_h5"
    }

    /**
     * returns true if the next step redirects from app to app, otherwise false
     */
    fun isRedirectAction(): Boolean {
        return action == "app_to_app_redirect"
    }

    /**
     * returns true if the next step is an inner app redirect, otherwise false
     */
    fun isInnerAppRedirectAction(): Boolean {
        return action == "inner_app_redirect"
    }

    /**
     * returns true if the next step needs verification, otherwise false
     */
    fun isVerifyAction(): Boolean {
        return action == "verify"
    }

    /**
     * returns true if the next step needs wx authorization, otherwise false
     */
    fun isInnerToWxAuthAction(): Boolean {
        return action == "inner_to_wx_auth"
    }
}
