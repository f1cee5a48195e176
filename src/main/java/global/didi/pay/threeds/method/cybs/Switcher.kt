/*
 * Switches of the Cybersource 3DS flow, read from Apollo toggles (off when the toggle is missing).
 */
package global.didi.pay.threeds.method.cybs

import com.didichuxing.apollo.sdk.a_2

object Switcher {

    @JvmStatic
    fun useCardinalChallengeObserver(): Boolean {
        return try {
            a_2.g("cybs_cardinal_challenge_observer", false)?.a() ?: false
        } catch (e: Exception) {
            false
        }
    }
}
