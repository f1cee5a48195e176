/*
 * Drives the waiting circle of the pay-result page (its PayPageModel) as the page's TimerView:
 * timer(seconds) counts down once a second, filling the circle and showing the seconds left, and
 * runs onFinish when it reaches 0; stop ends the count; setLoading shows or hides the circle.
 */
package com.didi.global.fintech.cashier.core.viewbinder

import android.os.Handler
import android.os.Looper
import app.cashier.callback2.PayPageModel
import cashier.view.TimerView

class PayPageViewBinder(presenter: Any?) :
    BaseViewBinder<PayPageModel, Any?, Any>(presenter), TimerView {

    private val handler = Handler(Looper.getMainLooper())

    private var tick: Runnable? = null

    /** Seconds left of the running count; 0 when none runs. */
    var secondsLeft: Int = 0
        private set

    override fun timer(time: Int, onFinish: (() -> Unit)?) {
        stop()
        secondsLeft = time
        val step = object : Runnable {
            override fun run() {
                view?.updateProgress(if (time > 0) (time - secondsLeft).toDouble() / time else 1.0, "${secondsLeft}s")
                if (secondsLeft <= 0) {
                    tick = null
                    onFinish?.invoke()
                    return
                }
                secondsLeft--
                handler.postDelayed(this, 1000L)
            }
        }
        tick = step
        step.run()
    }

    override fun stop() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
        secondsLeft = 0
    }

    override fun setLoading(loading: Boolean) {
        view?.setVisible(loading)
    }
}
