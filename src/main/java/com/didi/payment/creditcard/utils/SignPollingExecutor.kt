/*
 * Polls a remote sign-status query on a fixed interval with an Android CountDownTimer and reports
 * each answer to a PollingHandler. executePolling resets the shared attempt counter and starts a
 * timer whose ticks call createRequest with a rising attempt number. createRequest runs
 * querySignResult and maps errNo and sign_status to a PollingResultState. Any final state
 * (SUCCESS, OTHER or ERROR) cancels the timer that sent the request so no more ticks send
 * requests. Starting a new poll cancels the previous timer first.
 */
package com.didi.payment.creditcard.utils

import android.content.Context
import android.os.CountDownTimer
import com.didi.payment.creditcard.global.model.CreditCardModel
import com.didi.payment.creditcard.global.model.bean.PollResult
import com.didichuxing.foundation.rpc.RpcCall
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcResponse
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

class SignPollingExecutor(private val context: Context?) {
    /**
     * Built on first use, so no model exists until the first request.
     */
    private val creditCardModel by lazy { CreditCardModel(context) }
    /**
     * Reset to 0 by executePolling and raised once per tick, so attempts are numbered from 1.
     */
    private val currentAttempt = AtomicInteger(0)
    /**
     * Replaced by executePolling. Each request keeps the timer running when it was sent, and its
     * callback cancels that timer on a final state, so a late answer cannot stop a newer run.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * onRequestStart fires before each query, and onRequestEnd fires before both the result and
     * failure callbacks.
     */
    interface PollingHandler {
        fun handlePollingResult(result: PollResult, resultState: PollingResultState, isLastAttempt: Boolean)
        fun handleFailure(exception: Exception?)
        fun onRequestStart()
        fun onRequestEnd()
    }


    /**
     * CONTINUE means sign_status 0, SUCCESS means 1, OTHER means any other status, and ERROR means
     * errNo is not 0.
     */
    enum class PollingResultState {
        SUCCESS,
        CONTINUE,
        OTHER,
        ERROR
    }


    /**
     * pollingFrequency is in seconds, and the run lasts pollingTimes × pollingFrequency seconds.
     */
    data class PollingConfig(
        val pollingTimes: Int,
        val pollingFrequency: Int,
        val initialDelay: Long = 0
    )

    /**
     * 请求参数
     */
    data class RequestParam(
        val channelId: Int,
        val cardIndex: String?,
        val bizScope: String?,
        val signNo: String?,
        val signExtraInfo: String?
    ) : Serializable

    /**
     * 创建请求
     * @param currentAttempt 当前轮询次数
     * @param pollingTimes 总轮询次数
     * @param requestParam 请求参数
     * @param handler 轮询结果处理器
     */


    fun createRequest(
        currentAttempt: Int,
        pollingTimes: Int,
        requestParam: RequestParam,
        handler: PollingHandler
    ) {
        handler.onRequestStart()
        val timer = countDownTimer

        creditCardModel.querySignResult(
            requestParam.channelId,
            requestParam.cardIndex,
            currentAttempt,
            requestParam.bizScope,
            requestParam.signNo,
            requestParam.signExtraInfo,
            object : RpcCallbacks.Callback<PollResult?> {
                override fun onSuccess(rpcResponse: RpcResponse<PollResult?>?) {
                    handler.onRequestEnd()
                    // A null response or null data ends here, after onRequestEnd, with no result
                    // callback.
                    val result = rpcResponse?.data ?: return

                    when (result.errNo) {
                        0 -> {
                            when (result.sign_status) {
                                // The timer keeps running. isLastAttempt is true once the attempt
                                // reaches the total, for example attempt 3 of 3.
                                0 -> handler.handlePollingResult(
                                    result,
                                    PollingResultState.CONTINUE,
                                    currentAttempt >= pollingTimes
                                )

                                1 -> {
                                    // Stops the remaining ticks, so no further queries follow a
                                    // success.
                                    timer?.cancel()
                                    handler.handlePollingResult(
                                        result,
                                        PollingResultState.SUCCESS,
                                        false
                                    )
                                }

                                else -> {
                                    timer?.cancel()
                                    handler.handlePollingResult(
                                        result,
                                        PollingResultState.OTHER,
                                        false
                                    )
                                }
                            }
                        }

                        else -> {
                            timer?.cancel()
                            handler.handlePollingResult(result, PollingResultState.ERROR, false)
                        }
                    }
                }

                // A transport failure does not cancel the timer, so the next tick queries again.
                override fun onFailure(rpcCall: RpcCall?, e: IOException?) {
                    handler.onRequestEnd()
                    handler.handleFailure(e)
                }
            }
        )
    }


    fun executePolling(
        config: PollingConfig,
        requestParam: RequestParam,
        handler: PollingHandler
    ) {
        // Skips polling only when both values are zero or negative.
        if (config.pollingTimes <= 0 && config.pollingFrequency <= 0) return

        // Stops any earlier run so that two timers never share the counter.
        countDownTimer?.cancel()
        currentAttempt.set(0)

        // For example, 5 times every 2 s gives a 10000 ms run with ticks 2000 ms apart.
        val totalTimeMs = config.pollingTimes * config.pollingFrequency * 1000L
        val intervalMs = config.pollingFrequency * 1000L
        countDownTimer = object : CountDownTimer(totalTimeMs, intervalMs) {
            // CountDownTimer calls onTick right after start, so the first query goes out with no
            // wait.
            override fun onTick(millisUntilFinished: Long) {
                if (currentAttempt.get() <= config.pollingTimes) {
                    currentAttempt.incrementAndGet()
                    createRequest(
                        currentAttempt = currentAttempt.get(),
                        pollingTimes = config.pollingTimes,
                        requestParam = requestParam,
                        handler = handler
                    )
                }
            }

            // If fewer ticks ran than pollingTimes, for example 4 of 5, one last query is sent as
            // attempt pollingTimes, so the handler sees isLastAttempt as true.
            override fun onFinish() {
                if (currentAttempt.get() < config.pollingTimes) {
                    createRequest(
                        currentAttempt = config.pollingTimes,
                        pollingTimes = config.pollingTimes,
                        requestParam = requestParam,
                        handler = handler
                    )
                }
            }
        }.start()
    }

}
