/*
 * Opens a risk-control route and reports its result to an AtoCallback through the shared
 * resultLiveData, which liveData exposes. Each start attaches one observer. That observer delivers
 * the first final result once and then detaches itself.
 */
package riskcontrol

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import router.UrlRouter
import com.didi.payment.wallet_ui.getCurActivity
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import com.didiglobal.pay.rcv.util.RcvResult

class RiskControlLauncher {

    companion object {
        private var observer: Observer<RcvResult>? = null
        private val resultLiveData = MutableLiveData<RcvResult>()

        val liveData
            get() = resultLiveData

        fun startRiskControl(response: RCVAtoDomainResponse?,callback: AtoCallback) {
            UrlRouter.build("xx://one/riskControl").apply {
                o("RCV_ATO_DOMAIN_RESPONSE",response)
                clearObserver()
                // RcvNull keeps the observer attached. Any result type other than Success, Failure
                // or RcvNull is reported as a cancel.
                observer = Observer {
                    when (it) {
                        is RcvResult.Success -> {
                            callback.onSuccess(it.token)
                            clearObserver()
                        }
                        is RcvResult.Failure -> {
                            callback.onFailure(it.code,it.desc)
                            clearObserver()
                        }
                        // Still pending: keep observing
                        is RcvResult.RcvNull -> {}
                        else -> {
                            callback.onCancel()
                            clearObserver()
                        }
                    }
                }
                // The value is reset before observeForever because LiveData hands its latest value
                // to a new observer immediately. Without the reset, a result left over from an
                // earlier run would fire this callback.
                observer?.let { resultLiveData.setValue(RcvResult.RcvNull()); resultLiveData.observeForever(it) }
                A(getCurActivity(ValmeRexConfig.context))
            }

        }

        /**
         * A no-op if the observer is already cleared.
         */
        private fun clearObserver(){
            observer?.let {
                resultLiveData.removeObserver(it)
                observer = null
            }
        }
    }

}
