/*
 * Handle to a running RCV flow, exposing its nullable controller and cancellation.
 */
package app.rcv

interface RcvTask {
    val handle: com.didiglobal.pay.rcv.util.RcvVerifyController?
    fun cancel()
}
