/*
 * The policy the user must agree to before paying: whether to show it, the agree button text, the
 * lines to accept (each with an optional link) and the policy version to submit.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PolicyInfo(
    @SerializedName("show")
    var show: Boolean? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("agree_text")
    var agreeText: String? = null,
    @SerializedName("accept_content")
    var acceptContent: MutableList<PolicyAcceptContent>? = null,
    @SerializedName("policy_data")
    var policyData: PolicyData? = null
) : Serializable {

    data class PolicyAcceptContent(
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("link")
        var link: String? = null
    ) : Serializable
}
