/*
 * Delivers a code, a message and three optional strings to a nullable JS bridge callback.
 */
package app.bridge

import com.didi.onehybrid.jsbridge.BridgeCallback

interface JsCallback {
    fun onJsResult(
        code: Int,
        message: String,
        arg1: String?,
        arg2: String?,
        arg3: String?,
        callback: BridgeCallback?
    )
}
