/*
 * Carries Gson-parsed flags for whether to show a landing page and an onboarding flow, plus the
 * content of each page. No field has a default, so every direct constructor call must pass all
 * four values, nulls included. Equality, hash and text form cover all four fields by hand.
 */
package com.didiglobal.pay.rcv.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RCVIDPayAdditionalInfoResponse(
        @SerializedName("showLanding")
        val showLanding: Boolean?,
        @SerializedName("showOnboard")
        val showOnboard: Boolean?,
        @SerializedName("onboardingPage")
        val onboardingPage: OnBoardingPage?,
        @SerializedName("landingPage")
        val landingPage: LandingPage?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RCVIDPayAdditionalInfoResponse

        // Boolean? compares by value, so a null flag and a false flag are not equal.
        if (showLanding != other.showLanding) return false
        if (showOnboard != other.showOnboard) return false
        if (onboardingPage != other.onboardingPage) return false
        if (landingPage != other.landingPage) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold as equals' field order, with null counted as 0.
        var result = showLanding?.hashCode() ?: 0
        result = 31 * result + (showOnboard?.hashCode() ?: 0)
        result = 31 * result + (onboardingPage?.hashCode() ?: 0)
        result = 31 * result + (landingPage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RCVIDPayAdditionalInfoResponse(showLanding=$showLanding, showOnboard=$showOnboard, onboardingPage=$onboardingPage, landingPage=$landingPage)"
    }
}
