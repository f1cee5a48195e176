/*
 * Share outcome callbacks: success reports the channel and url, and failure reports a message.
 */
package cashier.view

interface ShareCallback {

    fun onShareSuccess(channel: String, url: String)

    fun onShareFail(msg: String)
}
