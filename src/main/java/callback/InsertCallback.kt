/*
 * Told whether a pushed message was stored by the message center: onSuccess once both its group
 * and message rows are written, onError when the push lacks fields or a write fails.
 */
package callback

interface InsertCallback {
    fun onSuccess()
    fun onError()
}
