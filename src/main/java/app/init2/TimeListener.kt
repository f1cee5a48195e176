/*
 * Hears the time (epoch milliseconds) when the app's init service runs its plugin step.
 */
package app.init2

interface TimeListener {
    fun onTime(time: Long)
}
