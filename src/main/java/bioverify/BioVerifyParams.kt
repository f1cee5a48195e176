/*
 * The biometric details a risk-control trigger or confirm carries in its extraInfo and body: the
 * biometric method, whether the user agreed to ID-pay onboarding, and the result and sub code a
 * failed face check reported. create carries a failed check's codes; fromFlag carries the
 * onboarding answer of the ID-pay additional-info step (no answer counts as no).
 */
package bioverify

import java.io.Serializable

data class BioVerifyParams(
    val bioVerifyType: String? = null,
    val idPayOnboard: Boolean? = null,
    val resultCode: Int? = null,
    val subCode: Int? = null,
) : Serializable {

    companion object {
        @JvmStatic
        fun create(resultCode: Int, subCode: Int): BioVerifyParams =
            BioVerifyParams(resultCode = resultCode, subCode = subCode)

        @JvmStatic
        fun fromFlag(idPayOnboard: Boolean?): BioVerifyParams =
            BioVerifyParams(idPayOnboard = idPayOnboard ?: false)
    }
}
