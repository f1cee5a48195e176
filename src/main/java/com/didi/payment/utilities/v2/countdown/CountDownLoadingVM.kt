/*
 * Polls the boleto order result once per second for up to ten seconds and exposes the outcome
 * through three LiveData streams. startPollingStatus drives a CountDownTimer whose every tick
 * updates the countdown and calls loadData. loadData fetches the order on viewModelScope and then
 * publishes its details, or publishes an error once time has run out, or does nothing so the next
 * tick tries again. orderId must be set before polling starts, and cancelCountdown stops the timer
 * once something is published.
 */
package com.didi.payment.utilities.v2.countdown

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.didi.payment.base.net.WalletNet
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.utilities.v2.net.BoletoV2NetModel
import com.didi.payment.utilities.v2.resp.BoletoOrderResultModel
import com.didi.payment.utilities.v2.resp.CountDownVo
import com.didi.payment.wallet.global.exts.getString
import com.didi.payment.wallet_cashier.R
import kotlinx.coroutines.launch

class CountDownLoadingVM(application: Application) : WBaseViewModel(application) {
    private val boletoNetModel: BoletoV2NetModel by lazy { BoletoV2NetModel(application) }

    private var mCountDownTimer: CountDownTimer? = null

    val detailSections = MutableLiveData<BoletoOrderResultModel.OrderDetail>()

    val errorMessage = MutableLiveData<CharSequence>()

    val pollingLoading = MutableLiveData<CountDownVo>()

    var orderId: String? = ""

    /**
     * Seconds left, as last set by onTick or onFinish; loadData treats a value below 1 as the timeout, when a
     * pending status or failed fetch becomes an error.
     */
    private var countDownSeconds = 10

    fun cancelCountdown() {
        mCountDownTimer?.cancel()
    }

    override fun loadData() {
        if (orderId.isNullOrBlank()) {
            // An empty message leaves the fragment's detail text unchanged but still enables its
            // OK button, while the countdown is reset to zero and hidden.
            errorMessage.value = ""
            cancelCountdown()
            pollingLoading.value = CountDownVo(0, 0, false)
        } else {
            viewModelScope.launch {
                val order = WalletNet.withContext(this) {
                    boletoNetModel.getBoletoOrderResultDetails(orderId)
                }

                if (order != null && order.isValid) {
                    // A settled status, or a pending one (0 / 6) once the countdown has run out, ends the polling
                    if (6 != order.data!!.boletoStatus && order.data!!.boletoStatus != 0
                        || 6 == order.data!!.boletoStatus && countDownSeconds < 1
                        || order.data!!.boletoStatus == 0 && countDownSeconds < 1
                    ) {
                        detailSections.value = order.data
                        cancelCountdown()
                    } else if (countDownSeconds < 1) {
                        errorMessage.value = getString(R.string.wallet_top_up_pay_result_page_details_text)
                        cancelCountdown()
                    }
                } else if (countDownSeconds < 1) {
                    errorMessage.value = getString(R.string.wallet_top_up_pay_result_page_details_text)
                    cancelCountdown()
                }
            }
        }
    }

    fun startPollingStatus() {
        pollingLoading.value = CountDownVo(10, 0, true)
        mCountDownTimer = object : CountDownTimer(10 * 1000L, 1000) {
            override fun onTick(l: Long) {
                // E.g. l of 8400 ms gives 8 seconds left, and the progress below is 10 - 8 = 2.
                countDownSeconds=(l / 1000).toInt()
                pollingLoading.value =
                    CountDownVo(countDownSeconds, 10 - countDownSeconds, true)
                loadData()
            }

            override fun onFinish() {
                countDownSeconds = 0
                pollingLoading.value = CountDownVo(0, 0, false)
                loadData()
            }
        }.start()
    }
}
