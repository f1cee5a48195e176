/*
 * Holds one defer-link config entry read by Gson: two integer flags and a landing page link. Each
 * flag is exposed as a Boolean that is true only when the stored value is 1.
 */
package com.didiglobal.driver.core.sdk.deferlink.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DeferLinkConfigItem : Serializable {

    @SerializedName("isNotForceLogin")
    private var isNotForceLoginFlag: Int = NO_FLAG

    @SerializedName("isSelfDdl")
    private var isSelfDdlFlag: Int = NO_FLAG

    @SerializedName("landingPageLink")
    var landingPageLink: String = ""
        private set

    /**
     * A missing key keeps the default 0, so this reads false; any value other than 1 also reads
     * false.
     */
    val isSelfDdl: Boolean
        get() = isSelfDdlFlag == YES_FLAG

    val isNotForceLogin: Boolean
        get() = isNotForceLoginFlag == YES_FLAG

    companion object {

        private const val YES_FLAG = 1
        private const val NO_FLAG = 0
    }
}
