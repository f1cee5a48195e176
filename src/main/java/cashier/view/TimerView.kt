/*
 * Timer view: timer starts with a time value and an optional onFinish, which is null by default,
 * and stop ends it.
 */
package cashier.view

import app.cashier.callback2.PayPageModel

interface TimerView : StatefulView<PayPageModel> {

    fun timer(time: Int, onFinish: (() -> Unit)? = null)

    fun stop()
}
