/*
 * Callback contract receiving one result as a Long time and a String value.
 */
package app.bridge

interface ResultCallback2 {
    fun onResult(time: Long, value: String)
}
