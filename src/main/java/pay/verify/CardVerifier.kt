/*
 * Opens the card verification screen and passes its outcome to a callback that the caller
 * supplies, through one shared LiveData. startVerify clears any earlier observer, resets the
 * LiveData to null, registers a forever observer and then starts the activity. The first non-null
 * PayResult written to liveData after that reaches the callback, and the observer then removes
 * itself. Only one verification can wait at a time, because the observer is held in a single
 * companion field that each new start replaces.
 */
package pay.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.didiglobal.pay.cardverify.cn.CNCardVerifyActivity
import com.didiglobal.pay.cardverify.cn.CardVerifyCallback
import com.didiglobal.pay.cardverify.net.UnionPayVerifyData
import java.io.Serializable

class CardVerifier {

    companion object Launcher {
        private val resultLiveData = MutableLiveData<PayResult?>()
        private var observer: Observer<PayResult?>? = null

        val liveData: MutableLiveData<PayResult?>
            get() = resultLiveData

        /**
         * Every branch calls clearObserver after the callback, so later values written to liveData
         * never reach this callback again.
         */
        private fun dispatchResult(
            callback: CardVerifyCallback,
            payResult: PayResult
        ) {
            when (payResult) {
                is PayResult.SuccessResult -> {
                    callback.onSuccess(payResult.token)
                    clearObserver()
                }

                is PayResult.CancelResult -> {
                    callback.onCancel()
                    clearObserver()
                }

                is PayResult.FailResult -> {
                    callback.onFailure(
                        payResult.errorCode,
                        payResult.serviceCode,
                        payResult.desc
                    )
                    clearObserver()
                }
            }
        }

        private fun clearObserver() {
            observer?.apply {
                liveData.removeObserver(this)
                CardVerifier.observer = null
            }
        }

        fun startVerify(
            context: Context,
            verifyData: UnionPayVerifyData,
            sessionId: String,
            extraParam: Map<String, Any?>?,
            callback: CardVerifyCallback
        ) {
            clearObserver()
            val intent = Intent(context, CNCardVerifyActivity::class.java).apply {
                putExtra("verify_data", verifyData)
                putExtra("session_id", sessionId)
                // The cast target is nullable, so a null map is passed on as a null extra.
                putExtra("extra_param", extraParam as Serializable?)
                // A context that is not an activity has no task to launch into, so startActivity
                // needs the new-task flag here.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            observer = Observer { result ->
                // 跳过重置时下发的 null
                if (result != null) {
                    dispatchResult(
                        callback,
                        result
                    )
                }
            }
            observer?.apply {
                // observeForever at once delivers the current value. Resetting to null first keeps
                // a result from an earlier run from being replayed to the new observer, which
                // skips the null.
                liveData.value = null
                liveData.observeForever(this@apply)
            }
            context.startActivity(intent)
        }

    }
}
