/*
 * Contract receiving a nullable network callback that delivers a string response.
 */
package app.bridge

import com.garvidor.didi.tnet.ResponseCallback

interface StringCallback {
    fun onStringResult(callback: ResponseCallback<String>?)
}
