/*
 * Runs a one-second payment-timeout countdown and forwards each tick and the final expiry to a
 * TimerCallback. startTimer creates and starts the timer only when none is held, and stopTimer
 * cancels it and clears the field. Because onFinish leaves the field set, a new countdown can
 * start only after stopTimer.
 */
package com.didi.global.fintech.cashier.core.processor

import logging2.AppLogger
import android.os.CountDownTimer

/**
 * 支付超时倒计时处理
 *
 * @param   durationSeconds     倒计时总时长（单位s）
 */
class PayTimerProcessor(
    private val durationSeconds: Long = 0L, // 倒计时时间
    private val callback: TimerCallback // 结果回调
) {

    /**
     * 倒计时（处理支付超时问题）
     */
    private var timer: CountDownTimer? = null

    // 开始倒计时
    fun startTimer() {
        // A held timer, whether running or already finished, blocks a second start, so repeated
        // calls never stack timers.
        if (timer != null) {
            return
        }

        AppLogger.logInfo("PayTimerProcessor startTimer")

        // Seconds become milliseconds with a one-second interval; for example, 90 gives 90000 ms.
        timer = object : CountDownTimer(durationSeconds * 1000, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, so 59990 ms is reported as 59.
                callback.onTick2(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                AppLogger.logInfo("PayTimerProcessor onFinish")
                callback.onFinish()
            }
        }.apply {
            start()
        }
    }

    // 停止倒计时
    fun stopTimer() {
        AppLogger.logInfo("PayTimerProcessor stopTimer")
        timer?.cancel()
        timer = null
    }

    interface TimerCallback {
        fun onTick2(seconds: Long)
        fun onFinish()
    }

}
