/*
 * Holds an optional ChallengeObserver for a FragmentActivity and passes its validation callbacks
 * to whichever CardinalValidateReceiver is set at that moment. Call onCreate to build the
 * observer, read it through getObserver, and call onDestroy to drop it.
 */
package global.didi.pay.threeds.method.cybs

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.solretix.cardinalmobilesdk.models.ValidateResponse
import global.didi.pay.threeds.utils.ThreeDSLog
import observer.ChallengeObserver
import receiver.CardinalValidateReceiver

class CybsInjector {

    private var challengeObserver: ChallengeObserver? = null

    var isDoingCyberSource = false

    var cardinalValidateReceiver:CardinalValidateReceiver? = null

    /**
     * 开关打开时创建 challengeObserver，回调转给当前的 cardinalValidateReceiver
     * */
    fun onCreate(activity: FragmentActivity): CybsInjector {
        try {
            if (Switcher.useCardinalChallengeObserver()) {
                ThreeDSLog.i("useCardinalChallengeObserver")
                // The lambda reads cardinalValidateReceiver each time a callback arrives, not when
                // the observer is built, so the receiver can be set or swapped after onCreate;
                // while it is null the result is dropped.
                challengeObserver = ChallengeObserver(activity,
                    { s: Context, validateResponse: ValidateResponse, s1: String ->
                        cardinalValidateReceiver?.onValidated(s, validateResponse, s1)
                    })
            } else {
                ThreeDSLog.i("not useCardinalChallengeObserver")
            }
        } catch (e: Exception) {
        }
        return this
    }

    /**
     * 释放 challengeObserver
     * */
    fun onDestroy() {
        challengeObserver = null
    }

    fun getObserver(): ChallengeObserver? {
        return challengeObserver
    }
}
