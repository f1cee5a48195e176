/*
 * Maps each membership flow screen state to the Fragment class that displays it. It returns a
 * Class rather than an instance, so callers create the fragment themselves. The when is used as an
 * expression with no else branch, so it must cover every MmbScreen value, and a new screen value
 * fails compilation until it gets a mapping here.
 */
package membership.screen

import androidx.fragment.app.Fragment
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.view.AgreementFragment
import com.didi.global.fintech.membership.view.CaptchaFragment
import com.didi.global.fintech.membership.view.CodeFragment
import com.didi.global.fintech.membership.view.FaceRemindFragment
import com.didi.global.fintech.membership.view.LandingPageFragment
import com.didi.global.fintech.membership.view.PasswordFragment
import com.didi.global.fintech.membership.view.PhoneFragment
import com.didi.global.fintech.membership.view.PhoneIntegrateFragment
import com.didi.global.fintech.membership.view.PrePhoneFragment
import com.didi.global.fintech.membership.view.RetrieveFragment
import com.didi.global.fintech.membership.view.StartFragment
import com.didi.global.fintech.membership.view.TerminalFragment
import com.didi.global.fintech.membership.view.biometric.BiometricLoginFragment
import com.didi.global.fintech.membership.view.biometric.BiometricOTPFragment
import com.didi.global.fintech.membership.view.biometric.BiometricRegisterFragment

object MmbScreenFragmentMapper {
    /**
     * Two states share one fragment, so the mapping cannot be reversed: LandingPageFragment alone
     * cannot tell LANDING_PAGE from RETRIEVE_REMIND.
     */
    fun toFragmentClass(value: MmbScreen): Class<out Fragment> = when (value) {
        // the retrieve reminder has no own screen and shows the landing page
        MmbScreen.LANDING_PAGE, MmbScreen.RETRIEVE_REMIND -> LandingPageFragment::class.java
        MmbScreen.START   -> StartFragment::class.java
        MmbScreen.PRE_PHONE -> PrePhoneFragment::class.java
        MmbScreen.PHONE_INPUT -> PhoneFragment::class.java
        MmbScreen.PHONE_INTEGRATE -> PhoneIntegrateFragment::class.java
        MmbScreen.CODE -> CodeFragment::class.java
        MmbScreen.CAPTCHA -> CaptchaFragment::class.java
        // RETRIEVE has its own fragment, unlike RETRIEVE_REMIND above.
        MmbScreen.RETRIEVE -> RetrieveFragment::class.java
        MmbScreen.PASSWORD -> PasswordFragment::class.java
        MmbScreen.FACE -> FaceRemindFragment::class.java
        MmbScreen.TERMINAL -> TerminalFragment::class.java
        MmbScreen.AGREEMENT_PAGE -> AgreementFragment::class.java
        // The three biometric states map to fragments in their own biometric package.
        MmbScreen.BIO_REGISTER -> BiometricRegisterFragment::class.java
        MmbScreen.BIO_LOGIN -> BiometricLoginFragment::class.java
        MmbScreen.BIO_OTP -> BiometricOTPFragment::class.java
    }
}
