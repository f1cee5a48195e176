/*
 * Receives a result string, a message, or a clicked item index.
 */
package pay.dialog

interface ResultCallback2 {
    fun onResult(result: String)

    fun onMessage(message: String)

    fun onItemClick(index: Int)
}
